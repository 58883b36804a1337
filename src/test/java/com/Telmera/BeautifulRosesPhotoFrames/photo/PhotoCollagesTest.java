/*
 * Runs the photo collage screens under Robolectric with native graphics and the ShadowGLES20Units
 * shadow. EditorTestSupport fires the GL renderer callbacks by hand, taps the menus and picks the
 * options. Photos and outputs live in a per-test temporary folder and move between screens as
 * INTENT_FILES and INTENT_FILE extras. The tests cover the grid collage, the free collage reached
 * from the home screen's picker, the cell editor, templates opening curve and grid collages, and
 * the sticker categories. Each one checks the launched intents, the written output file or the
 * listed options.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.photo;
import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.tap;
import static com.Telmera.BeautifulRosesPhotoFrames.photo.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CollageEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.HomeBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.MultiPhotoPickerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoCollageBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoCollageFBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoCollageSBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.TemplateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGLES20Units.class)
public class PhotoCollagesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gridCollageChangesLayoutAndBorderEditsACellAndSaves() throws Exception {
        File p1 = photo(tmp.getRoot(), "p1.jpg", Color.RED);
        File p2 = photo(tmp.getRoot(), "p2.jpg", Color.BLUE);
        File out = new File(tmp.getRoot(), "collage.jpg");
        Intent i = new Intent().putExtra("INTENT_FILES", new File[]{p1, p2}).putExtra("INTENT_FILE", out);
        Activity a = Robolectric.buildActivity(PhotoCollageBaseActivity.class, i).setup().get();
        // Creates and sizes the surface at 120 by 120 and draws a first frame; the menu taps below
        // depend on that setup.
        GLSurfaceView sv = open(a);

        menu(a, 0); // Layout: the grids for two photos
        // Chooses the second layout offered for two photos.
        pick(a, 1);
        menu(a, 1); // Border & BG: width, radius, colour, pattern
        menu(a, 3);
        pick(a, 2);
        // Two back presses, each followed by idle, leave the border options before a cell is
        // tapped.
        a.onBackPressed();
        idle();
        a.onBackPressed();
        idle();

        // On the 120 by 120 surface, (30, 30) lies in the top-left quarter; the assertions below
        // show that this cell holds p2.
        tap(sv, 30, 30); // a cell: colour, change, swap, edit
        idle();
        menu(a, 3); // Edit -> the collage cell editor, to finish with the edited file
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CollageEditorBaseActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        assertEquals(p2, ((Object[]) edit.getSerializableExtra("INTENT_FILES"))[0]);
        File edited = photo(tmp.getRoot(), "edited.jpg", Color.WHITE);
        // Hands back a white replacement file, and the drain lets the GL thread take it in before
        // Done.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", edited));
        drain(sv);

        // Done captures the frame, writes it to out and then opens the gallery, as the next lines
        // check.
        done(a, sv);
        assertTrue(out.exists());
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void freeCollageFromThePickersFreeButtonOpensWithItsFramesAndSaves() throws Exception {
        File p1 = photo(tmp.getRoot(), "f1.jpg", Color.RED);
        File p2 = photo(tmp.getRoot(), "f2.jpg", Color.BLUE);
        FragmentActivity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        home.findViewById(R.id.btn_free_collage_ok).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MultiPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // INTENT_FOR_FREE_COLLAGE in the picker's result is what sends the two paths to the free
        // collage screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[]{p1.getPath(), p2.getPath()})
                        .putExtra("INTENT_FOR_FREE_COLLAGE", true));
        Intent free = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoCollageFBaseActivity.class.getName(), free.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(PhotoCollageFBaseActivity.class, free).setup().get();
        GLSurfaceView sv = open(a);
        menu(a, 0); // Border & BG: frame, colour, pattern
        menu(a, 0); // Frame: the frames that assets/frames.txt lists
        // Exactly 36 frame options are expected.
        assertEquals(36, optionCount(a));
        pick(a, 1);
        done(a, sv);
        // The output path is the one the home screen put in the free collage intent.
        assertTrue(((File) free.getSerializableExtra("INTENT_FILE")).exists());
    }

    @Test
    public void collageCellEditorReturnsTheEditedCell() throws Exception {
        File cell = photo(tmp.getRoot(), "cell.jpg", Color.CYAN);
        File out = new File(tmp.getRoot(), "0.jpg");
        // INTENT_DONE_TO_FINISH makes Done return the file to the caller instead of opening the
        // gallery.
        Intent i = new Intent().putExtra("INTENT_FILES", new File[]{cell}).putExtra("INTENT_FILE", out)
                .putExtra("INTENT_DONE_TO_FINISH", true);
        Activity a = Robolectric.buildActivity(CollageEditorBaseActivity.class, i).setup().get();
        GLSurfaceView sv = open(a);
        menu(a, 0); // Effect
        pick(a, 1);
        done(a, sv);
        assertTrue(out.exists());
        // No activity is started; the edited file comes back only through the result intent.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(out, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void templatesOpenTheCurveAndGridCollagesWhichFillAndSave() throws Exception {
        FragmentActivity t = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        // The first fragment holds the curve templates, and its first item opens a curve collage
        // with one photo slot.
        GridView curves = t.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ops_gv);
        curves.performItemClick(null, 0, 0);
        Intent curve = shadowOf(t).getNextStartedActivity();
        assertEquals(PhotoCollageSBaseActivity.class.getName(), curve.getComponent().getClassName());
        assertEquals(1, ((Object[]) curve.getSerializableExtra("INTENT_FILES")).length);

        ((TabHost) t.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Lets the tab switch settle so the second fragment's view exists before its grid is
        // looked up.
        idle();
        GridView grids = t.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.ops_gv);
        grids.performItemClick(null, 0, 0);
        assertEquals(PhotoCollageBaseActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());

        // the empty curve collage: Add asks the picker for one photo, then Done saves
        Activity a = Robolectric.buildActivity(PhotoCollageSBaseActivity.class, curve).setup().get();
        GLSurfaceView sv = open(a);
        a.findViewById(R.id.action_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for at most one photo, because that is the number of slots the
        // template has.
        assertEquals(1, pick.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        File p = photo(tmp.getRoot(), "p.jpg", Color.MAGENTA);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[]{p.getPath()}));
        // Lets the GL thread load the picked photo into the slot before the next Add.
        drain(sv);
        a.findViewById(R.id.action_add).performClick();
        // With every slot filled, a second Add shows a toast instead of opening the picker.
        assertEquals(a.getString(R.string.str_all_grids_filled), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        done(a, sv);
        assertTrue(((File) curve.getSerializableExtra("INTENT_FILE")).exists());
    }

    @Test
    public void stickerCategoriesListTheStickersNamedInStickersJson() throws Exception {
        File in = photo(tmp.getRoot(), "in.jpg", Color.RED);
        Intent i = new Intent().putExtra("INTENT_FILES", new File[]{in}).putExtra("INTENT_FILE", new File(tmp.getRoot(), "o.jpg"));
        Activity a = Robolectric.buildActivity(PhotoEditorBaseActivity.class, i).setup().get();
        open(a);
        menu(a, 3); // Sticker, added before the last menu when the GPU has more than 8 texture units
        menu(a, 1); // its second category in assets/stickers.json
        // The grid of the sticker category opened by the second menu tap.
        GridView gv = a.findViewById(R.id.ops_gv);
        assertEquals(3, gv.getAdapter().getCount());
        TextView name = gv.getAdapter().getView(0, null, gv).findViewById(R.id.operation_tv);
        // The first sticker's label is expected to be "S-4".
        assertEquals("S-4", name.getText().toString());
    }
}

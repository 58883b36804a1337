/*
 * Drives each photo editor activity under Robolectric. Every test writes a coloured JPEG into a
 * temporary folder and starts an editor through editIntent with the input files and an output
 * file. It then opens the editor's GL surface, chooses menu entries and checks what each choice
 * stored, either in the CfManager singleton's preferences or as a parameter read back from the
 * surface. Finally it calls done and checks the decoded output file and how the editor ended. With
 * INTENT_DONE_TO_FINISH set, the editor returns RESULT_OK with INTENT_FILE. Without it, the editor
 * starts GalleryActivity and finishes.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.photo;
import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.waitFor;
import static com.Telmera.BeautifulRosesPhotoFrames.photo.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.AdjustBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.BlenderEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.FiltersEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoAdjustBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoBlenderBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoShapeBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorEditorActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoEditorBaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode makes BitmapFactory decode real pixels, so the width checks on the saved
 * JPEGs read the actual encoded image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorsTest {
    /**
     * JUnit creates a new temporary folder for each test and deletes it afterwards, so input and
     * output files never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The component is set from the class name within the app package. INTENT_FILES carries the
     * varargs inputs as a File array, for example p1 and p2 for the blender. INTENT_FILE names the
     * output, and passing the same file as both input and output makes the editor overwrite its
     * input.
     */
    private Intent editIntent(Class<?> editor, File out, File... in) {
        return new Intent().setClassName("com.Telmera.BeautifulRosesPhotoFrames", editor.getName())
                .putExtra("INTENT_FILES", in).putExtra("INTENT_FILE", out).putExtra("module", 1);
    }

    @Test
    public void editorAppliesEffectFrameAndTextThenSavesTheJpegAndOpensTheGallery() throws Exception {
        File in = photo(tmp.getRoot(), "in.jpg", Color.RED);
        File out = new File(tmp.getRoot(), "out.jpg");
        Activity a = Robolectric.buildActivity(PhotoEditorBaseActivity.class,
                editIntent(PhotoEditorBaseActivity.class, out, in)).setup().get();
        GLSurfaceView sv = open(a);

        // The index passed to pick is the value that must come back from the preference, so
        // choosing 3 here must store PREF_EFFECT_ID 3.
        menu(a, 0); // Effect
        assertEquals(28, optionCount(a));
        pick(a, 3);
        assertEquals(3, CfManager.getInstantce().getPrefValue("PREF_EFFECT_ID", 0));
        menu(a, 1); // Frame
        pick(a, 5);
        assertEquals(5, CfManager.getInstantce().getPrefValue("PREF_FRAME_ID", 0));
        menu(a, 2); // Text
        // The text step shows an AlertDialog whose custom view is an EditText, so the typed text
        // is committed only through its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Roses");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drain(sv);

        done(a, sv);
        // The saved image is 120 pixels wide, the size of the editor's capture, which shows the
        // output came from the surface and not from a copy of the input.
        assertEquals(120, BitmapFactory.decodeFile(out.getPath()).getWidth());
        // Saving without INTENT_DONE_TO_FINISH hands the written file to GalleryActivity and
        // finishes the editor.
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(out, gallery.getSerializableExtra("INTENT_FILE"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void editorThatCannotWriteItsFileSaysSoAndStaysOpen() throws Exception {
        File in = photo(tmp.getRoot(), "in.jpg", Color.RED);
        // The parent directory "missing" is never created under the temporary root, so writing the
        // output must fail.
        File out = new File(tmp.getRoot(), "missing/out.jpg");
        Activity a = Robolectric.buildActivity(PhotoEditorBaseActivity.class,
                editIntent(PhotoEditorBaseActivity.class, out, in)).setup().get();
        GLSurfaceView sv = open(a);

        done(a, sv);
        // On failure the editor shows the toast, hides the progress view again and does not
        // finish, so the user can retry.
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.process_tv).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void mirrorEditorWithDoneToFinishReturnsTheFileInsteadOfOpeningTheGallery() throws Exception {
        File in = photo(tmp.getRoot(), "in.jpg", Color.BLUE);
        Activity a = Robolectric.buildActivity(MirrorEditorActivity.class,
                editIntent(MirrorEditorActivity.class, in, in).putExtra("INTENT_DONE_TO_FINISH", true)).setup().get();
        GLSurfaceView sv = open(a);

        menu(a, 0); // Mirror
        assertEquals(22, optionCount(a));
        pick(a, 4);
        assertEquals(4, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 0));
        menu(a, 1); // Effect, with the half/full switch
        pick(a, 2);
        assertEquals(2, CfManager.getInstantce().getPrefValue("PREF_EFFECT_ID", 0));

        // The input's modification time is set back by 10 seconds, so a later time proves the save
        // rewrote it. For example, a start time T becomes T-10000 ms, and afterwards it must be
        // greater than T-10000.
        long before = in.lastModified();
        in.setLastModified(before - 10000);
        done(a, sv);
        assertTrue(in.lastModified() > before - 10000);
        // Finishing in place starts no activity and returns RESULT_OK with the overwritten file as
        // INTENT_FILE.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(in, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void shapeEditorFetchesItsStickersPicksAShapeAndAPatternAndSaves() throws Exception {
        File in = photo(tmp.getRoot(), "in.jpg", Color.GREEN);
        File out = new File(tmp.getRoot(), "shape.jpg");
        PhotoShapeBaseActivity a = Robolectric.buildActivity(PhotoShapeBaseActivity.class,
                editIntent(PhotoShapeBaseActivity.class, out, in)).setup().get();
        // The stickers load asynchronously, so the test polls until the list is filled before it
        // touches the menus.
        waitFor(() -> !a.shapeStickers.isEmpty());
        assertEquals(2, a.shapeStickers.size()); // the download fails here: bundled stickers.json
        GLSurfaceView sv = open(a);

        menu(a, 0); // Shape -> categories
        menu(a, 1); // Heart
        assertEquals(10, optionCount(a));
        pick(a, 2);
        // The first back press only closes the shape grid. The idle lets that close take effect
        // before the second press, which leaves the shape menu.
        a.onBackPressed(); // closes the shape grid
        idle();
        a.onBackPressed(); // back to the main menu
        menu(a, 1); // Background -> transparency, colour, pattern
        menu(a, 2);
        pick(a, 4);
        // The stored background value carries the picked pattern index 4 in its low bits, with
        // 0x01 in the top byte.
        assertEquals(0x01000004, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0));

        done(a, sv);
        assertTrue(out.exists());
        assertEquals(GalleryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adjustEditorChangesAndResetsItsParamsThenOverwritesItsInput() throws Exception {
        File in = photo(tmp.getRoot(), "in.jpg", Color.GRAY);
        Activity a = Robolectric.buildActivity(PhotoAdjustBaseActivity.class,
                editIntent(PhotoAdjustBaseActivity.class, in, in).putExtra("INTENT_DONE_TO_FINISH", true)).setup().get();
        // The adjust editor shows a reset action and hides the change action, unlike the other
        // editors.
        assertEquals(View.VISIBLE, a.findViewById(R.id.action_reset).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.action_change).getVisibility());
        GLSurfaceView sv = open(a);
        // Casting the surface to AdjustBaseGLSV lets the test read the adjustment values straight
        // from the renderer.
        AdjustBaseGLSV adjust = (AdjustBaseGLSV) sv;

        menu(a, 0); // Contrast
        ((SeekBar) panel(a).findViewById(R.id.operation_sb)).setProgress(80);
        assertEquals(1.6f, adjust.getContrast(), 0.001f);
        a.findViewById(R.id.action_reset).performClick();
        assertEquals(1f, adjust.getContrast(), 0.001f);
        // The panel is left to settle before the colour menu replaces it.
        idle();
        menu(a, 4); // Colour: red, green and blue shifts
        ((SeekBar) panel(a).findViewById(R.id.redshift_operation_sb)).setProgress(75);
        assertEquals(0.5f, adjust.getRedShift(), 0.001f);

        done(a, sv);
        // The input file itself is replaced by the 120-pixel-wide capture because it is also the
        // output.
        assertEquals(120, BitmapFactory.decodeFile(in.getPath()).getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(in, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void blenderEditorBlendsTwoPhotosAndSaves() throws Exception {
        File p1 = photo(tmp.getRoot(), "p1.jpg", Color.RED);
        File p2 = photo(tmp.getRoot(), "p2.jpg", Color.BLUE);
        File out = new File(tmp.getRoot(), "blend.jpg");
        Activity a = Robolectric.buildActivity(PhotoBlenderBaseActivity.class,
                editIntent(PhotoBlenderBaseActivity.class, out, p1, p2)).setup().get();
        GLSurfaceView sv = open(a);

        menu(a, 0); // Blender: split and blur ranges over the blender list
        ((SeekBar) panel(a).findViewById(R.id.operation_sb1)).setProgress(30);
        assertEquals(0.3f, ((BlenderEditorGLSV) sv).getSplitV(), 0.001f);
        assertEquals(5, optionCount(a));
        pick(a, 2);
        menu(a, 2); // Frame
        pick(a, 1);

        done(a, sv);
        assertTrue(out.exists());
        assertEquals(GalleryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filtersEditorPicksAnEffectFromItsStripAndReturnsInPlace() throws Exception {
        File in = photo(tmp.getRoot(), "slot.jpg", Color.YELLOW);
        Activity a = Robolectric.buildActivity(FiltersEditorBaseActivity.class,
                editIntent(FiltersEditorBaseActivity.class, in, in).putExtra("INTENT_DONE_TO_FINISH", true)).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.action_random).getVisibility());
        GLSurfaceView sv = open(a);

        // After entry 5 is chosen, the test walks menus_ll to its first child, then that child's
        // first child, then that child's sixth child. That entry's background must be the gallery
        // colour, which marks it as the selected effect.
        menu(a, 5);
        View picked = ((ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.menus_ll))
                .getChildAt(0)).getChildAt(0)).getChildAt(5);
        assertEquals(a.getResources().getColor(R.color.gallery_color),
                ((android.graphics.drawable.ColorDrawable) picked.getBackground()).getColor());

        done(a, sv);
        // The in-place save rewrites the slot file at the capture width and returns RESULT_OK.
        assertEquals(120, BitmapFactory.decodeFile(in.getPath()).getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}

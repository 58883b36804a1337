package com.Telmera.BeautifulRosesPhotoFrames.photo;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.photo;
import static com.Telmera.BeautifulRosesPhotoFrames.photo.EditorTestSupport.done;
import static com.Telmera.BeautifulRosesPhotoFrames.photo.EditorTestSupport.idle;
import static com.Telmera.BeautifulRosesPhotoFrames.photo.EditorTestSupport.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.FiltersEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.MultiPhotoPickerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.Photo2ContainerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoBlenderBaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's photo library as MediaStore answers the picker: _data paths, ordered by _ID. */
    public static class Media extends ContentProvider {
        /**
         * The field is static because the activity's query reaches a provider instance the test
         * never holds, so every instance serves whatever picker() last stored.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, and each row is the path followed by the id
            // i + 1. The projection must therefore list the data column and then _ID; a projection
            // of any other length makes addRow throw IllegalArgumentException. The selection,
            // arguments and sort order are ignored, so rows always come back as a, b, c.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) c.addRow(new Object[]{paths[i], i + 1});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * The adapter fills asynchronously, so the loop idles up to 50 times while it is empty. The
     * grid is then measured and laid out at 480 by 800, because without a layout pass getChildAt
     * returns no cell for tap.
     */
    private GridView openPicker(Activity a) {
        GridView gv = a.findViewById(R.id.grid_gallery);
        for (int i = 0; i < 50 && gv.getAdapter().getCount() == 0; i++) idle();
        gv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        gv.layout(0, 0, 480, 800);
        return gv;
    }

    private void tap(GridView gv, int pos) {
        // The grid position is passed as both the position and the row id of the click.
        gv.performItemClick(gv.getChildAt(pos), pos, pos);
    }

    /**
     * The provider is registered before the activity is built so that its query finds it. The min
     * and max extras bound how many photos the OK button will accept.
     */
    private Activity picker(String action, int min, int max) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Media.class).create(info);
        Media.paths = new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"};
        Intent i = new Intent(action).putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", min)
                .putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", max);
        return Robolectric.buildActivity(MultiPhotoPickerActivity.class, i).setup().get();
    }

    @Test
    public void multiPickReturnsThePathsInPickOrderWithinItsBounds() {
        Activity a = picker("ACTION_MULTIPLE_PICK_WITH_OK_BTN", 2, 2);
        GridView gv = openPicker(a);
        assertEquals(3, gv.getAdapter().getCount());
        // With the OK-button action, the collage OK button stays hidden and btn_galley_ok confirms
        // the selection.
        assertEquals(View.GONE, a.findViewById(R.id.btn_free_collage_ok).getVisibility());

        // The cursor returns a, b, c in id order, yet position 0 is c, so the picker shows the
        // rows in reverse. Position 1 is then b and position 2 is a.
        tap(gv, 0); // newest first: c
        a.findViewById(R.id.btn_galley_ok).performClick();
        // One selection is under the minimum of 2, so OK only shows the minimum toast and the
        // picker stays open.
        assertEquals(a.getString(R.string.str_min_selected_photos, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Tapping a brings the count to the maximum of 2, and the further tap on b is refused. The
        // title then reads 2 / 2 once no-break spaces and padding are removed.
        tap(gv, 2);
        tap(gv, 1); // over the maximum: refused
        assertEquals(a.getString(R.string.str_exceed_max_selected_photos), ShadowToast.getTextOfLatestToast());
        assertEquals("2 / 2", a.getTitle().toString().replace("\u00a0", "").trim());
        a.findViewById(R.id.btn_galley_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The paths come back in the order they were tapped, c then a, not in grid or id order.
        assertArrayEquals(new String[]{"/sdcard/c.jpg", "/sdcard/a.jpg"},
                shadowOf(a).getResultIntent().getStringArrayExtra("INTENT_PATHS"));
    }

    @Test
    public void singlePickReturnsTheTappedPathAtOnce() {
        // ACTION_PICK does not wait for OK: the first tap returns that path as single_path and
        // finishes the picker.
        Activity a = picker("ACTION_PICK", 0, 10);
        GridView gv = openPicker(a);
        tap(gv, 1);
        assertEquals("/sdcard/b.jpg", shadowOf(a).getResultIntent().getStringExtra("single_path"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoPhotoContainerShowsAnEditedSlotPassesBothPhotosToTheBlenderAndKeepsThemAfterClosing() throws Exception {
        File p1 = photo(tmp.getRoot(), "p1.jpg", Color.RED);
        File p2 = photo(tmp.getRoot(), "p2.jpg", Color.GREEN);
        ActivityController<Photo2ContainerActivity> c = Robolectric.buildActivity(Photo2ContainerActivity.class).setup();
        AppCompatActivity a = c.get();

        // Next with empty slots shows the two-photo toast instead of moving on.
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(a.getString(R.string.str_select_two_photos), ShadowToast.getTextOfLatestToast());

        // The add action sits in the action bar's custom view. It starts the picker for a result,
        // capped at two photos.
        a.getSupportActionBar().getCustomView().findViewById(R.id.action_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        // Feeding back the picker's result fills both slots, which hides both add buttons.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_PATHS", new String[]{p1.getPath(), p2.getPath()}));
        assertEquals(View.GONE, a.findViewById(R.id.photo1_add_ib).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.photo2_add_ib).getVisibility());

        // slot 2 -> Edit opens the filters editor on that slot's file, to finish in place
        a.findViewById(R.id.photo2_iv).performClick();
        // The activity itself is the popup's item listener, so the edit item is delivered to it
        // directly.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem edit = popup.getMenu().findItem(R.id.btn_edit);
        ((PopupMenu.OnMenuItemClickListener) a).onMenuItemClick(edit);
        // The editor is asked to edit the slot file in place and finish with a result, so
        // INTENT_FILE equals the first entry of INTENT_FILES.
        Intent filters = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FiltersEditorBaseActivity.class.getName(), filters.getComponent().getClassName());
        File slot2 = (File) filters.getSerializableExtra("INTENT_FILE");
        assertEquals(slot2, ((Object[]) filters.getSerializableExtra("INTENT_FILES"))[0]);
        assertTrue(filters.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        // The real editor runs on that intent, and its result code and intent are handed back as
        // if the editor had returned.
        Activity editor = Robolectric.buildActivity(FiltersEditorBaseActivity.class, filters).setup().get();
        done(editor, open(editor));
        shadowOf(a).receiveResult(filters, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // the slot shows the edited picture (the editor's 120x120 capture), not the 40x30 photo it held
        assertEquals(120, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.photo2_iv)).getDrawable()).getBitmap().getWidth());

        // Next starts the blender with both slots. The second file is the edited slot file, and
        // the first has the same byte length as p1.
        a.findViewById(R.id.btn_next).performClick();
        Intent blender = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoBlenderBaseActivity.class.getName(), blender.getComponent().getClassName());
        Object[] both = (Object[]) blender.getSerializableExtra("INTENT_FILES");
        assertEquals(2, both.length);
        assertEquals(slot2, both[1]);
        assertEquals(p1.length(), ((File) both[0]).length());

        // Both files must still exist after the container is paused, stopped and destroyed,
        // because the blender still needs them.
        c.pause().stop().destroy();
        assertTrue(((File) both[0]).exists());
        assertTrue(((File) both[1]).exists());
    }
}

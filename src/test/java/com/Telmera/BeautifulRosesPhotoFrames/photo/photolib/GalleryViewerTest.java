/*
 * Runs the gallery grid and the single-photo viewer under Robolectric against photos written into
 * the app's root folder, and checks which activity and extras each tap starts. The photos are
 * named by timestamp, and the expected positions assume the gallery lists the newest first. setUp
 * must run before photo, because it points external storage at the parent of the root folder so
 * the root folder sits directly under it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.freshStatics;
import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.TestSupport;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryViewerTest {

    /** Fresh statics, and storage laid out as on a device (public folders under external storage). */
    @Before
    public void setUp() {
        freshStatics();
        ShadowEnvironment.setExternalStorageDirectory(AppUtils.getInstantce().getRootFolder().getParentFile().toPath());
    }

    private static File photo(String name, int color) throws Exception {
        return TestSupport.photo(AppUtils.getInstantce().getRootFolder(), name, color);
    }

    /**
     * The viewer is opened at an index into the listed photos, passed in the INTENT_POSITION
     * extra.
     */
    private static Intent viewer(int position) {
        return new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("INTENT_POSITION", position);
    }

    @Test
    public void galleryListsSavedPhotosNewestFirstAndOpensTheTappedOne() throws Exception {
        photo("20200101_000000.jpg", Color.RED);
        photo("20210101_000000.jpg", Color.BLUE);
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = g.findViewById(R.id.photo_gv);
        assertEquals(2, grid.getAdapter().getCount());
        // With the newest first, position 1 is the 2020 photo; the gallery must pass the index on
        // and close itself.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INTENT_POSITION", -1));
        assertTrue(g.isFinishing());
    }

    @Test
    public void galleryOpenedForAFileJumpsToIt() throws Exception {
        photo("20200101_000000.jpg", Color.RED);
        File f = photo("20190101_000000.jpg", Color.GREEN);
        // Of the 2020 and 2019 photos, the 2019 one comes second, so the gallery must open the
        // viewer at 1 straight away and mark it as coming after an edit.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("INTENT_FILE", f);
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, i).setup().get();
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("INTENT_POSITION", -1));
        assertTrue(next.getBooleanExtra("INTENT_IS_AFTER_EDIT", false));
    }

    @Test
    public void galleryCameraButtonOpensTheCurveCollageCamera() {
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        g.findViewById(R.id.btn_gallery_camera).performClick();
        assertEquals(CameraCollageSActivity.class.getName(),
                shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewerShowsSharesAndDeletesThePhoto() throws Exception {
        File f = photo("20200101_000000.jpg", Color.RED);
        PhotoActivity p = Robolectric.buildActivity(PhotoActivity.class, viewer(0)).setup().get();
        ImageView iv = p.findViewById(R.id.photo_iv);
        // The viewer loads the picture asynchronously, so the test polls until a drawable is set.
        waitFor(() -> iv.getDrawable() != null);
        int px = ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(20, 15);
        // The bounds are loose because the saved JPEG is lossy: the red photo must read as
        // strongly red with little green.
        assertTrue(Color.red(px) > 200 && Color.green(px) < 60);

        p.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(p).getNextStartedActivity();
        // The share button starts a chooser, and the send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.Telmera.BeautifulRosesPhotoFrames.easyphotopicker.fileprovider", uri.getAuthority());
        // The content Uri must be served by the app's file provider and must open for reading.
        assertNotNull(p.getContentResolver().openInputStream(uri));

        p.findViewById(R.id.btn_delete).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending work lets the confirmed delete finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.exists());
        assertTrue(p.isFinishing());
    }

    @Test
    public void viewerEditOpensTheMirrorEditorOnThatFile() throws Exception {
        File f = photo("20200101_000000.jpg", Color.RED);
        PhotoActivity p = Robolectric.buildActivity(PhotoActivity.class, viewer(0)).setup().get();
        p.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(p).getNextStartedActivity();
        // The editor is named by string and must receive the viewed file under INTENT_FILE.
        assertEquals("com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorEditorActivity",
                edit.getComponent().getClassName());
        assertEquals(f, edit.getSerializableExtra("INTENT_FILE"));
    }
}

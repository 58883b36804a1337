package com.Telmera.BeautifulRosesPhotoFrames;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.BlenderMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.OverlayMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.PIPActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSelfieActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorCameraActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorEditorActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBlenderActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraShapeActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.Photo2ContainerActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoShapeBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooserActivityTest {
    /**
     * The menu under test, rebuilt in setUp, so no tile state carries over from one test to the
     * next.
     */
    private ChooserActivity activity;

    @Before
    public void setUp() {
        // This runs before the activity is built, so the menu created below finds AppUtils,
        // CfManager and the FileProvider roots tied to this test's application and not to one left
        // from an earlier test.
        freshStatics();
        // The gallery app is registered before the menu exists, so the gallery choice is offered
        // when a tile's buttons appear.
        addGallery();
        // setup() takes the menu through create, start, resume and visible, so its views can be
        // clicked and checked for isShown at once.
        activity = Robolectric.buildActivity(ChooserActivity.class).setup().get();
    }

    /**
     * The title, the twelve tile labels, and the picker buttons, which stay hidden until a tile
     * that needs a picker is tapped.
     */
    @Test
    public void menuShowsItsTilesAndThePickerButtonsPuffIn() throws Exception {
        assertEquals(activity.getString(R.string.app_name), text(R.id.textTitle));
        // The ids pair with expected by index; tx_12 sits between tx_8 and tx_9 because it carries
        // "Art Filter".
        int[] labels = {R.id.tx_1, R.id.tx_2, R.id.tx_3, R.id.tx_4, R.id.tx_5, R.id.tx_6, R.id.tx_7, R.id.tx_8, R.id.tx_12, R.id.tx_9, R.id.tx_10, R.id.tx_11};
        String[] expected = {"Selfie Camera", "PIP Camera", "Collage", "Mirror", "Blender", "Shape", "Blender BG", "Overlay", "Art Filter", "Privacy Policy", "More Apps", "Rate Us"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(expected[i], text(labels[i]));
        }
        // Before any tile is tapped, the camera button is not on screen.
        View camera = activity.findViewById(R.id.cameraCDButton);
        assertFalse(camera.isShown());

        // Tapping Mirror shows the picker buttons and hides the Mirror tile itself.
        activity.findViewById(R.id.m_Mirror).performClick();
        assertTrue(camera.isShown());
        assertFalse(activity.findViewById(R.id.m_Mirror).isShown());
        // the buttons puff in after half a second on a thread of their own
        waitFor(() -> camera.getAlpha() == 1f);
        // A delta of 0 means the gallery button must also be fully opaque once the camera button
        // is.
        assertEquals(1f, activity.findViewById(R.id.galleryCDButton).getAlpha(), 0f);
    }

    /**
     * These tiles start their screen on the tap alone; clickAndNext pops that intent from the
     * started-activity queue.
     */
    @Test
    public void tilesWithoutAPickerOpenTheirScreens() {
        assertEquals(CameraSelfieActivity.class.getName(), clickAndNext(R.id.m_Selfie).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), clickAndNext(R.id.m_Collage).getComponent().getClassName());
        // Rate Us opens the store page of this app's own package, and More Apps opens a publisher
        // search built from a string resource.
        assertEquals("market://details?id=" + activity.getPackageName(), clickAndNext(R.id.m_rateapp).getDataString());
        assertEquals("market://search?q=pub:" + activity.getString(R.string.see_more_app), clickAndNext(R.id.m_moreapp).getDataString());
    }

    /**
     * For each tile, the camera button leads to that tile's screen, and some tiles pass on the
     * photo taken.
     */
    @Test
    public void cameraChoiceOfEachTileOpensItsScreen() throws Exception {
        assertEquals(MirrorCameraActivity.class.getName(), choose(activity, R.id.m_Mirror, R.id.cameraCDButton).intent.getComponent().getClassName());
        assertEquals(CameraBlenderActivity.class.getName(), choose(activity, R.id.m_Blender, R.id.cameraCDButton).intent.getComponent().getClassName());
        // Shape's camera start is read from the plain started-activity queue, not through choose,
        // which expects a start for a result.
        clickAndNext(R.id.m_Shape);
        activity.findViewById(R.id.cameraCDButton).performClick();
        assertEquals(CameraShapeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // takePhoto copies the red picture to the camera's output file and answers RESULT_OK; PIP
        // gets that file's path, still 200x100.
        Intent pip = takePhoto(activity, R.id.m_Pip, redPicture());
        assertEquals(PIPActivity.class.getName(), pip.getComponent().getClassName());
        assertPicture(pip.getStringExtra(Utils.PIP_IMAGE_PATH), 200, 100);

        Intent art = takePhoto(activity, R.id.m_Artfilter, redPicture());
        assertEquals(ArtifactActivity.class.getName(), art.getComponent().getClassName());
        // Art Filter gets the photo as the first entry of a File array under INTENT_FILES, and
        // module 1.
        assertPicture(((File[]) art.getSerializableExtra("INTENT_FILES"))[0].getPath(), 200, 100);
        assertEquals(1, art.getIntExtra("module", 0));

        // Blender BG goes through the crop screen first; crop accepts its starting rectangle, and
        // only after that is BlenderMainActivity started.
        assertEquals(BlenderMainActivity.class.getName(), crop(activity, takePhoto(activity, R.id.m_BlenderBg, redPicture())).getComponent().getClassName());
    }

    /**
     * For each tile, the gallery button leads to that tile's screen; pickPhoto answers with a
     * content Uri built from the tile id.
     */
    @Test
    public void galleryChoiceOfEachTileOpensItsScreen() throws Exception {
        Intent mirror = pickPhoto(activity, R.id.m_Mirror, redPicture());
        assertEquals(MirrorEditorActivity.class.getName(), mirror.getComponent().getClassName());
        assertPicture(((File[]) mirror.getSerializableExtra("INTENT_FILES"))[0].getPath(), 200, 100);
        // Besides the array, Mirror also receives the single picked file under INTENT_FILE.
        assertTrue(mirror.getSerializableExtra("INTENT_FILE") instanceof File);
        assertEquals(PIPActivity.class.getName(), pickPhoto(activity, R.id.m_Pip, redPicture()).getComponent().getClassName());
        assertEquals(ArtifactActivity.class.getName(), pickPhoto(activity, R.id.m_Artfilter, redPicture()).getComponent().getClassName());

        // Blender's gallery button starts Photo2ContainerActivity straight away, with no pick
        // answered.
        clickAndNext(R.id.m_Blender);
        activity.findViewById(R.id.galleryCDButton).performClick();
        assertEquals(Photo2ContainerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Shape's gallery button starts a system chooser for a result. It is answered with a plain
        // file Uri, and exactly one editor must follow, since a second queued start would fail the
        // assertNull below.
        ShadowActivity.IntentForResult shape = choose(activity, R.id.m_Shape, R.id.galleryCDButton);
        assertEquals(Intent.ACTION_CHOOSER, shape.intent.getAction());
        shadowOf(activity).receiveResult(shape.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(redPicture())));
        Intent shapeEditor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShapeBaseActivity.class.getName(), shapeEditor.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent overlay = crop(activity, pickPhoto(activity, R.id.m_Overlay, redPicture()));
        assertEquals(OverlayMainActivity.class.getName(), overlay.getComponent().getClassName());
        // the crop screen's starting rectangle leaves a tenth off each side
        assertPicture(overlay.getStringExtra(Utils.OVERLAY_IMAGE_PATH), 160, 80);
    }

    /**
     * Cancelling either picker starts nothing, and the camera's output file, created here as if
     * the camera had written it, is deleted.
     */
    @Test
    public void cancelledPickersOpenNothingAndDropTheUnusedCameraFile() throws Exception {
        ShadowActivity.IntentForResult camera = choose(activity, R.id.m_Pip, R.id.cameraCDButton);
        // cameraOutput maps the output Uri to cache/EasyImage/<last path segment>; the empty file
        // is made so that its deletion can be seen.
        File unused = cameraOutput(activity, camera.intent);
        new FileOutputStream(unused).close();
        // A cancel comes with no data Intent, so the menu must cope with null data.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult gallery = choose(activity, R.id.m_Overlay, R.id.galleryCDButton);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(unused.exists());
    }

    /**
     * The policy tile opens a dialog whose WebView loads the bundled index.html, and the dialog's
     * close button dismisses it.
     */
    @Test
    public void policyTileShowsThePrivacyPageFromTheAssets() throws Exception {
        activity.findViewById(R.id.m_policy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.wb_webview);
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("index.html")) {
            // The \A delimiter makes the Scanner return the whole asset as one token, so
            // contains() searches the full page.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Back only shows a confirm dialog; the activity finishes only after the positive button is
     * pressed.
     */
    @Test
    public void backAsksBeforeLeavingTheApp() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * The label of a TextView in the menu; the cast fails if the id is some other kind of view.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view and pops the next started intent; Robolectric returns null when nothing was
     * started.
     */
    private Intent clickAndNext(int tile) {
        activity.findViewById(tile).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Writes the same cache path on each call, so each call replaces the previous picture.
     */
    private File redPicture() throws Exception {
        return picture(new File(activity.getCacheDir(), "test-picture.png"), 200, 100, Color.RED);
    }

    /**
     * inJustDecodeBounds makes decodeStream fill only outWidth and outHeight, so size is checked
     * without decoding pixels.
     */
    private static void assertPicture(String path, int width, int height) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }
}

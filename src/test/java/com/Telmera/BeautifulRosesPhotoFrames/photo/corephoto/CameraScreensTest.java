/*
 * Opens each camera screen under Robolectric with native graphics, using a null or bare Intent
 * except for the image-capture case. TestSupport.freshStatics runs before each test, and open
 * stores the show-after-capture and self-timer preferences before the activity is built. Menus are
 * checked by clicking a visible button, letting the main looper run for one second, and counting
 * the entries the screen added last. Captures skip the camera: a 40x30 bitmap goes straight to
 * helper.onImageReady. The test then looks for the one JPEG in the app's root folder and checks
 * whether the screen opened the gallery, returned a result or stayed open.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.TestSupport;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.PIPCameraBlenderActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorCameraActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBlenderActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraCollageActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraCollageSActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraSettingsActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraShapeActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreensTest {

    /**
     * Advancing the main looper's clock by one second runs posted tasks, including delayed ones
     * due in that window, so the menus and lists built by a click exist before the test reads
     * them.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void setUp() {
        TestSupport.freshStatics();
    }

    /**
     * Show-after-capture is switched on and the self-timer set to 0 before the build, so a capture
     * saves at once and the default path ends in the gallery. Individual tests may override these
     * values after opening.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        CfManager.getInstantce().setPrefValue("PREF_SHOW_AFTER_CAPTURE", true);
        CfManager.getInstantce().setCameraSelfTimer(0);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Visibility is asserted first, so a hidden button fails the test instead of being clicked
     * anyway.
     */
    private static void click(Activity a, int id) {
        assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        a.findViewById(id).performClick();
        settle();
    }

    /** Number of entries in the operation list or grid the helper last opened. */
    private static int shownOps(Activity a) {
        ViewGroup ops = a.findViewById(R.id.operations_ll);
        View last = ops.getChildAt(ops.getChildCount() - 1);
        GridView grid = last.findViewById(R.id.ops_gv);
        return grid != null ? grid.getAdapter().getCount() : countOps(last);
    }

    /**
     * A view with the id operation_tv counts as 1 and is not searched further. A group adds up the
     * counts of its children, and any other view counts 0.
     */
    private static int countOps(View v) {
        if (v.getId() == R.id.operation_tv)
            return 1;
        int n = 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                n += countOps(((ViewGroup) v).getChildAt(i));
        return n;
    }

    private static File capture(CameraBaseActivity a) {
        a.helper.onImageReady(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Exactly one JPEG must be found, so the root folder may hold no other JPEG when the
        // capture happens.
        List files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg");
        assertEquals(1, files.size());
        return (File) files.get(0);
    }

    @Test
    public void blenderCameraOpensWithPreviewControlsAndMenus() {
        CameraBlenderActivity a = open(CameraBlenderActivity.class, null);
        assertTrue(((ViewGroup) a.findViewById(R.id.preview_rl)).getChildAt(0) instanceof GLSurfaceView);
        click(a, R.id.camera_effect_btn);
        assertEquals(28, shownOps(a));
        click(a, R.id.camera_r1_btn);
        assertEquals(9, shownOps(a));
        click(a, R.id.camera_frame_btn);
        assertEquals(21, shownOps(a));
    }

    @Test
    public void selfTimerChoiceIsStoredAndShownOnItsButton() {
        CameraShapeActivity a = open(CameraShapeActivity.class, null);
        click(a, R.id.self_timer_btn);
        ListView options = a.findViewById(R.id.options_lv);
        assertEquals(3, options.getCount());
        // The second timer option must store 3 seconds and switch the button to its 3-second
        // image.
        options.performItemClick(null, 1, 1);
        settle();
        assertEquals(3, CfManager.getInstantce().getCameraSelfTimer());
        assertEquals(R.drawable.btn_timer_on3,
                shadowOf(((ImageButton) a.findViewById(R.id.self_timer_btn)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shapeCameraListsTheShapesOfTheChosenCategory() {
        CameraShapeActivity a = open(CameraShapeActivity.class, null);
        click(a, R.id.camera_r1_btn);
        ListView categories = a.findViewById(R.id.options_lv);
        assertEquals(5, categories.getCount());
        // Choosing the second of the five categories must show its 10 shapes.
        categories.performItemClick(null, 1, 1);
        settle();
        assertEquals(10, shownOps(a));
    }

    @Test
    public void captureSavesTheJpegAndOpensItInTheGallery() {
        // The fully qualified name is needed because two classes share the simple name. The
        // photolib class is built, and assigning it to this package's CameraBaseActivity compiles
        // only because it is a subclass.
        CameraBaseActivity a = open(com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity.class, null);
        File saved = capture(a);
        assertTrue(saved.length() > 0);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved, next.getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void captureWithoutShowAfterCaptureStaysOnTheCamera() {
        CameraBaseActivity a = open(com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity.class, null);
        // Turning the preference off after open overrides the true value open stored, so the
        // capture saves but neither finishes nor starts another activity.
        CfManager.getInstantce().setPrefValue("PREF_SHOW_AFTER_CAPTURE", false);
        capture(a);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void imageCaptureIntentReturnsTheSavedFile() {
        CameraBaseActivity a = open(com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity.class,
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.camera_r1_btn).getVisibility());
        File saved = capture(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(saved, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void curveCollageCaptureOpensTheGalleryAtTheSavedPhoto() {
        CameraBaseActivity a = open(CameraCollageSActivity.class, null);
        assertEquals(View.GONE, a.findViewById(R.id.self_timer_btn).getVisibility());
        File saved = capture(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved, next.getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void curveCollageBorderMenuOpensWhatItsEntriesName() {
        CameraBaseActivity a = open(CameraCollageSActivity.class, null);
        click(a, R.id.camera_frame_btn);
        ListView menu = a.findViewById(R.id.options_lv);
        // The border menu's fourth entry is labelled Pattern, and choosing it must show 20
        // patterns.
        assertEquals("Pattern", menu.getAdapter().getItem(3));
        menu.performItemClick(null, 3, 3);
        settle();
        assertEquals(20, shownOps(a));
    }

    @Test
    public void gridCollageCameraOpensItsGridsAndBorderMenu() {
        CameraCollageActivity a = open(CameraCollageActivity.class, null);
        click(a, R.id.camera_r1_btn);
        assertTrue(shownOps(a) > 0);
        click(a, R.id.camera_frame_btn);
        assertEquals(4, ((ListView) a.findViewById(R.id.options_lv)).getCount());
    }

    @Test
    public void settingsShowCollageEntriesOnlyInCollageMode() {
        CameraCollageActivity collage = open(CameraCollageActivity.class, null);
        click(collage, R.id.camera_settings_btn);
        Intent i = shadowOf(collage).getNextStartedActivity();
        // The collage screen passes 2 as INTENT_CAMERA_SETTINGS. With PREF_CAPTURE_N off, the
        // random-effect entry is disabled; committing true through the screen's own shared
        // preferences must enable it while the screen is open.
        assertEquals(2, i.getIntExtra("INTENT_CAMERA_SETTINGS", 0));
        CfManager.getInstantce().setPrefValue("PREF_CAPTURE_N", false);
        PreferenceActivity s = Robolectric.buildActivity(CameraSettingsActivity.class, i).setup().get();
        assertFalse(s.findPreference("PREF_RANDOM_EFFECT").isEnabled());
        s.getPreferenceScreen().getSharedPreferences().edit().putBoolean("PREF_CAPTURE_N", true).commit();
        assertTrue(s.findPreference("PREF_RANDOM_EFFECT").isEnabled());

        CameraShapeActivity shape = open(CameraShapeActivity.class, null);
        click(shape, R.id.camera_settings_btn);
        s = Robolectric.buildActivity(CameraSettingsActivity.class, shadowOf(shape).getNextStartedActivity()).setup().get();
        // The settings opened from the shape camera leave out the collage-only entry but keep
        // show-after-capture.
        assertNull(s.findPreference("PREF_CAPTURE_N"));
        assertNotNull(s.findPreference("PREF_SHOW_AFTER_CAPTURE"));
    }

    @Test
    public void mirrorAndPipCamerasOfferTheirStyles() {
        MirrorCameraActivity m = open(MirrorCameraActivity.class, null);
        click(m, R.id.camera_r1_btn);
        assertEquals(22, shownOps(m));
        PIPCameraBlenderActivity p = open(PIPCameraBlenderActivity.class, null);
        click(p, R.id.camera_r1_btn);
        assertEquals(2, shownOps(p));
    }

    @Test
    public void selfieCaptureIsSavedAndTheCameraStays() {
        // The selfie camera saves the capture but stays open. Its settings button leads to this
        // package's GalleryActivity, not the photolib one.
        CameraSelfieActivity a = open(CameraSelfieActivity.class, new Intent());
        a.helper.onImageReady(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        assertEquals(1, AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg").size());
        assertFalse(a.isFinishing());
        click(a, R.id.camera_settings_btn);
        assertEquals(com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.GalleryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

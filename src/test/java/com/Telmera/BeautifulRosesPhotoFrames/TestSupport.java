package com.Telmera.BeautifulRosesPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** What several tests share: pictures, waits, the app's statics, and the menu's pickers driven as the camera and gallery apps answer. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A plain picture of one colour: JPEG where the name ends in .jpg, else PNG. */
    public static File picture(File file, int width, int height, int color) throws Exception {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        boolean jpeg = file.getName().endsWith(".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, jpeg ? 90 : 100, out);
        }
        return file;
    }

    /** A 40x30 photo, as the editors are handed. */
    public static File photo(File dir, String name, int color) throws Exception {
        return picture(new File(dir, name), 40, 30, color);
    }

    /** Runs the main looper until the condition holds (work on other threads gets real time too); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A finger down and up at (x, y). */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The colours differ by less than maxDiff, summed over red, green and blue. */
    public static void assertColor(int expected, int actual, int maxDiff) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected %08x, got %08x", expected, actual), diff < maxDiff);
    }

    /** The app keeps AppUtils, CfManager and FileProvider's roots in statics that outlive a test: point them at this test's application. */
    public static void freshStatics() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ReflectionHelpers.setStaticField(AppUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    /** A gallery app, so that the menu's gallery choice is offered. */
    public static void addGallery() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "test.gallery";
        gallery.activityInfo.name = "test.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
    }

    /** Taps the menu tile, then its camera or gallery button; returns the picker asked for a result. */
    public static ShadowActivity.IntentForResult choose(Activity menu, int tile, int button) {
        menu.findViewById(tile).performClick();
        menu.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(started.intent, shadowOf(menu).getNextStartedActivity());
        return started;
    }

    /** The file behind the camera's output Uri (the FileProvider's cache root). */
    public static File cameraOutput(Activity menu, Intent camera) {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(menu.getPackageName() + ".easyphotopicker.fileprovider", output.getAuthority());
        return new File(menu.getCacheDir(), "EasyImage/" + output.getLastPathSegment());
    }

    /** The tile's camera choice; the camera app writes the picture where it is asked to. Returns the screen opened next. */
    public static Intent takePhoto(Activity menu, int tile, File picture) throws Exception {
        ShadowActivity.IntentForResult camera = choose(menu, tile, R.id.cameraCDButton);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Files.copy(picture.toPath(), cameraOutput(menu, camera.intent).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(menu).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The tile's gallery choice (see addGallery); the gallery app answers with a content Uri of the picture. Returns the screen opened next. */
    public static Intent pickPhoto(Activity menu, int tile, File picture) throws Exception {
        ShadowActivity.IntentForResult gallery = choose(menu, tile, R.id.galleryCDButton);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/" + tile);
        shadowOf(menu.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        shadowOf(menu).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The crop screen the menu opened, cropped with its starting rectangle; returns the screen opened next. */
    public static Intent crop(Activity menu, Intent cropIntent) {
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(menu).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        return shadowOf(menu).getNextStartedActivity();
    }
}

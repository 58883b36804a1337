package com.Telmera.BeautifulRosesPhotoFrames;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.GridView;

import com.Telmera.BeautifulRosesPhotoFrames.stub.ContentServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ArtifactActivityTest.ShadowGPUImage.class, ArtifactActivityTest.ShadowMedia.class}, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class ArtifactActivityTest {

    /** GL draws nothing here: the picture with the (empty) filter applied is the picture GPUImage holds. */
    @Implements(GPUImage.class)
    public static class ShadowGPUImage {
        @RealObject
        private GPUImage real;

        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            return ReflectionHelpers.getField(real, "currentBitmap");
        }
    }

    /** Robolectric's getBitmap hands back a blank fake: decode the Uri's stream, as a device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void artFilterTileStylesThePhotoAndSavesIt() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // Android creates the manifest's providers when the app starts, Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider.class);

        // the menu's art-filter tile, camera: the test's picture is the photo taken
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        Intent toArt = takePhoto(chooser, R.id.m_Artfilter, picture(new File(chooser.getCacheDir(), "photo.png"), 200, 100, Color.RED));
        final ArtifactActivity art = Robolectric.buildActivity(ArtifactActivity.class, toArt).setup().get();
        final GPUImage gpuImage = ((GPUImageView) art.findViewById(R.id.img)).getGPUImage();
        waitFor(() -> !art.encoded.isEmpty() && shown(gpuImage) != null);
        Bitmap original = shown(gpuImage);
        byte[] png = Base64.decode(art.encoded, Base64.DEFAULT);
        Bitmap uploaded = BitmapFactory.decodeByteArray(png, 0, png.length);
        // the 200x100 red photo is uploaded, in its proportions
        assertEquals(uploaded.getWidth(), 2 * uploaded.getHeight());
        assertColor(Color.RED, uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2), 30);

        // a style in the strip: the upload reaches the content stand-in, which hands the picture back
        ViewGroup strip = (ViewGroup) ((ViewGroup) art.findViewById(R.id.gridview1)).getChildAt(0);
        assertEquals(AllStaticData.artifactsIds.length, strip.getChildCount());
        strip.getChildAt(3).performClick();
        waitFor(() -> shown(gpuImage) != original);
        Bitmap styled = shown(gpuImage);
        // the returned picture (the stand-in hands back the upload) loses 20px at the top and 10px at the bottom
        assertTrue(styled.sameAs(Bitmap.createBitmap(uploaded, 0, 20, uploaded.getWidth(), uploaded.getHeight() - 30)));

        // "latest" opens the dialog of the other styles; a pick there uploads too
        strip.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView more = dialog.findViewById(R.id.list);
        assertEquals(AllStaticData.artifactsId.length, more.getAdapter().getCount());
        more.performItemClick(null, 0, 0);
        assertTrue(!dialog.isShowing());
        waitFor(() -> shown(gpuImage) != styled);
        assertNotSame(styled, shown(gpuImage));

        // a plain file where the folder belongs: the save is refused with a message and the screen stays
        File folder = new File(Environment.getExternalStorageDirectory(), art.getString(R.string.app_name));
        assertTrue(folder.createNewFile());
        art.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
        assertFalse(art.isFinishing());
        assertTrue(folder.delete());

        art.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        File[] saved = new File(Environment.getExternalStorageDirectory(), art.getString(R.string.app_name)).listFiles((dir, name) -> name.endsWith(".jpeg"));
        assertEquals(1, saved.length);
        Bitmap file;
        try (InputStream in = new FileInputStream(saved[0])) {
            file = BitmapFactory.decodeStream(in);
        }
        assertEquals(styled.getWidth(), file.getWidth());
        assertEquals(styled.getHeight(), file.getHeight());
        assertColor(Color.RED, file.getPixel(file.getWidth() / 2, file.getHeight() / 2), 30);
        assertTrue(art.isFinishing());
    }

    private static Bitmap shown(GPUImage gpuImage) {
        return ReflectionHelpers.getField(gpuImage, "currentBitmap");
    }
}

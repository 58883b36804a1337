/*
 * Follows a photo from the chooser's PIP camera tile into the PIP editor, opens the frame
 * catalogue as its own activity, hands its result back, and then saves. It checks both the saved
 * pixels and the list of recently used frames kept with Paper. That list and the image loader's
 * disk cache are filled in before PIPActivity starts, so the test can see the picked frame move to
 * the front. ContentServer, started once for the class, serves the catalogue and the frames.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Telmera.BeautifulRosesPhotoFrames.ChooserActivity;
import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.pip.model.PIPSubCategory;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.stub.ContentServer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPActivityTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void photoFromTheTileIsSavedInsideAFramePickedInTheCatalogue() throws Exception {
        // the PIP tile, camera: the test's picture is the photo taken
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        // An 80 by 60 red picture in the cache folder is what the camera returns; the tile decides
        // that PIPActivity is the target.
        Intent toPIP = takePhoto(chooser, R.id.m_Pip, picture(new File(chooser.getCacheDir(), "photo.png"), 80, 60, Color.RED));
        assertEquals(PIPActivity.class.getName(), toPIP.getComponent().getClassName());

        // two frames used before, newest first; the frame to pick is already in the disk cache, as PIPActivity leaves it
        String frame = ContentServer.BASE_URL + "/pip/Classic/1/orig.png";
        String[] before = {ContentServer.BASE_URL + "/pip/Hearts/1/orig.png", ContentServer.BASE_URL + "/pip/Classic/2/orig.png"};
        ArrayList<PIPSubCategory> used = new ArrayList<>();
        for (String orig : before) {
            // The sample and thumb URLs come from the orig URL by replacing "orig", so
            // .../pip/Hearts/1/orig.png gives .../pip/Hearts/1/sample.png and
            // .../pip/Hearts/1/thumb.png.
            used.add(new PIPSubCategory(orig.replace("orig", "sample"), orig.replace("orig", "thumb"), orig));
        }
        Paper.book().write(Utils.MyPaper.USED_PIP_IMAGES, used);
        // A blocking load with disk caching, so the frame's file is in the loader's disk cache
        // before PIPActivity runs, as the next line checks.
        ImageLoader.getInstance().loadImageSync(frame, new DisplayImageOptions.Builder().cacheOnDisk(true).build());
        assertTrue(ImageLoader.getInstance().getDiskCache().get(frame).exists());

        // PIPActivity -> the catalogue served by the content stand-in -> the first frame
        PIPActivity pip = Robolectric.buildActivity(PIPActivity.class, toPIP).setup().get();
        pip.findViewById(R.id.tvFrames).performClick();
        // The same intent builds the catalogue activity and is used again later to deliver its
        // result back to pip.
        ShadowActivity.IntentForResult toCatalogue = shadowOf(pip).getNextStartedActivityForResult();
        final CategoryPIPImagesActivity catalogue = Robolectric.buildActivity(CategoryPIPImagesActivity.class, toCatalogue.intent).setup().get();
        waitFor(() -> firstFrame(catalogue) != null);
        firstFrame(catalogue).performClick();
        // Tapping a frame makes the catalogue set its result and finish, so waiting for that is
        // what ends the pick.
        waitFor(catalogue::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(catalogue).getResultCode());
        Intent picked = shadowOf(catalogue).getResultIntent();

        // Hands the catalogue's result to pip as if the catalogue had returned on a device.
        shadowOf(pip).receiveResult(toCatalogue.intent, Activity.RESULT_OK, picked);
        final ImageView ivPIP = pip.findViewById(R.id.ivPIP);
        // A width of 64 is the test's signal that the picked frame's bitmap now fills ivPIP.
        waitFor(() -> ((BitmapDrawable) ivPIP.getDrawable()).getBitmap().getWidth() == 64);
        pip.findViewById(R.id.tvSave).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), pip.getString(R.string.app_name)).listFiles();
        // Read right after the Save tap with no wait, so the save must have written its single
        // file by then.
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        assertColor(Color.RED, result.getPixel(32, 32), 60);        // the photo in the window
        assertColor(0xFF795548, result.getPixel(5, 32), 60);        // the frame over it
        assertColor(Color.WHITE, result.getPixel(1, 1), 60);        // outside the window

        // the picked frame comes first, the others keep their order
        assertEquals(frame, picked.getStringExtra("original_url"));
        used = Paper.book().read(Utils.MyPaper.USED_PIP_IMAGES);
        assertEquals(Arrays.asList(frame, before[0], before[1]), Arrays.asList(used.get(0).getOrigURL(), used.get(1).getOrigURL(), used.get(2).getOrigURL()));
        // The recent frames strip shows all three used frames.
        assertEquals(3, ((LinearLayout) pip.findViewById(R.id.llRecentFrames)).getChildCount());
    }

    /**
     * Returns null while the grid is missing or empty, so waitFor keeps polling until the first
     * cell exists.
     */
    private static View firstFrame(Activity catalogue) {
        GridView grid = catalogue.findViewById(R.id.gridview);
        return grid == null || grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.ivPIPGridItem);
    }
}

/*
 * Tests the frame download screen against a local stub ContentServer: a ListView of categories and
 * a GridView of that category's frames. Picking a frame ends the screen with result code 90 and
 * the frame's fullImagePath. The server's JSON answer is cached under "FrameJsonResponce" with
 * Utils.saveValue. Without the server the cached answer is shown, and with no network and an empty
 * cache the frames in assets/frames.txt are shown.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadFrameActivityTest {
    /**
     * A cached answer with one category and one frame whose full_image is "f1", so it can be told
     * apart from the server's two categories.
     */
    private static final String CACHED = "{\"category\":[{\"name\":\"Cached\",\"preview\":\"p\",\"color_code\":\"000000\","
            + "\"sub_category\":[{\"preview\":\"p1\",\"full_image\":\"f1\"}]}]}";

    /**
     * The server must be running before the activity is built; its categories, previews and
     * full-image URLs come from it.
     */
    @Test
    public void framesAreListedFromTheServerAndThePickedOneIsReturned() throws Exception {
        ContentServer.start();
        DownloadFrameActivity activity = Robolectric.buildActivity(DownloadFrameActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstSticker);
        GridView grid = activity.findViewById(R.id.gridSticker);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount()); // stubs/content/frames: Birthday, Roses

        // the first frame's picture is fetched from the server and shown
        waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.ivIcon)).getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.ivIcon)).getDrawable()).getBitmap();
        // The preview is sampled at mid-width and a tenth of its height, where the fetched picture
        // must have this colour.
        assertEquals(Color.parseColor("#C2185B"), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 10));

        // Position 1 in each view picks the second category and its second frame, giving
        // Roses/full/2.png.
        list.performItemClick(null, 1, 0);
        grid.performItemClick(null, 1, 0);
        assertEquals(90, shadowOf(activity).getResultCode());
        assertEquals(ContentServer.BASE_URL + "/frames/Roses/full/2.png", shadowOf(activity).getResultIntent().getStringExtra("fullImagePath"));
        assertTrue(Utils.getValue(activity, "FrameJsonResponce").contains("Birthday"));
    }

    /**
     * The wait dialog is cancelled before the server answers, so the cached single category shows
     * first; the later answer must still replace it with two categories.
     */
    @Test
    public void serverAnswerAfterACancelledWaitReplacesTheCachedFrames() throws Exception {
        ContentServer.start();
        Utils.saveValue(RuntimeEnvironment.getApplication(), "FrameJsonResponce", CACHED);
        // Only create() is run, so the wait dialog exists but the activity is not yet started.
        ActivityController<DownloadFrameActivity> controller = Robolectric.buildActivity(DownloadFrameActivity.class).create();
        ShadowDialog.getLatestDialog().cancel(); // before the answer: the cached frames are shown meanwhile
        DownloadFrameActivity activity = controller.start().resume().visible().get();
        ListView list = activity.findViewById(R.id.lstSticker);
        waitFor(() -> list.getAdapter().getCount() == 2);
        ((GridView) activity.findViewById(R.id.gridSticker)).performItemClick(null, 0, 0);
        assertEquals(ContentServer.BASE_URL + "/frames/Birthday/full/1.png", shadowOf(activity).getResultIntent().getStringExtra("fullImagePath"));
    }

    /**
     * With the server stopped, the cached answer is used and its full_image "f1" is returned
     * unchanged. With the cache cleared and no network, the shipped frames from assets are used.
     */
    @Test
    public void withoutTheServerTheLastAnswerOrTheShippedFramesAreShown() throws Exception {
        ContentServer.stop();
        Context context = RuntimeEnvironment.getApplication();
        Utils.saveValue(context, "FrameJsonResponce", CACHED);
        DownloadFrameActivity cached = Robolectric.buildActivity(DownloadFrameActivity.class).setup().get();
        ListView list = cached.findViewById(R.id.lstSticker);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        ((GridView) cached.findViewById(R.id.gridSticker)).performItemClick(null, 0, 0);
        assertEquals("f1", shadowOf(cached).getResultIntent().getStringExtra("fullImagePath"));

        // no network and nothing cached: assets/frames.txt
        Utils.saveValue(context, "FrameJsonResponce", "");
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DownloadFrameActivity shipped = Robolectric.buildActivity(DownloadFrameActivity.class).setup().get();
        // No wait here: the shipped list is already in place when setup() returns, and position 1
        // returns s_frame_1.png.
        assertEquals(2, ((ListView) shipped.findViewById(R.id.lstSticker)).getAdapter().getCount());
        ((GridView) shipped.findViewById(R.id.gridSticker)).performItemClick(null, 1, 0);
        assertEquals("assets://images/frames/s_frame_1.png", shadowOf(shipped).getResultIntent().getStringExtra("fullImagePath"));
    }
}

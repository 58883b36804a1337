/*
 * Fetches the sticker catalogue from a local content server and loads one sticker image from it.
 * It then fetches again with the server stopped to get the cached copy, and finally asks for a
 * cache file that was never written. The steps share one activity and one result list, and their
 * order matters because the offline fetch relies on the cache the first one saved. Each
 * FetchOnlineData call reports its list through got::add, so the list's size counts the answers.
 */
package com.Telmera.BeautifulRosesPhotoFrames.util;

import static com.Telmera.BeautifulRosesPhotoFrames.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.birthdays.model.images.BirthdayImages;
import com.Telmera.BeautifulRosesPhotoFrames.myinterface.UrlToBitmapListener;
import com.Telmera.BeautifulRosesPhotoFrames.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FetchOnlineDataTest {

    @Test
    public void stickerCatalogueIsFetchedCachedForOfflineUseAndAStickerLoaded() throws Exception {
        ContentServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ArrayList<BirthdayImages>> got = new ArrayList<>();
        new FetchOnlineData(activity, "stickers", activity.getString(R.string.url_sticker), "stickers.json", got::add);
        // The fetch is asynchronous, so waitFor polls until the first answer arrives.
        waitFor(() -> !got.isEmpty());
        BirthdayImages hearts = got.get(0).get(1); // stubs/content/stickers: Flowers, Hearts
        assertEquals(2, got.get(0).size());
        assertEquals(ContentServer.BASE_URL + "/stickers/Hearts/preview.png", hearts.getDefaultImage());
        assertEquals(2, hearts.getImages().size());

        // the sticker as OverlayMainActivity asks for it ("small" -> "big"), transparency kept
        final Bitmap[] sticker = new Bitmap[1];
        // Replacing small with big in the catalogue URL asks for the larger image.
        new UrlToBitmap().convertToBitmap(activity, hearts.getImages().get(0).replace("small", "big"), null, "Sticker is loading...", new UrlToBitmapListener() {
            @Override
            public void onBitmapLoadedFailed() {
            }

            @Override
            public void onBitmapLoadedSuccess(Bitmap bitmap) {
                sticker[0] = bitmap;
            }
        });
        waitFor(() -> sticker[0] != null);
        // The middle pixel must carry the sticker colour and the corner must stay fully
        // transparent, so the loader has to keep the alpha channel.
        assertEquals(Color.parseColor("#E91E63"), sticker[0].getPixel(32, 32));
        assertEquals(0, Color.alpha(sticker[0].getPixel(0, 0)));

        // without the server the cached answer is used
        ContentServer.stop();
        new FetchOnlineData(activity, "stickers", activity.getString(R.string.url_sticker), "stickers.json", got::add);
        // The same cache file name is used, so this answer must repeat the first list's images.
        waitFor(() -> got.size() == 2);
        assertEquals(hearts.getImages(), got.get(1).get(1).getImages());

        // nothing cached: no list, the user is told
        new FetchOnlineData(activity, "stickers", activity.getString(R.string.url_sticker), "never-fetched.json", got::add);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // No answer was added, so only the two earlier lists are there.
        assertEquals(2, got.size());
    }
}

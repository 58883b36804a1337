/*
 * Shows a progress dialog, either the caller's or a new one, while Universal Image Loader fetches
 * the URL as ARGB_8888 with memory and disk caching. On every outcome the dialog is dismissed. The
 * listener gets the bitmap only when it is non-null, and a failure, a cancellation or a null
 * result are all reported as failure. ImageLoader must be initialised before this is called.
 */
package com.Telmera.BeautifulRosesPhotoFrames.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.myinterface.UrlToBitmapListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Loads a picture from its URL, with a progress dialog, and hands the Bitmap to the listener. */
public class UrlToBitmap {

    public void convertToBitmap(Activity activity, String url, ProgressDialog progressDialog, String message, final UrlToBitmapListener listener) {
        // The caller's dialog is reused, and its message is replaced.
        final ProgressDialog dialog = progressDialog != null ? progressDialog : new ProgressDialog(activity);
        dialog.setMessage(message);
        // Backing out dismisses only the dialog. The load goes on and the listener is still
        // called.
        dialog.setCancelable(true);
        dialog.show();

        // ARGB_8888 keeps the transparency of stickers
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                dialog.dismiss();
                // A completed load without a bitmap is reported as a failure.
                if (loadedImage != null) {
                    listener.onBitmapLoadedSuccess(loadedImage);
                } else {
                    listener.onBitmapLoadedFailed();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                dialog.dismiss();
                listener.onBitmapLoadedFailed();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                dialog.dismiss();
                // A cancelled load is reported just like a failed one.
                listener.onBitmapLoadedFailed();
            }
        });
    }
}

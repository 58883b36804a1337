/*
 * Callback that reports either a failed bitmap load or the loaded Bitmap.
 */
package com.Telmera.BeautifulRosesPhotoFrames.myinterface;

import android.graphics.Bitmap;

public interface UrlToBitmapListener {
    void onBitmapLoadedFailed();

    void onBitmapLoadedSuccess(Bitmap bitmap);
}

/*
 * Callback interface for a GL surface view. It reports surface size changes and creation, image
 * loading, view readiness, a finished Bitmap, and overlays being selected, removed or moved.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener;

import android.graphics.Bitmap;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;

public interface GLSVListener {

    void onSurfaceChanged(int width, int height);

    void onSurfaceCreated();

    void onImagesLoaded();

    void onViewReady();

    void onImageReady(Bitmap bitmap);

    void onOverlaySelect(Overlay overlay);

    void onOverlayRemoved(Overlay overlay);

    void onOverlayMove(Overlay overlay);
}

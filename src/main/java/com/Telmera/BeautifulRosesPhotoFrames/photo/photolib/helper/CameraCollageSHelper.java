/*
 * Adapts the core collage-S camera helper to this app. Settings and gallery launches work as in
 * the collage helper, with settings mode 2. Button clicks are filtered so that the gallery button
 * opens GalleryActivity without a file, and every other button is left to the core helper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraSettingsActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraCollageSHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraCollageSHelper {

    public CameraCollageSHelper(CameraBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity, CameraSettingsActivity.class);
        // Sends 2, the same value as CameraCollageHelper.
        intent.putExtra("INTENT_CAMERA_SETTINGS", 2);
        activity.startActivity(intent);
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    @Override
    public void onBtnClick(int btn) {
        // The gallery button is handled here before super sees it. The Intent carries no
        // "INTENT_FILE" extra, so it differs from the launch in goGallery.
        if (btn == R.id.btn_gallery) {
            Intent intent = new Intent(activity, GalleryActivity.class);
            activity.startActivity(intent);
        } else {
            // Each other id falls through to the core handling unchanged.
            super.onBtnClick(btn);
        }
    }

}

/*
 * Adapts the core blender camera helper to this app. The settings button opens
 * CameraSettingsActivity with an integer mode extra, and a captured file is handed to
 * GalleryActivity under the "INTENT_FILE" key.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraSettingsActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraBlenderHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraBlenderHelper {

    public CameraBlenderHelper(CameraBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity, CameraSettingsActivity.class);
        // Sends 1, the same value as the shape camera helper. Both collage camera helpers send 2,
        // so the settings screen can tell these groups apart.
        intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
        activity.startActivity(intent);
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // The File travels as a Serializable extra.
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

}

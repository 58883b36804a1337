/*
 * Adapts the core camera helper to this app. A captured file is passed to GalleryActivity as an
 * Intent extra, and the menu background uses a color resource defined in this app.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraBaseHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraBaseHelper {

    public CameraBaseHelper(CameraBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // File is Serializable, so the file goes in as a Serializable extra under "INTENT_FILE",
        // the key every helper here uses.
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    @Override
    protected int getMenuBgColor() {
        // This is a resource id, not a resolved ARGB value.
        return R.color.collage_camera_color;
    }

}

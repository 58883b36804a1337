/*
 * Adapts the core collage-S helper to this app. It builds a PartSPhotoHelper around this package's
 * camera and collage editor activity classes, and it sends the output file to GalleryActivity.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.collage;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoCollageSBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartSPhotoHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CollageEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

public class PhotoCollageSBaseHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoCollageSBaseHelper {

    public PhotoCollageSBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

    @Override
    protected void createPartPhotoHelper() {
        // Unlike PhotoCollageBaseHelper, this casts to the corephoto PhotoCollageSBaseActivity,
        // and a host activity of another type throws ClassCastException. surfaceView is taken as
        // it stands when this runs. The launch targets are still the photolib CameraBaseActivity
        // and CollageEditorBaseActivity classes.
        partPhotoHelper = new PartSPhotoHelper(
              (PhotoCollageSBaseActivity) activity,
              surfaceView,
              CameraBaseActivity.class,
              CollageEditorBaseActivity.class);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Passes the inherited outputFile under "INTENT_FILE".
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }

}

/*
 * Adapts the core photo collage helper to this app. It builds the part photo helper around this
 * package's camera and collage editor activity classes, and it sends the output file to
 * GalleryActivity.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.collage;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartPhotoHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CollageEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoCollageBaseActivity;

public class PhotoCollageBaseHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoCollageBaseHelper {

    public PhotoCollageBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

    @Override
    protected void createPartPhotoHelper() {
        // The activity is cast to PhotoCollageBaseActivity, so this helper may only be used from
        // that activity type. Otherwise the cast throws ClassCastException. surfaceView is passed
        // as it is when this method runs, so it has to be set before this call. The classes given
        // are the photolib CameraBaseActivity and CollageEditorBaseActivity, not the corephoto
        // ones.
        partPhotoHelper = new PartPhotoHelper(
              (PhotoCollageBaseActivity) activity,
              surfaceView,
              CameraBaseActivity.class,
              CollageEditorBaseActivity.class);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Sends the inherited outputFile under "INTENT_FILE".
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }

}

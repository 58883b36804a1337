/*
 * Adapts the core collage-F helper to this app. Its only change is the gallery launch, which opens
 * GalleryActivity with the inherited output file.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.collage;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

public class PhotoCollageFBaseHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoCollageFBaseHelper {

    public PhotoCollageFBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // outputFile is read at call time and stored as a Serializable extra.
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }

}

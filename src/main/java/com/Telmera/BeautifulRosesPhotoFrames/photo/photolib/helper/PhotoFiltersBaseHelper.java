/*
 * Adapts the core collage-package filters helper to this app. The gallery launch opens
 * GalleryActivity with the inherited output file.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

public class PhotoFiltersBaseHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoFiltersBaseHelper {

    public PhotoFiltersBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

    @Override
    protected void goGallery() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Passes outputFile as it stands at call time, under the same "INTENT_FILE" key the other
        // helpers use.
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }

}

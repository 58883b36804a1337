/*
 * Adds no behaviour of its own to the core filters editor helper. The constructor only forwards
 * the editor activity holder.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;

public class FiltersEditorHelper extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.FiltersEditorHelper {

    public FiltersEditorHelper(EditorBaseActivityHolder holder) {
        super(holder);
    }

}

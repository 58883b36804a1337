/*
 * Photo editor screen that behaves like PhotoEditorBaseActivity but installs a
 * PhotoFiltersBaseHelper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends PhotoEditorBaseActivity {
    protected void createHelper() {
        helper = new PhotoFiltersBaseHelper(this);
    }
}

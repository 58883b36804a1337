/*
 * Editor screen subclass that supplies its own helper and sets up ads through the shared utility,
 * passing null as the second argument.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.PhotoEditorBaseHelper;

public class PhotoEditorBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

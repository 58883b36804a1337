/*
 * Filters screen subclass that supplies its own helper and sets up ads through the shared utility,
 * passing null as the second argument.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoFiltersBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoFiltersBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

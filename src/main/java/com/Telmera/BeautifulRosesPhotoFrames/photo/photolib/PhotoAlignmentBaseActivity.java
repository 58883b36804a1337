/*
 * Alignment screen subclass that sets up ads through the shared utility, passing null as the
 * second argument, when its ad hook runs.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

public class PhotoAlignmentBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoAlignmentBaseActivity {
    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Adjust screen subclass whose ad setup hook does nothing, with teardown left to the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

public class PhotoAdjustBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoAdjustBaseActivity {

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

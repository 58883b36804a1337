/*
 * Camera preview screen that works like CameraBaseActivity but uses a CameraBlenderHelper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraBlenderHelper;

public class CameraBlenderActivity extends CameraBaseActivity {
    protected void createHelper() {
        helper = new CameraBlenderHelper(this);
    }
}

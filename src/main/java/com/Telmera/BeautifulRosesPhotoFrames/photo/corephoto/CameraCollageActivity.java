/*
 * Camera preview screen that runs CameraBaseActivity's lifecycle with a CameraCollageHelper
 * instead of the base helper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraCollageHelper;

public class CameraCollageActivity extends CameraBaseActivity {
    protected void createHelper() {
        helper = new CameraCollageHelper(this);
    }
}

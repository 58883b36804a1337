/*
 * Camera screen built on CameraBaseActivity that installs a CameraPIPHelper, bound to this
 * activity, as its helper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;

public class PIPCameraBlenderActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new CameraPIPHelper(this);
    }
}

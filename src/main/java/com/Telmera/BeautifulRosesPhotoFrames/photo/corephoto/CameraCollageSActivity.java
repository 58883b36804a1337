/*
 * Camera screen driven by CameraCollageSHelper, with the self-timer, flash and resolution buttons
 * hidden after the base onCreate has run.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraCollageSHelper;

public class CameraCollageSActivity extends CameraBaseActivity {
    @Override
    protected void createHelper() {
        helper = new CameraCollageSHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.self_timer_btn).setVisibility(View.GONE);
        findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
        findViewById(R.id.camera_resolution_btn).setVisibility(View.GONE);
    }

    /**
     * Left empty so that the inherited initCameraBtns, called on resume, cannot make the flash
     * button visible again after onCreate hid it.
     */
    @Override
    public void updateCameraBtns() {
    }
}

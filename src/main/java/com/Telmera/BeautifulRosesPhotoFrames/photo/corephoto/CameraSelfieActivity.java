/*
 * Selfie preview screen that keeps CameraSelfieBaseActivity's lifecycle and layout but is driven
 * by a CameraSelfieHelper created in createHelper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraSelfieHelper;

public class CameraSelfieActivity extends CameraSelfieBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().getData();
        super.onCreate(savedInstanceState);
    }

    protected void createHelper() {
        helper = new CameraSelfieHelper(this);
    }
}

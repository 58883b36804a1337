/*
 * Camera preview screen that behaves like CameraBaseActivity but hands camera events and button
 * clicks to a CameraShapeHelper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraShapeHelper;

public class CameraShapeActivity extends CameraBaseActivity {
    @Override
    protected void createHelper() {
        helper = new CameraShapeHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

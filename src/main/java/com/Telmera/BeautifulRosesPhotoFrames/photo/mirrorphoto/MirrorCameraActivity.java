/*
 * Camera screen that shows the otherwise hidden right button and supplies MirrorCameraHelper
 * through the base class's createHelper hook.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto;

import android.os.Bundle;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.helper.MirrorCameraHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity;

public class MirrorCameraActivity extends CameraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// MirrorCameraHelper.onBtnClick answers this button by opening the mirror grid.
		View rightBtn = findViewById(R.id.camera_r1_btn);
		rightBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void createHelper() {
		helper = new MirrorCameraHelper(this);
	}
}

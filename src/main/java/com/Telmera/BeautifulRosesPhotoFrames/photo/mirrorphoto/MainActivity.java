/*
 * Home screen for the mirror flavour. It sets its own layout, opens MirrorCameraActivity for a
 * result with request code 101, and routes files to MirrorEditorActivity when curEditorType is
 * 101.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto;

import android.content.Intent;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abm_activity_home);
	}

	@Override
	protected void goCamera() {
		Intent intent = new Intent(this, MirrorCameraActivity.class);
		startActivityForResult(intent, 101);
	}
	
	@Override
	protected void goEditorActivity(File f) {
		switch (curEditorType) {
		case 101:
			goEditorActivity(f, MirrorEditorActivity.class);
			break;

		// Every other editor type keeps the base class routing.
		default:
			super.goEditorActivity(f);
			break;
		}
	}
}

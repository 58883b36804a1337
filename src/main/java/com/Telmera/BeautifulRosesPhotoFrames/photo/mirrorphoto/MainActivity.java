package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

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

		default:
			super.goEditorActivity(f);
			break;
		}
	}
}

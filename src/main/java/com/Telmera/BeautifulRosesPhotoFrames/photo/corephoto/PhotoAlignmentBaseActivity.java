/*
 * Editor backed by AlignmentBaseHelper that shows the change action, hides random, and closes
 * itself when an activity started with REQUEST_FURTURE_PROCESS returns RESULT_OK.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.AlignmentBaseHelper;

public class PhotoAlignmentBaseActivity extends PhotoEditorBaseActivity {

	public static final int REQUEST_FURTURE_PROCESS = 99;

	protected void createHelper() {
		helper = new AlignmentBaseHelper(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results never reach the base class; OK results with other request codes are
		// passed on.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_FURTURE_PROCESS:
				finish();
				return;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.action_change).setVisibility(View.VISIBLE);
		findViewById(R.id.action_random).setVisibility(View.GONE);
	}
}

/*
 * Collage editor backed by PhotoCollageFBaseHelper. It shows the add action and answers it with
 * the base class's single pickPhoto, and all other clicks go to the base class.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends PhotoEditorBaseActivity {
	
	protected void createHelper() {
		helper = new PhotoCollageFBaseHelper(this);
	}
	
	@Override
	public void onClick(View b) {
		switch (b.getId()) {
		case R.id.action_add:
			pickPhoto();
			return;
		}
		super.onClick(b);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.action_add).setVisibility(View.VISIBLE);
	}
	
}

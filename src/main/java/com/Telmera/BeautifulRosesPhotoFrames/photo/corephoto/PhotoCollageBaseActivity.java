/*
 * Collage editor that fills the empty grid slots of a PhotoCollageBaseHelper. The add action opens
 * a multi-photo picker capped at the number of empty slots. Picked paths, or a single edited file,
 * come back through onActivityResult and are given to the helper. On back, the helper is asked
 * first, and a non-empty collage needs confirmation before it is discarded.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.PhotoCollageBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {

	public static final int PHOTO_EDIT_REQUEST 		= 2001;
	protected static final int GALLERY_PIC_MULTIPLE_REQUEST = 2002;

	protected void createHelper() {
		helper = new PhotoCollageBaseHelper(this);
	}

	public void dismissViewModal() {
		((PhotoCollageBaseHelper) helper).dismissViewModal();
	}

	/**
	 * PHOTO_EDIT_REQUEST expects a File under INTENT_FILE, and GALLERY_PIC_MULTIPLE_REQUEST
	 * expects a String array under INTENT_PATHS. Other OK results go to the base class, and non-OK
	 * results are dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case PHOTO_EDIT_REQUEST:
				Bundle data1 = data.getExtras();
				File file = (File) data1.getSerializable("INTENT_FILE");
				helper.changeOrAddImage(file);
				return;
			case GALLERY_PIC_MULTIPLE_REQUEST:
				String[] paths = data.getStringArrayExtra("INTENT_PATHS");
				((PhotoCollageBaseHelper)helper).addImages(paths);
				return;
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// When the helper returns false, it has kept the back press, so the activity does nothing
		// further.
		if (!helper.onBackPressed()) {
			return;
		}
		
		if (!((PhotoCollageBaseHelper) helper).isEmpty()) {
			// The activity finishes only on the positive ok button; cancel leaves the collage
			// open.
			Message m = Message.obtain(new Handler() {
				public void handleMessage(Message msg) {
					if (msg.arg1 == DialogInterface.BUTTON_POSITIVE) {
						finish();
					}
				}
			});

			AppAlertDialog deleteDialog = new AppAlertDialog(
					this, R.string.title_warning,R.string.str_quit_without_saving, android.R.string.cancel, android.R.string.ok, m);

			deleteDialog.show();
			
			return;
		}
		finish();
	}

	@Override
	public void onClick(View b) {
		switch (b.getId()) {
		case R.id.action_add:
			// For example, a 4-slot grid with 1 slot filled gives 3, so the picker allows at most
			// 3 photos; when the count is 0, a toast is shown instead.
			int avaiableGrids = ((PhotoCollageBaseHelper) helper).getNumOfEmptyOverlays();
			if (avaiableGrids > 0) {
				pickMultiplePhotos(avaiableGrids);
			} else {
				AppUtils.showToast(this, getString(R.string.str_all_grids_filled));
			}
			return;
		}
		super.onClick(b);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.action_add).setVisibility(View.VISIBLE);	
	}
	
	
	/**
	 * MultiPhotoPickerActivity receives the cap under INTENT_MULTIPLE_PICK_MAX_NUM, and its result
	 * returns under GALLERY_PIC_MULTIPLE_REQUEST.
	 */
	protected void pickMultiplePhotos(int max) {
		Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
		intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", max);
		startActivityForResult(intent, GALLERY_PIC_MULTIPLE_REQUEST);
	}	
}

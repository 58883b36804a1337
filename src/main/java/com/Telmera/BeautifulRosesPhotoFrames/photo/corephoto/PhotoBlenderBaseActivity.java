/*
 * Editor that only supplies PhotoBlenderBaseHelper; everything else comes from
 * PhotoEditorBaseActivity.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoBlenderBaseHelper;

public class PhotoBlenderBaseActivity extends PhotoEditorBaseActivity {

	protected void createHelper() {
		helper = new PhotoBlenderBaseHelper(this);
	}

}

/*
 * Sets the base photo editor up as the mirror editor by making a MirrorEditorHelper the helper in
 * createHelper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto;

import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.helper.MirrorEditorHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoEditorBaseActivity;

public class MirrorEditorActivity extends PhotoEditorBaseActivity {

	@Override
	protected void createHelper() {
		helper = new MirrorEditorHelper(this);
	}
}

/*
 * Photo editor screen that uses a PhotoShapeBaseHelper in place of the default helper and shows
 * the change and random buttons.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoShapeBaseHelper;

public class PhotoShapeBaseActivity extends PhotoEditorBaseActivity {

	protected void createHelper() {
		helper = new PhotoShapeBaseHelper(this);
	}

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		LinearLayout change = (LinearLayout) findViewById(R.id.action_change);
		LinearLayout random = (LinearLayout) findViewById(R.id.action_random);

		// The base onCreate has already inflated the layout and wired these buttons, so only their
		// visibility is set here; their clicks go to pickPhoto and helper.randomOperations.
		change.setVisibility(View.VISIBLE);
		random.setVisibility(View.VISIBLE);
	}
}

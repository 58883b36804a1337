/*
 * Photo editor screen driven by CollageEditorBaseHelper. Once the inherited onCreate has run, it
 * hides the change action and shows the random action, so the editor offers random collage changes
 * instead.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage.CollageEditorBaseHelper;

public class CollageEditorBaseActivity extends PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new CollageEditorBaseHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.action_change).setVisibility(View.GONE);
        findViewById(R.id.action_random).setVisibility(View.VISIBLE);
    }
}

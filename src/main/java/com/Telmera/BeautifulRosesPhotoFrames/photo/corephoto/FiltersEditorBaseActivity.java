/*
 * Photo editor screen driven by FiltersEditorHelper. After the inherited onCreate it swaps the
 * change action for the random action, so the random button is visible and the change button is
 * hidden.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.FiltersEditorHelper;

public class FiltersEditorBaseActivity extends PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new FiltersEditorHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.action_change).setVisibility(View.GONE);
        findViewById(R.id.action_random).setVisibility(View.VISIBLE);
    }
}

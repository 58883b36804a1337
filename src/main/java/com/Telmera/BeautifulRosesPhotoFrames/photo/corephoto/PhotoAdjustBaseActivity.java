/*
 * Adjustment editor that puts a PhotoAdjustBaseHelper into the shared editor base. It shows only
 * the reset action and routes reset taps to the helper, while other clicks go to the base class.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoAdjustBaseHelper;

public class PhotoAdjustBaseActivity extends PhotoEditorBaseActivity {

    /**
     * The reset cast in onClick depends on the helper being this type.
     */
    protected void createHelper() {
        helper = new PhotoAdjustBaseHelper(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception from the reset or the base click handler is logged and shown as a short
        // toast instead of crashing the screen.
        try {


        switch (v.getId()) {
            case R.id.action_reset:
                ((PhotoAdjustBaseHelper) helper).resetParams();
                return;
        }
        super.onClick(v);
        }
        catch (Exception ex)
        {
            Log.e("PhotoAdjustBaseActivity", "Action failed", ex);
            Toast.makeText(this, "Action failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout actionRandom = (LinearLayout) findViewById(R.id.action_random);
        LinearLayout actionReset = (LinearLayout)findViewById(R.id.action_reset);
        LinearLayout actionChange = (LinearLayout)findViewById(R.id.action_change);

        // Reset is the only action offered; change and random are hidden.
        actionReset.setVisibility(View.VISIBLE);
        actionChange.setVisibility(View.GONE);
        actionRandom.setVisibility(View.GONE);
    }
}

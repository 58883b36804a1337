/*
 * Subclass of the core photo screen that sends its edit, adjust and shape actions to concrete
 * editor screens. Each action packs the current file into an intent three ways (as a single file,
 * as a one-element file array, and with a done-to-finish flag) and starts the target for a result.
 * All three use request code 1, so their results arrive under the same code.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;

import java.io.File;

public class PhotoActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoActivity {

    private static final int REQUEST_CODE_SHARE_TO_MESSENGER = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void editPhoto() {
        // The mirror editor is addressed by an explicit component name inside this app's own
        // package, so the class-name string must match that activity's full name exactly.
        String packageName = AppUtils.getPackageInfo(this).packageName;
        Intent intent = new Intent();
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        intent.setComponent(new ComponentName(packageName,
                "com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.MirrorEditorActivity"));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void adjustPhoto() {
        // Adjust and shape screens are started by class reference, using the subclasses in this
        // package rather than the core ones.
        Intent intent = new Intent(PhotoActivity.this,
                PhotoAdjustBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);
    }

    @Override
    protected void shapeEditPhoto() {
        Intent intent = new Intent(PhotoActivity.this,
                PhotoShapeBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);
    }

    protected void shareToMessenger() {
    }

}

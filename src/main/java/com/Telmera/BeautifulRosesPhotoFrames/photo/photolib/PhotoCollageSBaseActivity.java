/*
 * Collage screen subclass that installs its own collage helper and leaves ad setup empty. It picks
 * pictures through the multi-photo picker in this package.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.collage.PhotoCollageSBaseHelper;

public class PhotoCollageSBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoCollageSBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoCollageSBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void pickMultiplePhotos(int maxCount) {
        Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
        intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxCount);
        startActivityForResult(intent, 2002);
    }
}

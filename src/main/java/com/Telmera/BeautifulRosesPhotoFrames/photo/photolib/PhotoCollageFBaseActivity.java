/*
 * Variant collage screen subclass whose only added behaviour is supplying its own helper through
 * createHelper. Its ad hook is empty and teardown is inherited from the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoCollageFBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoCollageFBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

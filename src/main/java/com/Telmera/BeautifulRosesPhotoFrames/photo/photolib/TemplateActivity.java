/*
 * Adds ad set-up to the core template screen and picks the collage screen for a layout: ICurve
 * layouts go to PhotoCollageSBaseActivity and all other layouts go to PhotoCollageBaseActivity.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;

public class TemplateActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.TemplateActivity {

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public Class getCollageActivity(ILayout layout) {
        if (layout instanceof ICurve)
            return PhotoCollageSBaseActivity.class;
        return PhotoCollageBaseActivity.class;
    }
}

/*
 * Core camera settings screen whose only added step starts ads through Utils.initAds.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

public class CameraSettingsActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSettingsActivity {

  @Override
  protected void initAdv() {
    Utils.initAds(this, null);
  }

}

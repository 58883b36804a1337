/*
 * Gives the core CameraCollageSActivity screen its CameraCollageSHelper and starts ads through
 * Utils.initAds; onDestroy only calls the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.CameraCollageSHelper;

public class CameraCollageSActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraCollageSActivity {
  @Override
  protected void createHelper() {
    helper = new CameraCollageSHelper(this);
  }

  @Override
  protected void initAdv() {
    Utils.initAds(this, null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}

/*
 * Gives the core camera screen its CameraBaseHelper and starts ads through Utils.initAds;
 * onDestroy only calls the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.CameraBaseHelper;

public class CameraBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity {
  @Override
  protected void createHelper() {
    helper = new CameraBaseHelper(this);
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

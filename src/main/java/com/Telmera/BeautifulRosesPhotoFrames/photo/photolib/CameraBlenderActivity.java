/*
 * Gives the core blender camera screen its CameraBlenderHelper and starts ads through
 * Utils.initAds; onDestroy only calls the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.CameraBlenderHelper;

public class CameraBlenderActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBlenderActivity {
  @Override
  protected void createHelper() {
    helper = new CameraBlenderHelper(this);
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

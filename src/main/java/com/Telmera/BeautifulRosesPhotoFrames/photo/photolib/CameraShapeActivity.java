/*
 * Gives the core shape camera screen its CameraShapeHelper and starts ads through Utils.initAds;
 * onDestroy only calls the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.CameraShapeHelper;

public class CameraShapeActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraShapeActivity {
  @Override
  protected void createHelper() {
    helper = new CameraShapeHelper(this);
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

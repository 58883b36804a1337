/*
 * Gives the core collage camera screen its CameraCollageHelper; initAdv is left empty, so no ads
 * are started here.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.CameraCollageHelper;

public class CameraCollageActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraCollageActivity {
  @Override
  protected void createHelper() {
    helper = new CameraCollageHelper(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initAdv() {
  }
}

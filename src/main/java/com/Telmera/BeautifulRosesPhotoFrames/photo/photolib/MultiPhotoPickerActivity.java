/*
 * Core multi-photo picker with an empty initAdv, so it starts no ads; onDestroy only calls the
 * parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

public class MultiPhotoPickerActivity
    extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.MultiPhotoPickerActivity {

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initAdv() {
  }
}

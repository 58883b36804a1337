/*
 * Gives the core filters editor its FiltersEditorHelper; initAdv is empty, so no ads are started
 * here.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.FiltersEditorHelper;

public class FiltersEditorBaseActivity
    extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.FiltersEditorBaseActivity {

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void createHelper() {
    helper = new FiltersEditorHelper(this);
  }

  protected void initAdv() {

  }
}

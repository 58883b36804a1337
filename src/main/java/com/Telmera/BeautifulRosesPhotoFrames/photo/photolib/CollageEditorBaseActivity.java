/*
 * Gives the core collage editor its CollageEditorBaseHelper and starts ads through Utils.initAds;
 * onDestroy only calls the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.collage.CollageEditorBaseHelper;

public class CollageEditorBaseActivity
    extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CollageEditorBaseActivity {

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void createHelper() {
    helper = new CollageEditorBaseHelper(this);
  }

  protected void initAdv() {
    Utils.initAds(this, null);
  }

}

/*
 * Local gallery screen that opens this package's PhotoActivity for a chosen photo and switches to
 * the camera screen named in resources. The camera button builds the target component from the
 * app's package name and a string resource, then closes the gallery.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;

public class GalleryActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.GalleryActivity {

  private static final String TAG = "GalleryActivity";

  @Override
  protected void goPhotoActivity(int position, boolean isAfterEdit) {
    // Position and the after-edit flag travel as extras for PhotoActivity to read.
    Intent intent = new Intent(this, PhotoActivity.class);
    intent.putExtra("INTENT_POSITION", position);
    intent.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
    startActivity(intent);
  }

  public void onBtnClick(View view) {
    int id = view.getId();

    if (id == R.id.btn_gallery_camera) {

      // Camera activity class name is configured in resources, relative to the package
      String ns = AppUtils.getPackageInfo(this).packageName;
      Intent intent = new Intent();
      // Class name is package name plus "." plus the camera_class string, so that string must be a
      // class path relative to the package.
      intent.setComponent(
          new ComponentName(ns, ns + "." + getString(R.string.camera_class)));
      startActivity(intent);
      // The gallery closes after the camera starts.
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}

/*
 * Two-photo container screen that plugs in MultiPhotoPickerActivity for picking and
 * PhotoBlenderBaseActivity for blending, whatever class the parent passes. Single-photo work goes
 * to FiltersEditorBaseActivity for a result.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.content.Intent;

import java.io.File;

public class Photo2ContainerActivity
    extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.Photo2ContainerActivity {

  @Override
  protected void goPick2Photos(Class filtersEditor) {
    super.goPick2Photos(MultiPhotoPickerActivity.class);
  }

  @Override
  protected void goBlenderEditor(Class blenderEditor) {
    super.goBlenderEditor(PhotoBlenderBaseActivity.class);
  }

  @Override
  protected void goProcPhoto(int requestCode, File oldFile, File destFile) {
    // Sends the source as a one-element INTENT_FILES array and destFile as the output, and sets
    // INTENT_DONE_TO_FINISH true; the caller's requestCode comes back with the result.
    Intent intent = new Intent(this, FiltersEditorBaseActivity.class);
    intent.putExtra("INTENT_FILE", destFile);
    intent.putExtra("INTENT_DONE_TO_FINISH", true);
    intent.putExtra("INTENT_FILES", new File[]{oldFile});
    startActivityForResult(intent, requestCode);
  }
}

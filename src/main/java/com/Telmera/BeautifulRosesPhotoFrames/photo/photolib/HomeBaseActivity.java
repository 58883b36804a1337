/*
 * Home screen built on the core HomeBaseActivity that sets its own layout and maps each navigation
 * hook to this package's concrete activities. Camera screens start with request code 101, and
 * results with code 103 carry INTENT_PATHS that open a collage editor. Multi-photo picking always
 * uses MultiPhotoPickerActivity, and the single-photo editor is chosen from curEditorType.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.content.Intent;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.R;

import java.io.File;

public class HomeBaseActivity extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.HomeBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.abm_activity_home);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private String TAG = "HomeBaseActivity";

  @Override
  protected void goCamera() {
    // Opens the core CameraBaseActivity directly, not the subclass in this package.
    startActivityForResult(new Intent(this,
        com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity.class), 101);
  }

  @Override
  protected void goBlenderCamera() {
    startActivityForResult(new Intent(this, CameraBlenderActivity.class),
        101);
  }

  @Override
  protected void goShapeCamera() {
    startActivityForResult(new Intent(this, CameraShapeActivity.class),
        101);
  }

  @Override
  protected void goBlenderEditor() {
    startActivity(new Intent(this, Photo2ContainerActivity.class));
  }

  @Override
  protected void goCollageCamera() {
    startActivityForResult(new Intent(this, CameraCollageActivity.class),
        101);
  }

  @Override
  protected void goLocalGallery() {
    startActivity(new Intent(this, GalleryActivity.class));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results that are not RESULT_OK are dropped here and never reach the parent.
    if (resultCode == RESULT_OK) {
      if (requestCode == 103) {
        String[] paths = data.getStringArrayExtra("INTENT_PATHS");

        // The free-collage flag calls the parent directly with PhotoCollageFBaseActivity, because
        // this class's own goCollageEditor would swap in PhotoCollageBaseActivity.
        if (data.getBooleanExtra("INTENT_FOR_FREE_COLLAGE", false)) {
          super.goCollageEditor(paths, PhotoCollageFBaseActivity.class);
        } else {
          goCollageEditor(paths, PhotoCollageBaseActivity.class);
        }
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  protected void goCollageEditor(String[] paths, Class collageEditor) {
    // The class passed in is ignored; every call through this override opens
    // PhotoCollageBaseActivity.
    super.goCollageEditor(paths, PhotoCollageBaseActivity.class);
  }

  @Override
  protected void pickMultiplePhotos(int requestCode, Class filtersEditor) {
    super.pickMultiplePhotos(requestCode, MultiPhotoPickerActivity.class);
  }

  @Override
  protected void goEditorActivity(File file) {
    Class editorClass;
    // Type 101 opens PhotoEditorBaseActivity; any other value, including an unset one, opens
    // PhotoShapeBaseActivity.
    switch (curEditorType) {
      case 101:
        editorClass = PhotoEditorBaseActivity.class;
        break;
      default:
        editorClass = PhotoShapeBaseActivity.class;
        break;
    }

    goEditorActivity(file, editorClass);
  }

  @Override
  protected void goTemplates() {
    startActivity(new Intent(this, TemplateActivity.class));
  }
}

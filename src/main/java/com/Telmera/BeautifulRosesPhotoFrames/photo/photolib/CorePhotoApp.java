/*
 * Application subclass of the core photo app whose onCreate only calls the parent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

public class CorePhotoApp extends com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CorePhotoApp {

  @Override
  public void onCreate() {
    super.onCreate();
  }
}

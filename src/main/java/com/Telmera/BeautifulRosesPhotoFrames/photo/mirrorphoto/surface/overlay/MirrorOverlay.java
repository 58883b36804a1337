/*
 * Sets up an OpenGL overlay for mirror photos, passing fixed 0 and 1 to the parent constructor and
 * switching off translate, rotate and scale.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.overlay;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;

public class MirrorOverlay extends OpenGLOverlay {

  public MirrorOverlay(String type, int result, int srcWidth, int srcHeight) {
    super(type, 0, result, srcWidth, srcHeight, 1);
    enableTranslate = false;
    enableRotate = false;
    enableScale = false;
  }
}

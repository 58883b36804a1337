/*
 * Application class that inherits CorePhotoApp from the photolib package and adds string keys;
 * they are instance fields, so code reads them through the application object.
 */
package com.Telmera.BeautifulRosesPhotoFrames.grid;

import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CorePhotoApp;

public class CollegeApplication extends CorePhotoApp {

    // Intent-extra keys under which share/* hand a picture to ChooserActivity
    public final String MIRROR = "MIRROR";
    public final String COLLAGE = "COLLAGE";
    public final String SHAPE = "SHAPE";
    public final String BLENDER = "BLENDER";
    public final String PIP = "PIP";
    public final String BLENDER_BG = "BLENDER_BG";
    public final String OVERLAY = "OVERLAY";
}

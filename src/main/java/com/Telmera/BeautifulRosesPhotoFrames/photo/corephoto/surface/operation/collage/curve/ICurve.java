/*
 * Adds curve drawing to the layout contract. Implementations build paths for a given width and
 * height, then draw them and a border onto a Canvas, using two shared border-mask constants.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;

public interface ICurve extends ILayout {
    public static final int BORDER_MASK_VALUE = 10;
    public static final int BORDER_MASK_WIDTH = 15;

    void drawBorder(Canvas canvas, int i);

    void drawPaths(Canvas canvas);

    void initPaths(int width, int height);
}

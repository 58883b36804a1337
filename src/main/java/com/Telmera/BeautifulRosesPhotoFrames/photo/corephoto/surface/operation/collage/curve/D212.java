/*
 * Builds two point lists, left and right, given as values from 0 to 1 for the inherited drawPath.
 * They share the vertical line x = 0.5 from height 0 to 0.8, so their top edges rise from 0.2 to 0
 * at the middle and their bottom edges rise from 1.0 to 0.8.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D212 extends AbstractCurve {


    @Override
    public void initPaths(int controllerWidth, int controllerHeight) {
        super.initPaths(controllerWidth, controllerHeight);
        paths = new Path[2];

        float[] xs = {0.0f, 0.5f, 0.5f, 0.0f};
        float[] ys = {0.2f, 0.0f, 0.8f, 1.0f};

        paths[0] = drawPath(xs, ys);

        float[] xs2 = {0.5f, 1.0f, 1.0f, 0.5f};
        float[] ys2 = {0.0f, 0.2f, 1.0f, 0.8f};

        paths[1] = drawPath(xs2, ys2);
    }


    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}

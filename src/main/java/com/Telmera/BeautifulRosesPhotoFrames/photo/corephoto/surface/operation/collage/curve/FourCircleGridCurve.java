/*
 * Builds four equal circular slots, one per quarter of the canvas, through the inherited
 * drawCircle helper. The three string getters return null, so callers get no path, image or name
 * from this layout.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * ------------------------------------
 * |                |                 |
 * |                |                 |
 * |                |                 |
 * |                |                 |
 * |---------------------------------|
 * |                |                 |
 * |                |                 |
 * |                |                 |
 * |                |                 |
 * -----------------------------------
 */

public class FourCircleGridCurve extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // All four use 0.24 and differ only in position. Index order is row-wise here: 1 is (0.75,
        // 0.25) and 2 is (0.25, 0.75), unlike the column-wise star layouts.
        paths[0] = drawCircle(0.25f, 0.25f, 0.24f);
        paths[1] = drawCircle(0.75f, 0.25f, 0.24f);
        paths[2] = drawCircle(0.25f, 0.75f, 0.24f);
        paths[3] = drawCircle(0.75f, 0.75f, 0.24f);
    }


    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }
}

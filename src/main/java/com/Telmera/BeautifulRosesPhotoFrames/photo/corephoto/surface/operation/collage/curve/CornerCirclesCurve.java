/*
 * Builds four circular collage slots, one passed each canvas corner point (0, 0), (0, 1), (1, 0)
 * and (1, 1), all with the same 0.49. The three string getters return null, so callers get no
 * path, image or name from this layout.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * ------------------------------------
 * |                                 |
 * |                                 |
 * |                                 |
 * |                                 |
 * |---------------------------------|
 * |                                 |
 * |                                 |
 * |                                 |
 * |                                 |
 * -----------------------------------
 */

public class CornerCirclesCurve extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Slot order runs down the left corners first and then the right ones, so index 1 is the
        // point (0, 1), not (1, 0).
        paths[0] = drawCircle(0, 0, 0.49f);
        paths[1] = drawCircle(0, 1, 0.49f);
        paths[2] = drawCircle(1, 0, 0.49f);
        paths[3] = drawCircle(1, 1, 0.49f);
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

/*
 * Builds four twelve-pointed star slots, one per quarter of the canvas, through the inherited
 * drawStar helper. The three string getters return null, so callers get no path, image or name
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

public class TwelvePointStarCurve extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Every call passes the same 0.25, 0.15 and count 12, so the stars differ only in
        // position. Index order is column-wise: 1 is (0.25, 0.75) and 2 is (0.75, 0.25).
        paths[0] = drawStar(0.25f, 0.25f, 0.25f, 0.15f, 12);
        paths[1] = drawStar(0.25f, 0.75f, 0.25f, 0.15f, 12);
        paths[2] = drawStar(0.75f, 0.25f, 0.25f, 0.15f, 12);
        paths[3] = drawStar(0.75f, 0.75f, 0.25f, 0.15f, 12);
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

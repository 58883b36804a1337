/*
 * Single-part mask shaped as a diamond whose corners touch the middle of each canvas edge.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C111 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[1];

        // Points run clockwise from top centre; at 200×100 they become (100,0), (200,50),
        // (100,100) and (0,50).
        float[] xPos = {0.5f, 1f, 0.5f, 0};
        float[] yPos = {0, 0.5f, 1, 0.5f};

        paths[0] = drawPath(xPos, yPos);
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

/*
 * Single-part triangular mask with its apex at the top centre and its base across the full width.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C113 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        float[] xPos = {0.5f, 0, 1f};
        // The base sits at 0.9 of the height, which leaves the bottom tenth outside the part.
        float[] yPos = {0, 0.9f, 0.9f};
        paths = new Path[1];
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

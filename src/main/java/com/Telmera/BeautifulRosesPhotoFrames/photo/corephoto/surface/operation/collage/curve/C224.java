/*
 * Two-part mask of two separate circles: a larger one toward the top-right and a smaller one
 * toward the bottom-left.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C224 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // The centres differ by 0.41 on each axis, about 0.58 apart on a square canvas, which is
        // beyond the 0.55 sum of the radii.
        paths[0] = drawCircle(0.68f, 0.32f, 0.3f);
        paths[1] = drawCircle(0.27f, 0.73f, 0.25f);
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

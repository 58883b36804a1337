/*
 * Single-part mask of a seven-pointed star with short points.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C124 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[1];
        // The inner radius of 0.4 is four fifths of the outer, so the notches are shallow: 50 and
        // 40 px from the centre at 100 px width.
        paths[0] = drawStar(0.5f, 0.5f, 0.5f, 0.4f, 7);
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

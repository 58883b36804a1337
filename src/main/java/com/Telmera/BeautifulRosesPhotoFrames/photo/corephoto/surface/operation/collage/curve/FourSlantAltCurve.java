/*
 * Splits the frame into four areas along a slanted line from (0.7,0) to (0.3,1). Each side of that
 * line is cut once more, at heights that differ between the two sides. All points on the slant
 * satisfy x = 0.7 − 0.4·y.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class FourSlantAltCurve extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[4];
        // The point (0.46,0.6) lies on the slant: 0.7 − 0.4·0.6 = 0.46. The left side is cut from
        // (0,0.4) to that point.
        paths[0] = drawPath(new float[] {0, 0.7f, 0.46f, 0}, new float[] {0, 0, 0.6f, 0.4f});
        paths[1] = drawPath(new float[] {0, 0.46f, 0.3f, 0}, new float[] {0.4f, 0.6f, 1, 1});
        // On the right side, (0.54,0.4) is on the slant: 0.7 − 0.4·0.4 = 0.54. The right-hand cut
        // runs from there to (1,0.6).
        paths[2] = drawPath(new float[] {0.7f, 1, 1, 0.54f}, new float[] {0, 0, 0.6f, 0.4f});
        paths[3] = drawPath(new float[] {0.54f, 1, 1, 0.3f}, new float[] {0.4f, 0.6f, 1, 1});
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

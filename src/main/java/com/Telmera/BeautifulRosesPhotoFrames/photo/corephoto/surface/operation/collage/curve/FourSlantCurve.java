/*
 * Splits the frame into four areas along a slanted line from (0.3,0) to (0.7,1). This is the
 * mirror image of the alternate slant layout, with points on the line satisfying x = 0.3 + 0.4·y.
 * A cross-cut on each side of the line makes the four areas.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class FourSlantCurve extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[4];
        // The point (0.46,0.4) is on the slant: 0.3 + 0.4·0.4 = 0.46. The left-hand cut runs from
        // there to (0,0.6).
        paths[0] = drawPath(new float[] {0, 0.3f, 0.46f, 0}, new float[] {0, 0, 0.4f, 0.6f});
        paths[1] = drawPath(new float[] {0, 0.46f, 0.7f, 0}, new float[] {0.6f, 0.4f, 1, 1});
        // The right-hand cut starts at (0.54,0.6) on the slant, since 0.3 + 0.4·0.6 = 0.54, and
        // ends at (1,0.4).
        paths[2] = drawPath(new float[] {0.3f, 1, 1, 0.54f}, new float[] {0, 0, 0.4f, 0.6f});
        paths[3] = drawPath(new float[] {1, 1, 0.7f, 0.54f}, new float[] {0.4f, 1, 1, 0.6f});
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

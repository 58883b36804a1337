/*
 * Splits the frame into four areas whose edges turn at the one-third and two-thirds marks, given
 * as 0.33 and 0.66. The two five-point areas, at the top-left and bottom-right, wrap around the
 * centre. The two four-point strips fill the top-right and bottom-left.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class FourPetalCurve extends AbstractCurve {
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

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[4];
        // Five points: (0,0), (0.33,0), (0.66,0.33), (0.33,0.66), (0,0.66). The corner at
        // (0.66,0.33) is shared with indexes 1 and 3.
        paths[0] = drawPath(new float[] {0, 0.33f, 0.66f, 0.33f, 0}, new float[] {0, 0, 0.33f, 0.66f, 0.66f});
        paths[1] = drawPath(new float[] {0.33f, 1, 1, 0.66f}, new float[] {0, 0, 0.33f, 0.33f});
        // The values 0.33 and 0.66 add up to 0.99, not 1. Edges meant to meet at the thirds
        // therefore line up only approximately.
        paths[2] = drawPath(new float[] {0, 0.33f, 0.66f, 0}, new float[] {0.66f, 0.66f, 1, 1});
        paths[3] = drawPath(new float[] {0.66f, 1, 1, 0.66f, 0.33f}, new float[] {0.33f, 0.33f, 1, 1, 0.66f});
    }
}

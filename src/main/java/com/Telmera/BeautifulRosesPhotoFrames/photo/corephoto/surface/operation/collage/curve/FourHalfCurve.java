/*
 * Splits the frame into four areas that meet along a short horizontal segment at y = 0.5, running
 * from x = 0.4 to x = 0.6. The shapes are a top quadrilateral, a left triangle, a bottom
 * quadrilateral and a right triangle. Border drawing is inherited.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class FourHalfCurve extends AbstractCurve {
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
        // The top area narrows from the full top edge down to the segment from (0.4,0.5) to
        // (0.6,0.5). The bottom area, index 2, mirrors it from the lower edge.
        paths[0] = drawPath(new float[] {0, 1, 0.6f, 0.4f}, new float[] {0, 0, 0.5f, 0.5f});
        paths[1] = drawPath(new float[] {0, 0.4f, 0}, new float[] {0, 0.5f, 1});
        paths[2] = drawPath(new float[] {0, 0.4f, 0.6f, 1}, new float[] {1, 0.5f, 0.5f, 1});
        // The right triangle runs from the segment's right end (0.6,0.5) to both right-hand
        // corners. It mirrors the left triangle at index 1.
        paths[3] = drawPath(new float[] {0.6f, 1, 1}, new float[] {0.5f, 0, 1});
    }
}

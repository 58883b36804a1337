/*
 * Splits the frame into three horizontal bands. Their borders are V-shaped: each starts at y = 0.3
 * or y = 0.6 at the sides and dips by 0.1 at x = 0.5.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class ZigzagCurve extends AbstractCurve {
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
        paths = new Path[3];
        paths[0] = drawPath(new float[] {0, 1, 1, 0.5f, 0}, new float[] {0, 0, 0.3f, 0.4f, 0.3f});
        // The middle band has six points because both borders bend. It follows (0,0.3), (0.5,0.4),
        // (1,0.3) on top and (1,0.6), (0.5,0.7), (0,0.6) underneath.
        paths[1] = drawPath(new float[] {0, 0.5f, 1, 1, 0.5f, 0}, new float[] {0.3f, 0.4f, 0.3f, 0.6f, 0.7f, 0.6f});
        paths[2] = drawPath(new float[] {0, 0.5f, 1, 1, 0}, new float[] {0.6f, 0.7f, 0.6f, 1, 1});
    }
}

/*
 * Same four 0.25-tall bands as D411 with the x lists swapped, so band one starts at (0.2, 0) and
 * its top edge is shifted 0.2 right.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 四块拼图的曲线
 */
public class D412 extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];

        // 水平切分4块
        float[] xSpanX1 = {0.2f, 1.0f,
                0.8f, 0.0f};
        float[] ySpanY1 = {0.0f, 0.0f,
                0.25f, 0.25f};
        paths[0] = drawPath(xSpanX1, ySpanY1);

        float[] xSpanX2 = {0.0f, 0.8f,
                1.0f, 0.2f};
        float[] ySpanY2 = {0.25f, 0.25f,
                0.5f, 0.5f};
        // Band two's top edge, (0, 0.25) to (0.8, 0.25), is band one's bottom edge; the same
        // pairing repeats at y = 0.5 and 0.75.
        paths[1] = drawPath(xSpanX2, ySpanY2);

        float[] xSpanX3 = {0.2f, 1.0f,
                0.8f, 0.0f};
        float[] ySpanY3 = {0.5f, 0.5f,
                0.75f, 0.75f};
        paths[2] = drawPath(xSpanX3, ySpanY3);

        float[] xSpanX4 = {0.0f, 0.8f,
                1.0f, 0.2f};
        float[] ySpanY4 = {0.75f, 0.75f,
                1.0f, 1.0f};
        // Bottom corners (1, 1) and (0.2, 1) make the last band's bottom edge span x 0.2 to 1.
        paths[3] = drawPath(xSpanX4, ySpanY4);
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}

/*
 * Divides the frame into an upper rectangle spanning x 0 to 0.8 and a lower slanted piece, meeting
 * along y = 0.6.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 两块拼图里的曲线
 */
public class D222 extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // Set after super.initPaths, so this two-slot array replaces whatever the superclass left
        // in paths.
        paths = new Path[2];

        // 第一块图形
        float[] xSpanX_o_1 = {0.0f, 0.8f,
                0.8f, 0.0f};

        float[] ySpanY_o_1 = {0.0f, 0.0f,
                0.6f, 0.6f};

        paths[0] = drawPath(xSpanX_o_1, ySpanY_o_1);

        // 第二块图形
        float[] xSpanX_o_2 = {0.0f, 0.8f,
                1.0f, 0.2f};

        float[] ySpanY_o_2 = {0.6f, 0.6f,
                1.0f, 1.0f};

        // Top edge (0, 0.6) to (0.8, 0.6) matches the rectangle; the bottom runs from x 0.2 to 1.
        paths[1] = drawPath(xSpanX_o_2, ySpanY_o_2);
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

/*
 * Stacks three slanted bands down the frame, split at y = 0.333 and 0.666. Bands one and three use
 * x list {0, 0.8, 1, 0.2} and band two uses {0.2, 1, 0.8, 0}, so each band's bottom edge is the
 * next one's top edge.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 三块拼图的曲线
 */
public class D311 extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[3];

        // 三块图形

        // 第一块Path
        float[] xSpanX1 = {0.0f, 0.8f,
                1.0f, 0.2f};

        float[] ySpanY1 = {0.0f, 0.0f,
                0.333f, 0.333f};

        paths[0] = drawPath(xSpanX1, ySpanY1);

        // 第二块Path
        float[] xSpanX2 = {0.2f, 1.0f,
                0.8f, 0.0f};

        float[] ySpanY2 = {0.333f, 0.333f,
                0.666f, 0.666f};

        paths[1] = drawPath(xSpanX2, ySpanY2);

        // 第三块Path
        float[] xSpanX3 = {0.0f, 0.8f,
                1.0f, 0.2f};

        // 0.666 is not exactly two thirds, so this band is 0.334 tall against 0.333 for the
        // others.
        float[] ySpanY3 = {0.666f, 0.666f,
                1.0f, 1.0f};

        paths[2] = drawPath(xSpanX3, ySpanY3);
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

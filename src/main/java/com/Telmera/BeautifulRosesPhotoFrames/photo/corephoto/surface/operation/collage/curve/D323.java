/*
 * Builds a left piece spanning x 0 to 0.5 and two right pieces stacked at x 0.5 to 1, all with
 * edges tilted by 0.2. The right pieces meet along (1, 0.4) to (0.5, 0.6).
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D323 extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[3];

        // 第一块
        float[] xSpanX1 = {0.5f, 1.0f,
                1.0f, 0.5f};

        float[] ySpanY1 = {0.2f, 0.0f,
                0.4f, 0.6f};

        paths[0] = drawPath(xSpanX1, ySpanY1);

        // 第二块
        float[] xSpanX2 = {0.0f, 0.5f,
                0.5f, 0.0f};

        float[] ySpanY2 = {0.2f, 0.4f,
                0.8f, 0.6f};

        // Corners (0, 0.2), (0.5, 0.4), (0.5, 0.8), (0, 0.6): a parallelogram 0.4 tall that sits
        // 0.2 higher at x = 0 than at x = 0.5.
        paths[1] = drawPath(xSpanX2, ySpanY2);

        // 第三块
        float[] xSpanX3 = {0.5f, 1.0f,
                1.0f, 0.5f};

        float[] ySpanY3 = {0.6f, 0.4f,
                0.8f, 1.0f};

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

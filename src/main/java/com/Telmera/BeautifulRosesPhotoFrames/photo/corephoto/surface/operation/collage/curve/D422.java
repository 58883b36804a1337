/*
 * D421 flipped top to bottom, with every y replaced by 1 - y. This gives two upward-pointing
 * chevrons, each a left and a right piece meeting on x = 0.5, kept 0.1 apart vertically.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 四块拼图的曲线
 */
public class D422 extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // 四块路径

        // 第一块图形
        float[] xSpanX1 = {0.0f, 0.5f,
                0.5f, 0.0f};
        float[] ySpanY1 = {1.0f, 0.7f,
                0.4f, 0.7f};
        // Corners (0, 1), (0.5, 0.7), (0.5, 0.4), (0, 0.7). The pieces go bottom left, bottom
        // right, top right, top left, so paths[0] and paths[1] form the lower chevron and paths[2]
        // and paths[3] the upper one.
        paths[0] = drawPath(xSpanX1, ySpanY1);

        // 第二块图形
        float[] xSpanX2 = {0.5f, 1.0f,
                1.0f, 0.5f};
        float[] ySpanY2 = {0.7f, 1.0f,
                0.7f, 0.4f};
        paths[1] = drawPath(xSpanX2, ySpanY2);

        // 第三块图形
        float[] xSpanX3 = {0.5f, 1.0f,
                1.0f, 0.5f};
        float[] ySpanY3 = {0.3f, 0.6f,
                0.3f, 0.0f};
        paths[2] = drawPath(xSpanX3, ySpanY3);

        // 第四块图形
        float[] xSpanX4 = {0.0f, 0.5f,
                0.5f, 0.0f};
        float[] ySpanY4 = {0.6f, 0.3f,
                0.0f, 0.3f};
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

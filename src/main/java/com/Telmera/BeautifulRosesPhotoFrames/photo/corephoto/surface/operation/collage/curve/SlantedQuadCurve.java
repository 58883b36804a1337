/*
 * Cuts the canvas into four four-sided pieces that all meet at (0.5, 0.5), as corner lists passed
 * to the inherited drawPath helper. The three string getters return null.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 倾斜四边形交叉
 */

public class SlantedQuadCurve extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Each piece's border points are reused by its neighbours: (0.3, 0) for slots 0 and 1, (0,
        // 0.7) for slots 0 and 2, (1, 0.3) for slots 1 and 3, and (0.7, 1) for slots 2 and 3. The
        // four together cover the unit square.
        float polyAx[] = {0.0f, 0.3f, 0.5f, 0.0f};
        float polyAy[] = {0.0f, 0.0f, 0.5f, 0.7f};
        paths[0] = drawPath(polyAx, polyAy);

        float polyBx[] = {0.3f, 1.0f, 1.0f, 0.5f};
        float polyBy[] = {0.0f, 0.0f, 0.3f, 0.5f};
        paths[1] = drawPath(polyBx, polyBy);

        float polyCx[] = {0.0f, 0.5f, 0.7f, 0.0f};
        float polyCy[] = {0.7f, 0.5f, 1.0f, 1.0f};
        paths[2] = drawPath(polyCx, polyCy);

        float polyDx[] = {0.5f, 1.0f, 1.0f, 0.7f};
        float polyDy[] = {0.5f, 0.3f, 1.0f, 1.0f};
        paths[3] = drawPath(polyDx, polyDy);
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }
}

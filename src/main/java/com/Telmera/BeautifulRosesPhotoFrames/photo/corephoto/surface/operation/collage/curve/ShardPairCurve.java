/*
 * Cuts the canvas into two squares at opposite corners and two pentagons between them, as polygon
 * corner lists passed to drawPath. The three string getters return null.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 两个正方形和两个交错的五边形区域
 */

public class ShardPairCurve extends AbstractCurve {


    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        float polyAx[]={0,0.4f,0.4f,0};
        float polyAy[]={0,0,0.4f,0.4f};
        paths[0] = drawPath(polyAx,polyAy);

        // Pentagon (0.4,0), (1,0), (1,0.6), (0.6,0.6), (0.4,0.4). Its edge from (0.6, 0.6) to
        // (0.4, 0.4) is also the edge from (0.4, 0.4) to (0.6, 0.6) in slot 3, and the four pieces
        // tile the unit square.
        float polyBx[]={0.4f,1,1,0.6f,0.4f};
        float polyBy[]={0,0,0.6f,0.6f,0.4f};
        paths[1] = drawPath(polyBx,polyBy);

        float polyCx[]={0.6f,1,1,0.6f};
        float polyCy[]={0.6f,0.6f,1,1};
        paths[2] = drawPath(polyCx,polyCy);

        float polyDx[]={0,0.4f,0.6f,0.6f,0};
        float polyDy[]={0.4f,0.4f,0.6f,1,1};
        paths[3] = drawPath(polyDx,polyDy);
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

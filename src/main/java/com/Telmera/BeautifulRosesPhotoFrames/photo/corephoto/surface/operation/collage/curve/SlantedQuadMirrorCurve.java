/*
 * Cuts the canvas into four four-sided pieces meeting at (0.5, 0.5), slanted the other way from
 * SlantedQuadCurve, via the inherited drawPath helper. The three string getters return null.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/**
 * 倾斜交错的四边形
 */

public class SlantedQuadMirrorCurve extends AbstractCurve {


    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Border points are shared pairwise: (0.7, 0) by slots 0 and 1, (1, 0.7) by 1 and 2, (0.3,
        // 1) by 2 and 3, and (0, 0.3) by 3 and 0. Slots run clockwise from the top-left.
        float polyAx[]={0,0.7f,0.5f,0};
        float polyAy[]={0,0,0.5f,0.3f};
        paths[0]=drawPath(polyAx,polyAy);

        float polyBx[]={0.7f,1,1,0.5f};
        float polyBy[]={0,0,0.7f,0.5f};
        paths[1]=drawPath(polyBx,polyBy);

        float polyCx[]={0.5f,1,1,0.3f};
        float polyCy[]={0.5f,0.7f,1,1};
        paths[2]=drawPath(polyCx,polyCy);

        float polyDx[]={0,0.5f,0.3f,0};
        float polyDy[]={0.3f,0.5f,1,1};
        paths[3]=drawPath(polyDx,polyDy);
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

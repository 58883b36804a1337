/*
 * Two-part mask divided by a cubic curve running from the bottom-left corner to the top-right
 * corner.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C212 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];

        float[] xControl = {0.42f, 0.58f};
        float[] yControl = {0.0f, 1.0f};

        // Part 0 runs down the left edge and is upper-left; part 1 runs along the bottom edge and
        // is lower-right. Both then take the same cubic from (0,1) to (1,0), so they share one
        // divider.
        float[] xPosL1 = {0f, 0f, 1f};
        float[] yPosL1 = {0f, 1f, 0f};
        paths[0] = drawCurve(xPosL1, yPosL1, xControl, yControl);

        float[] xPosL2 = {1f, 0f, 1f};
        float[] yPosL2 = {1f, 1f, 0f};
        paths[1] = drawCurve(xPosL2, yPosL2, xControl, yControl);
    }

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
}

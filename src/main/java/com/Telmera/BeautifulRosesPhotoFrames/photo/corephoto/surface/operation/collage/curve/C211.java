/*
 * Two-part mask that splits the canvas into top and bottom pieces along a shared wavy cubic curve.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C211 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];

        float[] xControl = {0.5f, 0.5f};
        float[] yControl = {0.2f, 0.8f};

        // Each part draws its straight edges first, then curves from (1,0.5) to (0,0.5) through
        // (0.5,0.2) and (0.5,0.8). The same endpoints and controls make both boundaries coincide,
        // so no gap opens between the parts.
        float[] xPosL1 = {0, 1, 1, 0};
        float[] yPosL1 = {0, 0, 0.5f, 0.5f};
        paths[0] = drawCurve(xPosL1, yPosL1, xControl, yControl);

        float[] xPosL2 = {0, 1, 1, 0};
        float[] yPosL2 = {1, 1, 0.5f, 0.5f};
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

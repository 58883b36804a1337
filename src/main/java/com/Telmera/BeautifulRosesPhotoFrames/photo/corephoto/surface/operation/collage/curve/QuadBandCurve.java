/*
 * Divides the canvas into four regions that all start and end at the centre, each bounded by two
 * quadratic curves and one canvas edge. The paths are built directly from width and height in
 * pixels, not through the inherited helpers. Neighbouring regions reuse the same curve, so the
 * pieces meet without gaps. The string getters return null.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

/** 四个区域交汇于中心，曲线控制点位于上下两边
 *
 */

public class QuadBandCurve extends AbstractCurve {


    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];

        Path pathA = new Path();
        // The shared apex. For a 1000 by 800 canvas this is (500, 400), and pathA's first curve
        // bends toward (700, 0) before reaching the top-right corner (1000, 0).
        float startX = width * 0.5f;
        float startY = height * 0.5f;
        pathA.moveTo(startX, startY);
        pathA.quadTo(width * 0.7f, height * 0.0f, width * 1.0f, height * 0.0f);
        pathA.lineTo(0, 0);
        // This closing curve, with control (0.3w, 0), is the same curve pathB opens with, traced
        // backwards, so the top and left regions share one boundary.
        pathA.quadTo(width * 0.3f, height * 0.0f, startX, startY);
        pathA.close();
        paths[0] = pathA;

        Path pathB = new Path();
        pathB.moveTo(startX, startY);
        pathB.quadTo(width * 0.3f, height * 0.0f, width * 0.0f, height * 0.0f);
        pathB.lineTo(width * 0.0f, height * 1.0f);
        // Matches pathC's opening curve with control (0.3w, h). pathC's closing curve likewise
        // matches pathD's opening, and pathD's closing matches pathA's opening.
        pathB.quadTo(width * 0.3f, height * 1.0f, startX, startY);
        pathB.close();
        paths[1] = pathB;

        Path pathC = new Path();
        pathC.moveTo(startX, startY);
        pathC.quadTo(width * 0.3f, height * 1.0f, width * 0.0f, height * 1.0f);
        pathC.lineTo(width * 1.0f, height * 1.0f);
        pathC.quadTo(width * 0.7f, height * 1.0f, startX, startY);
        pathC.close();
        paths[2] = pathC;

        Path pathD = new Path();
        pathD.moveTo(startX, startY);
        pathD.quadTo(width * 0.7f, height * 1.0f, width * 1.0f, height * 1.0f);
        pathD.lineTo(width * 1.0f, height * 0.0f);
        pathD.quadTo(width * 0.7f, height * 0.0f, startX, startY);
        pathD.close();
        paths[3] = pathD;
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

/*
 * Splits a controller area into four curved wedges that meet at its centre, held in the order top,
 * left, bottom, right. initPaths builds each wedge the same way. It starts at the centre, follows
 * a quadratic curve out to one corner, runs along the edge to the next corner, then follows a
 * second curve back to the centre. All coordinates are scaled by controllerWidth and
 * controllerHeight. Neighbouring wedges use the same end points and control point for the curve
 * between them, so their edges coincide.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C464 extends AbstractCurve {


    @Override
    public void initPaths(int controllerWidth, int controllerHeight) {
        super.initPaths(controllerWidth, controllerHeight);

        // The paths hold coordinates worked out for this width and height, and they stay at that
        // size if the controller size changes later.
        paths = new Path[4];

        Path oneThird = new Path();
        oneThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        // For a 1000 by 1000 controller this runs from (500, 500) to the top-right corner (1000,
        // 0), pulled toward (1000, 400).
        oneThird.quadTo(1.0f * controllerWidth, 0.4f * controllerHeight, 1.0f * controllerWidth, 0.0f * controllerHeight);
        oneThird.lineTo(0, 0);
        // This is the curve paths[1] starts with, traced backwards, so the top and left wedges
        // share this edge exactly.
        oneThird.quadTo(0.0f * controllerWidth, 0.4f * controllerHeight, 0.5f * controllerWidth, 0.5f * controllerHeight);
        oneThird.close();
        paths[0] = oneThird;

        Path twoThird = new Path();
        twoThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        twoThird.quadTo(0.0f * controllerWidth, 0.4f * controllerHeight, 0.0f * controllerWidth, 0.0f * controllerHeight);
        twoThird.lineTo(0.0f * controllerWidth, 1.0f * controllerHeight);
        twoThird.quadTo(0.0f * controllerWidth, 1.0f * controllerHeight * 0.6f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        twoThird.close();
        paths[1] = twoThird;

        Path threeThird = new Path();
        threeThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        threeThird.quadTo(0.0f, controllerHeight * 0.6f, 0.0f * controllerWidth, 1.0f * controllerHeight);
        threeThird.lineTo(1.0f * controllerWidth, 1.0f * controllerHeight);
        threeThird.quadTo(1.0f * controllerWidth, controllerHeight * 0.6f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        threeThird.close();
        paths[2] = threeThird;

        Path fourThird = new Path();
        fourThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        fourThird.quadTo(1.0f * controllerWidth, controllerHeight * 0.6f, 1.0f * controllerWidth, 1.0f * controllerHeight);
        fourThird.lineTo(1.0f * controllerWidth, 0.0f * controllerHeight);
        // The control (width, 0.4 height) matches the one paths[0] leaves the centre with, which
        // closes the ring of four shared edges.
        fourThird.quadTo(1.0f * controllerWidth, 1.0f * controllerHeight * 0.4f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        fourThird.close();
        paths[3] = fourThird;


    }


    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}

/*
 * Two-part mask that splits the ellipse inscribed in the canvas along a diagonal.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C231 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        RectF cricle = new RectF(0, 0,
                w,
                h);

        Path spipath = new Path();
        // The arc from 45° (lower right) sweeps clockwise through the bottom and left to 225°
        // (upper left), giving the lower-left half. Part 1 starts at 225° and gives the
        // upper-right half, and both chords join the same two points.
        spipath.addArc(cricle, 45, 180);
        spipath.close();
        paths[0] = spipath;

        Path spipath2 = new Path();
        spipath2.addArc(cricle, 45 + 180, 180);
        spipath2.close();
        paths[1] = spipath2;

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

/*
 * Stacks four half-width strips on a 4x4 cell grid, alternating right and left: rows one and three
 * start at column three, rows two and four at column one.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R48 extends AbstractGrid {


    public R48() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 5 * borderWidth;

        float w = (1 - temp) / 4;
        float h = (1 - temp) / 4;

        // Left 3*borderWidth + 2w is column three; with borderWidth 0.02 that is 0.51, and the
        // width borderWidth + 2w = 0.47 reaches 0.98.
        parts[0] = new RectF(3*borderWidth + 2f*w, borderWidth, borderWidth + 2f*w, h);
        // Left-hand strips start at borderWidth and end at borderWidth + 0.47 = 0.49.
        parts[1] = new RectF(borderWidth, 2*borderWidth + h, borderWidth + 2f*w, h);
        parts[2] = new RectF(3*borderWidth + 2f*w, 3*borderWidth + 2f*h, borderWidth + 2f*w, h);
        parts[3] = new RectF(borderWidth, 4*borderWidth + 3f*h, 2f*w + borderWidth, h);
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

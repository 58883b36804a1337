/*
 * Stacks four half-width strips on a 4x4 cell grid, alternating left and right: rows one and three
 * start at column one, rows two and four at column three.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R47 extends AbstractGrid {


    public R47() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 5 * borderWidth;

        float w = (1 - temp) / 4;
        float h = (1 - temp) / 4;

        // Width borderWidth + 2w spans two cells; with borderWidth 0.02, w = 0.225 and the width
        // is 0.47.
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2f*w, h);
        // Left 3*borderWidth + 2w is the start of column three, so right-hand strips end at 1 -
        // borderWidth.
        parts[1] = new RectF(3*borderWidth + 2f*w, 2*borderWidth + h, borderWidth + 2f*w, h);
        parts[2] = new RectF(borderWidth, 3*borderWidth + 2f*h, borderWidth + 2f*w, h);
        parts[3] = new RectF(3*borderWidth + 2f*w, 4*borderWidth + 3f*h, 2f*w + borderWidth, h);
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

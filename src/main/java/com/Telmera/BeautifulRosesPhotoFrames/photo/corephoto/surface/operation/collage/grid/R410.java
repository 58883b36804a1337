/*
 * Stacks four strips on a 4x4 cell grid, each three columns wide, alternating between starting in
 * column one and column two so the rows zigzag.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R410 extends AbstractGrid {


    public R410() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 5 * borderWidth;

        float w = (1 - temp) / 4;
        float h = (1 - temp) / 4;

        // Three cells plus two inner borders: with borderWidth 0.02, w = 0.225 and the width is
        // 3*0.225 + 0.04 = 0.715.
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 3f*w + borderWidth, h);
        // Left edge 2*borderWidth + w is the start of the second column, so this strip ends at 1 -
        // borderWidth.
        parts[1] = new RectF(2*borderWidth + 1f*w, 2*borderWidth + h, 2*borderWidth + 3f*w , h);
        parts[2] = new RectF(borderWidth, 3*borderWidth + 2f*h, 2*borderWidth + 3f*w, h);
        parts[3] = new RectF(2*borderWidth + 1f*w, 4*borderWidth + 3f*h, borderWidth + 3f*w + borderWidth, h);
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

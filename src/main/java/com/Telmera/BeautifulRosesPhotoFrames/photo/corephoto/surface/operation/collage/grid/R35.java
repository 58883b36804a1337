/*
 * Splits a unit frame on a 3x3 cell grid into one large left part and two right parts; each cell
 * is w = h = (1 - 4*borderWidth)/3, and a part spanning several cells also absorbs the borders
 * between them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R35 extends AbstractGrid {

    public R35() {
        super(3);
    }

    @Override
    public void updateParts() {
        float temp = 4 * borderWidth;

        float w = (1-temp)/3;
        float h = (1-temp)/3;

        // Part 0 spans two columns and three rows, for example with borderWidth 0.02 its width is
        // 2*0.307 + 0.02 ≈ 0.633.
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2f*w, 3f*h + 2*borderWidth);
        // Part 1 fills the top two rows of the third column and part 2 its bottom row.
        parts[1] = new RectF(3*borderWidth + 2f*w, borderWidth, w, borderWidth + 2f*h);
        parts[2] = new RectF(3*borderWidth + 2f*w, 3*borderWidth + 2f*h, w, h);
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

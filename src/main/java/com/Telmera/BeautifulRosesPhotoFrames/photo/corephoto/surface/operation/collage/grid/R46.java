/*
 * Mixes a three-column width unit with a four-row height unit, so w = (1 - 4*borderWidth)/3 and h
 * = (1 - 5*borderWidth)/4; the constructor also passes 0.15f to AbstractGrid.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R46 extends AbstractGrid {


    public R46() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        float temp = 4*borderWidth;

        float w = (1 - temp) / 3;
        float h = (1 - 5*borderWidth) / 4;

        // Parts 0 and 1 stack in column one over rows one and two, beside part 2 spanning columns
        // two and three.
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth, 2*borderWidth + h, w, h);
        parts[2] = new RectF(2*borderWidth + w, borderWidth, w + borderWidth + w, h + borderWidth + h);
        // Part 3 is full width, 3w + 2*borderWidth, and covers rows three and four, 2h +
        // borderWidth tall.
        parts[3] = new RectF(borderWidth, 3*borderWidth + 2f*h, 3f*w + 2*borderWidth, h + h + borderWidth);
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

/*
 * Mixes a three-column width unit with a four-row height unit, so w = (1 - 4*borderWidth)/3 and h
 * = (1 - 5*borderWidth)/4; the constructor also passes 0.15f to AbstractGrid.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R45 extends AbstractGrid {


    public R45() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        float temp = 4*borderWidth;

        float w = (1 - temp) / 3;
        float h = (1 - 5*borderWidth) / 4;

        // Part 0 is full width over rows one and two.
        parts[0] = new RectF(borderWidth, borderWidth, 3f*w + 2*borderWidth, borderWidth + h + h);
        // Parts 1 and 2 take column one in rows three and four, while part 3 covers columns two
        // and three over the same two rows.
        parts[1] = new RectF(borderWidth, 3*borderWidth + 2f*h, w, h);
        parts[2] = new RectF(borderWidth, 4*borderWidth + 3f*h, w, h);
        parts[3] = new RectF(2*borderWidth + w, 3*borderWidth + 2f*h, w + borderWidth + w, h + borderWidth + h);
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

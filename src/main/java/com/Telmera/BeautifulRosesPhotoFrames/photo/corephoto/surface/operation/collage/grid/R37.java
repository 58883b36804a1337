/*
 * Builds three columns on a 3x3 cell grid, each two rows tall; the outer columns sit in rows one
 * and two and the middle column drops to rows two and three.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R37 extends AbstractGrid {
    public R37() {
        super(3);
    }

    @Override
    public void updateParts() {
        float temp = 4 * borderWidth;

        float w = (1-temp)/3;
        // With borderWidth 0.02, w = h ≈ 0.307 and every part is 2*0.307 + 0.02 ≈ 0.633 tall.
        float h = (1-temp)/3;

        parts[0] = new RectF(borderWidth, borderWidth, w, borderWidth + h + h);
        parts[1] = new RectF(2*borderWidth + w, h + 2*borderWidth, w, borderWidth + h + h);
        parts[2] = new RectF(3*borderWidth + 2f*w, borderWidth, w, h + h + borderWidth);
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

/*
 * Splits a unit frame on a 3x3 cell grid into one full-width part over the top two rows and three
 * single cells across the bottom row.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R44 extends AbstractGrid {

    public R44() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 4*borderWidth;

        float w = (1 - temp) / 3;
        float h = (1 - temp) / 3;

        // With borderWidth 0.02 the part is 0.96 wide and 2*0.307 + 0.02 ≈ 0.633 tall.
        parts[0] = new RectF(borderWidth, borderWidth, 2*borderWidth + 3f*w, borderWidth + h + h);
        // Top 3*borderWidth + 2h places the bottom cells in the third row, one border below part
        // 0.
        parts[1] = new RectF(borderWidth, 3*borderWidth + 2f*h, w, h);
        parts[2] = new RectF(2*borderWidth + w, 3*borderWidth + 2f*h, w, h);
        parts[3] = new RectF(3*borderWidth + 2f*w, 3*borderWidth + 2f*h, w, h);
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

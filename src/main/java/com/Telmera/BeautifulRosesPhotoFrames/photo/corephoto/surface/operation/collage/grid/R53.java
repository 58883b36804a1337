/*
 * Splits the unit square into 4 columns and 3 rows: two single cells stacked in the left column, a
 * block three columns by two rows beside them, and two half-width cells across the bottom row.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R53 extends AbstractGrid {

    public R53() {
        super(5);
    }

    @Override
    public void updateParts() {
        float partWidth = (1 - borderWidth * 5) / 4;
        float partHeight = (1 - borderWidth * 4) / 3;
        parts[0] = new RectF(borderWidth, borderWidth, partWidth, partHeight);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + partHeight, partWidth, partHeight);
        // The block starts after the first column and its border, and its span of three columns
        // plus two borders reaches 1 - borderWidth.
        parts[2] = new RectF(borderWidth * 2 + partWidth, borderWidth, borderWidth * 2 + partWidth * 3, borderWidth + partHeight * 2);
        parts[3] = new RectF(borderWidth, borderWidth * 3 + partHeight * 2, borderWidth + partWidth * 2, partHeight);
        parts[4] = new RectF(borderWidth * 3 + partWidth * 2, borderWidth * 3 + partHeight * 2, borderWidth + partWidth * 2, partHeight);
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

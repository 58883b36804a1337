/*
 * Splits the unit square into 4 columns and 3 rows: two half-width cells along the top, a block
 * three columns by two rows at bottom left, and two single cells stacked in the right column
 * beside it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R55 extends AbstractGrid {

    public R55() {
        super(5);
    }

    @Override
    public void updateParts() {
        float partWidth = (1 - borderWidth * 5) / 4;
        float partHeight = (1 - borderWidth * 4) / 3;
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + partWidth * 2, partHeight);
        parts[1] = new RectF(borderWidth * 3 + partWidth * 2, borderWidth, borderWidth + partWidth * 2, partHeight);
        parts[2] = new RectF(borderWidth, borderWidth * 2 + partHeight, borderWidth * 2 + partWidth * 3, borderWidth + partHeight * 2);
        // The single cells start at borderWidth * 4 + partWidth * 3, past three columns and four
        // borders, so they end at 1 - borderWidth.
        parts[3] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth * 2 + partHeight, partWidth, partHeight);
        parts[4] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth * 3 + partHeight * 2, partWidth, partHeight);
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

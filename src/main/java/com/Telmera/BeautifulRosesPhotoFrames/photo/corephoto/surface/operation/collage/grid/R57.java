/*
 * Places five cells on a 5x5 grid of the unit square: a 2x2 block in each corner, and a strip one
 * column wide and three rows tall down the middle column between those blocks.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R57 extends AbstractGrid {

    public R57() {
        super(5);
    }

    @Override
    public void updateParts() {
        float partWidth = (1 - borderWidth * 6) / 5;
        float partHeight = (1 - borderWidth * 6) / 5;
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + partWidth * 2, borderWidth + partHeight * 2);
        parts[1] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth, borderWidth + partWidth * 2, borderWidth + partHeight * 2);
        // The strip sits in column 2, clear of the corner blocks horizontally; it starts at row 1
        // and is three rows plus two borders tall, so it ends one border above row 4.
        parts[2] = new RectF(borderWidth * 3 + partWidth * 2, borderWidth * 2 + partHeight * 1, partWidth, borderWidth * 2 + partHeight * 3);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + partHeight * 3, borderWidth + partWidth * 2, borderWidth + partHeight * 2);
        parts[4] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth * 4 + partHeight * 3, borderWidth + partWidth * 2, borderWidth + partHeight * 2);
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

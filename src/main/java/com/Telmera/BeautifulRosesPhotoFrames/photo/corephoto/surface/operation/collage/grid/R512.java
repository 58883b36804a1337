/*
 * Stacks five strips, one per row of a 5x5 grid on the unit square, each four columns wide. Rows
 * 0, 2 and 4 start one column in from the left, and rows 1 and 3 sit at the left border.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R512 extends AbstractGrid {

    public R512() {
        super(5);
    }

    @Override
    public void updateParts() {
        float partWidth = (1 - borderWidth * 6) / 5;
        float partHeight = (1 - borderWidth * 6) / 5;
        float partVWidth = partWidth * 4 + borderWidth * 3;
        // The offset borderWidth * 2 + partWidth skips the first column and its border, so with a
        // span of partVWidth this strip ends at 1 - borderWidth.
        parts[0] = new RectF(borderWidth * 2 + partWidth, borderWidth, partVWidth, partHeight);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + partHeight, partVWidth, partHeight);
        parts[2] = new RectF(borderWidth * 2 + partWidth, borderWidth * 3 + partHeight * 2, partVWidth, partHeight);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + partHeight * 3, partVWidth, partHeight);
        parts[4] = new RectF(borderWidth * 2 + partWidth, borderWidth * 5 + partHeight * 4, partVWidth, partHeight);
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

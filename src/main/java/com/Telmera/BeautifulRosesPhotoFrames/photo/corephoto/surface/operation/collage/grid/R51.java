/*
 * Lays out a five-cell collage on a unit square cut into a 4x4 grid: one cell in each corner and a
 * 2x2 block in the middle, with every position derived from borderWidth.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R51 extends AbstractGrid {

    public R51() {
        super(5, .15f);
    }

    @Override
    public void updateParts() {
        // With borderWidth 0.04, partWidth = (1 - 0.20) / 4 = 0.2, so the centre block starts at
        // 0.28 and spans 0.2 * 2 + 0.04 = 0.44.
        float partWidth = (1 - borderWidth * 5) / 4;
        float partHeight = (1 - borderWidth * 5) / 4;
        parts[0] = new RectF(borderWidth, borderWidth, partWidth, partHeight);
        parts[1] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth, partWidth, partHeight);
        parts[2] = new RectF(borderWidth * 2 + partWidth, borderWidth * 2 + partHeight, borderWidth + partWidth * 2, borderWidth + partHeight * 2);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + partHeight * 3, partWidth, partHeight);
        parts[4] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth * 4 + partHeight * 3, partWidth, partHeight);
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

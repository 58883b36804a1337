/*
 * Lays out six equal cells in two columns of three rows on the unit square. The right column and
 * the lower two left cells are pushed down by padding, while the top left cell is not.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R63 extends AbstractGrid {

    public R63() {
        super(6);
    }

    @Override
    public void updateParts() {
        float partWidth = (1 - borderWidth * 3) / 2;
        float partHeight = (1 - borderWidth * 4 - padding) / 3;
        // Only this cell skips padding, so the gap between it and parts[1] is borderWidth plus
        // padding, and both columns still end at 1 - borderWidth.
        parts[0] = new RectF(borderWidth, borderWidth, partWidth, partHeight);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + padding + partHeight, partWidth, partHeight);
        parts[2] = new RectF(borderWidth, borderWidth * 3 + padding + partHeight * 2, partWidth, partHeight);
        parts[3] = new RectF(borderWidth * 2 + partWidth, borderWidth + padding, partWidth, partHeight);
        parts[4] = new RectF(borderWidth * 2 + partWidth, borderWidth * 2 + padding + partHeight, partWidth, partHeight);
        parts[5] = new RectF(borderWidth * 2 + partWidth, borderWidth * 3 + padding + partHeight * 2, partWidth, partHeight);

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

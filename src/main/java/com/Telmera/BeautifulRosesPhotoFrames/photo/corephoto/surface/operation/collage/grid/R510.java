/*
 * Lays out five columns across a 5x5 grid of the unit square. Each column is three rows tall, and
 * its top steps up one row per column toward the middle column, then back down.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R510 extends AbstractGrid {

    public R510() {
        super(5);
    }

    @Override
    public void updateParts() {
        float partWidth = (1 - borderWidth * 6) / 5;
        float partHeight = (1 - borderWidth * 6) / 5;
        // A column covers three rows and the two borders between them; with borderWidth 0.05,
        // partHeight = (1 - 0.3) / 5 = 0.14 and partVHeight = 0.42 + 0.1 = 0.52.
        float partVHeight = partHeight * 3 + borderWidth * 2;
        parts[0] = new RectF(borderWidth, borderWidth * 3 + partHeight * 2, partWidth, partVHeight);
        parts[1] = new RectF(borderWidth * 2 + partWidth, borderWidth * 2 + partHeight * 1, partWidth, partVHeight);
        parts[2] = new RectF(borderWidth * 3 + partWidth * 2, borderWidth * 1, partWidth, partVHeight);
        parts[3] = new RectF(borderWidth * 4 + partWidth * 3, borderWidth * 2 + partHeight * 1, partWidth, partVHeight);
        parts[4] = new RectF(borderWidth * 5 + partWidth * 4, borderWidth * 3 + partHeight * 2, partWidth, partVHeight);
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

/*
 * Splits a unit frame on a 3x3 cell grid: a single top-left cell, a two-row part below it in
 * column one, and a part covering columns two and three over all rows.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R36 extends AbstractGrid {


    public R36() {
        super(3);
    }

    @Override
    public void updateParts() {
        float temp = 4*borderWidth;

        float h = (1-temp)/3;
        float w = (1-temp)/3;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        // Height h + borderWidth + h covers rows two and three plus the border between them.
        parts[1] = new RectF(borderWidth,2*borderWidth + h, w, h + borderWidth + h);
        parts[2] = new RectF(2*borderWidth + w, borderWidth, w + borderWidth + w, 3f*h + 2*borderWidth);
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

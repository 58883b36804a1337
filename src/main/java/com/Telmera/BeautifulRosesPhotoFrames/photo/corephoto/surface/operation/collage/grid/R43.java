/*
 * Splits a unit frame on a 3x3 cell grid into three single cells across the top row and one
 * full-width part over the two lower rows.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R43 extends AbstractGrid {



    public R43() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 4*borderWidth;

        float w = (1 - temp) / 3;
        float h = (1 - temp) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(2*borderWidth + w, borderWidth, w, h);
        parts[2] = new RectF(3*borderWidth + 2f*w, borderWidth, w, h);
        // Width 3w + 2*borderWidth spans all columns and height 2h + borderWidth spans rows two
        // and three; with borderWidth 0.02 these are 0.96 and about 0.633.
        parts[3] = new RectF(borderWidth, 2*borderWidth + h, 2*borderWidth + 3f * w, borderWidth + h + h);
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

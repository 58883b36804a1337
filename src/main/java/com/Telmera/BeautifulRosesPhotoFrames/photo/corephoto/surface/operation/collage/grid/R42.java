/*
 * Places four equal-width columns whose top edges step down by padding each column, forming a
 * staircase; the constructor hands AbstractGrid four parts and a 0.15f setting.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R42 extends AbstractGrid {
    public R42() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        float temp1 =  3 * padding + 2 * borderWidth;
        float temp2 = 5 * borderWidth;
        // Five borders and four columns fill the width, so borderWidth 0.02 gives w = 0.225.
        float w = (1 - temp2) / 4;
        // Height 1 - 3*padding - 2*borderWidth makes the first column start at borderWidth and the
        // fourth, shifted by 3*padding, end at 1 - borderWidth.
        float h = 1 - temp1;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(2 * borderWidth + w, borderWidth + padding, w, h);
        parts[2] = new RectF(3 * borderWidth + 2 * w, borderWidth + 2 * padding, w, h);
        parts[3] = new RectF(4 * borderWidth + 3 * w, borderWidth + 3 * padding, w, h);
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

/*
 * Stacks four equal-height rows whose left edges step right by padding each row, forming a
 * staircase; the constructor hands AbstractGrid four parts and a 0.15f setting.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R41 extends AbstractGrid {
    public R41() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        float temp1 =  3 * padding + 2 * borderWidth;

        float temp2 = 5 * borderWidth;

        // Five borders and four rows fill the height, so borderWidth 0.02 gives h = 0.9/4 = 0.225.
        float h = (1 - temp2) / 4;
        // Width 1 - 3*padding - 2*borderWidth makes the first row start at borderWidth and the
        // fourth, shifted by 3*padding, end at 1 - borderWidth.
        float w = 1 - temp1;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth + padding, 2 * borderWidth + h, w, h);
        parts[2] = new RectF(borderWidth + 2 * padding, 3 * borderWidth + 2 * h, w, h);
        parts[3] = new RectF(borderWidth + 3 * padding, 4 * borderWidth + 3 * h, w, h);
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

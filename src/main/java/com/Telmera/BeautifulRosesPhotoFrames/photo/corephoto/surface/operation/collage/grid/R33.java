/*
 * Stacks three equal full-width strips in a unit frame; updateParts rebuilds parts 0 to 2 from
 * borderWidth and padding, passing each part's width and height as the last two RectF arguments.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R33 extends AbstractGrid {


    public R33() {
        super(3);
    }

    @Override
    public void updateParts() {
        float temp1 = 4*borderWidth;
        float temp2 = 3*padding + 2*borderWidth;
        // Four borders and three strips fill the height, so borderWidth 0.02 gives h = 0.92/3 ≈
        // 0.307.
        float h = (1 - temp1)/3;
        float w = 1 - temp2;

        // The left inset borderWidth + 1.5*padding equals the right margin 1 - (left + w), so the
        // strips sit centred horizontally.
        parts[0] = new RectF(borderWidth + 1.5f*padding, borderWidth, w, h);
        parts[1] = new RectF(borderWidth + 1.5f*padding, 2*borderWidth + h, w, h);
        parts[2] = new RectF(borderWidth + 1.5f*padding, 3*borderWidth + 2f*h, w, h);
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

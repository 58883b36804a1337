/*
 * Stacks three full-width strips below a top gap of padding; updateParts sizes them so the stack
 * plus four borders and the gap fill the unit height.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R39 extends AbstractGrid {


    public R39() {
        super(3);
    }

    @Override
    public void updateParts() {
        float temp = 4*borderWidth;
        float w = (1 - temp)/3;
        // Subtracting padding here makes the last strip end at padding + 3*borderWidth + 3h = 1 -
        // borderWidth.
        float h = (1 - temp - padding)/3;

        // Width borderWidth + 3w + borderWidth equals 1 - 2*borderWidth, leaving one border on
        // each side.
        parts[0] = new RectF(borderWidth, padding + borderWidth, borderWidth + 3f*w + borderWidth , h);
        parts[1] = new RectF(borderWidth, padding + 2*borderWidth + h, borderWidth + 3f*w + borderWidth, h);
        parts[2] = new RectF(borderWidth, padding + 3*borderWidth + 2f*h, 3f*w + 2*borderWidth, h);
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

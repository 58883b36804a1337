/*
 * Places three equal full-height columns side by side in a unit frame; updateParts derives each
 * column's width and height from borderWidth and padding and writes them as the last two RectF
 * arguments.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R34 extends AbstractGrid {
    public R34() {
        super(3);
    }

    @Override
    public void updateParts() {
        float tempW = 4 * borderWidth;
        float tempH = 3*padding + 2*borderWidth;

        float w = (1-tempW)/3;
        // The height leaves borderWidth + 1.5*padding both above and below, matching the shared
        // top inset, so the columns are centred vertically.
        float h = 1 - tempH;

        parts[0] = new RectF(borderWidth, borderWidth + 1.5f*padding, w, h);
        parts[1] = new RectF(2*borderWidth + w, borderWidth + 1.5f*padding, w, h);
        parts[2] = new RectF(3*borderWidth + 2f*w, borderWidth + 1.5f*padding, w, h);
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

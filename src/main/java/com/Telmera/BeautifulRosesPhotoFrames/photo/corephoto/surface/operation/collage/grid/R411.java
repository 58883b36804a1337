/*
 * Places one large part and three single cells on a 4x4 cell grid; part 0 covers the top-left
 * three columns by three rows, with the small cells in column four and the bottom row.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R411 extends AbstractGrid {


    public R411() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 5 * borderWidth;

        float w = (1 - temp) / 4;
        float h = (1 - temp) / 4;

        // Width and height 3 cells plus 2 borders: with borderWidth 0.02 each is 0.715.
        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 3f*w + borderWidth, 2*borderWidth + 3f*h);
        // Left 4*borderWidth + 3w is the fourth column and top 2*borderWidth + h the second row.
        parts[1] = new RectF(4*borderWidth + 3f*w, 2*borderWidth + h, w, h);
        parts[2] = new RectF(2*borderWidth + w, 4*borderWidth + 3f*h, w, h);
        parts[3] = new RectF(4*borderWidth + 3f*w, 4*borderWidth + 3f*h, w, h);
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

/*
 * Builds three columns on a 3x3 cell grid, each two rows tall; the outer columns sit in rows two
 * and three and the middle column rises to rows one and two.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R38 extends AbstractGrid{



    public R38() {
        super(3);
    }

    @Override
    public void updateParts() {
        float temp = 4 * borderWidth;

        float w = (1-temp)/3;
        float h = (1-temp)/3;

        // The top 2*borderWidth + h starts part 0 at the second row, one cell and one border below
        // the middle column.
        parts[0] = new RectF(borderWidth, 2*borderWidth + h, w, borderWidth +  h +  h);
        parts[1] = new RectF(2*borderWidth + w, borderWidth, w, borderWidth + h + h);
        parts[2] = new RectF(3*borderWidth + 2f*w, h + 2*borderWidth, w, h + h +borderWidth);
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

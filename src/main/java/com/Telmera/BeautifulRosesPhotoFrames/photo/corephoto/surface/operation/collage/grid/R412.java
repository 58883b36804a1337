/*
 * Places a three-by-three block in the lower-right of a 4x4 cell grid plus three single cells in
 * the top row and first column; each cell is (1 - 5*borderWidth)/4 wide and tall.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R412 extends AbstractGrid {


    public R412() {
        super(4);
    }

    @Override
    public void updateParts() {
        float temp = 5 * borderWidth;

        float w = (1 - temp) / 4;
        float h = (1 - temp) / 4;

        // Starting at column two, row two, the block spans three cells and two borders each way,
        // reaching 1 - borderWidth on both axes.
        parts[0] = new RectF(2*borderWidth + w, 2*borderWidth + h, 2*borderWidth + 3f*w, 2*borderWidth + 3f*h);
        parts[1] = new RectF(3*borderWidth + 2f*w, borderWidth, w, h);
        // Parts 2 and 3 occupy the first column at rows one and three.
        parts[2] = new RectF(borderWidth, borderWidth, w, h);
        parts[3] = new RectF(borderWidth, 3*borderWidth + 2f*h, w, h);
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

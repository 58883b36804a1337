/*
 * Splits the frame into a three-by-three lattice. One part covers the bottom-left two-by-two
 * block, and five single cells fill the top row and the right column, as RectF values of x, y,
 * width and height. getThumbPath gives a fixed thumbnail path.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.AbstractGrid;

public class BLR6 extends AbstractGrid {
    public BLR6(){
        super(6);
    }

    @Override
    public void updateParts() {
        float w = ((1 - 4 * borderWidth) / 3);
        float h = ((1 - 4 * borderWidth) / 3);
        // Once borderWidth reaches 0.25, 1 - 4 * borderWidth is no longer positive, so the cell
        // size falls back to 0.02.
        if (w <= 0) {
            w = 0.02f;
        }

        if (h <= 0) {
            h = 0.02f;
        }
        float rightStartX = 1 - w;
        float bottomStartY = 1 - h;
        // With borderWidth 0.01, w is 0.32, and the large part starts at (0.01, 0.34) and is 0.65
        // square: two cells plus one border.
        parts[0] = new RectF(borderWidth, borderWidth * 2 + h, rightStartX - borderWidth * 3, bottomStartY - borderWidth * 3);
        parts[1] = new RectF(borderWidth, borderWidth, w, h);
        parts[2] = new RectF(borderWidth * 2 + w, borderWidth, w, h);
        parts[3] = new RectF(rightStartX - borderWidth, borderWidth, w, h);
        parts[4] = new RectF(rightStartX - borderWidth, borderWidth * 2 + h, w, h);
        parts[5] = new RectF(rightStartX - borderWidth, bottomStartY - borderWidth, w, h);
    }

    public String getCategoryImageUrl(){
        return null;
    }
    public String getCategoryName(){
        return null;
    }
    public String getFullPath(){
        return null;
    }

    @Override
    public String getThumbPath() {
        return "thumbs/splits/tlr6.jpg";
    }
}

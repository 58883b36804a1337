/*
 * Splits the frame into three rows of two parts each, as RectF values of x, y, width and height.
 * The middle row divides evenly, while the fixed ratio moves the dividing border right in the top
 * row and left in the bottom row. getThumbPath gives a fixed thumbnail path.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.AbstractGrid;

public class U2M2D2Split extends AbstractGrid {
    public U2M2D2Split(){
        super(6);
    }

    @Override
    public void updateParts() {
        float w = ((1 - 3 * borderWidth) / 2);
        float h = ((1 - 4 * borderWidth) / 3);
        if (w <= 0) {
            w = 0.02f;
        }

        if (h <= 0) {
            h = 0.02f;
        }

        // ratio is a constant 0.2 of the frame side and does not scale with borderWidth. At
        // borderWidth 0.01, w is 0.485, so the top parts are 0.685 and 0.285 wide.
        float ratio=0.2f;
        parts[0] = new RectF(borderWidth, borderWidth, w + ratio, h );
        parts[1] = new RectF(borderWidth * 2 + w + ratio, borderWidth, w - ratio, h);
        parts[2] = new RectF(borderWidth, borderWidth * 2 + h, w, h);
        parts[3] = new RectF(borderWidth * 2 + w, borderWidth * 2 + h, w, h);
        // Adding -ratio narrows the left part, and subtracting -ratio widens the right one. At
        // borderWidth 0.01, part 5 starts at 0.305 and is 0.685 wide.
        parts[4] = new RectF(borderWidth, borderWidth * 3 + h * 2, w + -ratio, h);
        parts[5] = new RectF(borderWidth * 2 + w * 1 + -ratio, borderWidth * 3 + h * 2, w - -ratio, h);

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
        return "thumbs/splits/u2m2d2.jpg";
    }
}

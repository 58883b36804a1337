/*
 * Splits the frame into three columns of two parts each, as RectF values of x, y, width and
 * height. The middle column divides evenly, while the fixed ratio moves the dividing border down
 * in the left column and up in the right one. getThumbPath gives a fixed thumbnail path.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.AbstractGrid;

public class L2M2R2Split extends AbstractGrid {
    public L2M2R2Split(){
        super(6);
    }

    @Override
    public void updateParts() {
        float w = ((1 - 4 * borderWidth) / 3);
        float h = ((1 - 3 * borderWidth) / 2);
        if (w <= 0) {
            w = 0.02f;
        }
        if (h <= 0) {
            h = 0.02f;
        }

        // ratio is a constant 0.2 of the frame side and does not scale with borderWidth. At
        // borderWidth 0.01, h is 0.485, so the left parts are 0.685 and 0.285 tall and the right
        // parts 0.285 and 0.685.
        float ratio=0.2f;
        parts[0] = new RectF(borderWidth, borderWidth, w, h + ratio);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h + ratio, w, h - ratio);
        parts[2] = new RectF(borderWidth*2 + w, borderWidth, w, h);
        parts[3] = new RectF(borderWidth*2 + w, borderWidth*2 + h, w, h);
        parts[4] = new RectF(borderWidth*3 + w*2, borderWidth, w, h - ratio);
        parts[5] = new RectF(borderWidth*3 + w*2, borderWidth*2 + h - ratio, w, h + ratio);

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
        return "thumbs/splits/l2m2r2.jpg";
    }
}

/*
 * Lays out five collage parts as a pinwheel around a central square. Four rectangles, each two
 * cells long and one cell thick, wrap the centre on the top, right, bottom and left, all as RectF
 * values of x, y, width and height derived from borderWidth on a three-cell grid.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.r5;

import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.AbstractGrid;

public class R5Split extends AbstractGrid {
    public R5Split(){
        super(5);
    }

    @Override
    public void updateParts() {
        // The clamp writes back to the inherited field, so borderWidth stays at 0.1 after this
        // call, not only for this layout pass.
        if (borderWidth >= 0.1){
            borderWidth = 0.1f;
        }
        // These are the starts of the second and third cells, borders included. With borderWidth
        // 0.01 the cell is 0.32, so oneThird is 0.34 and twoThirds is 0.67, and the centre square
        // spans 0.34 for 0.33.
        float oneThird = ((1 - 4 * borderWidth) / 3) + 2 * borderWidth;
        float twoThirds = ((1 - 4 * borderWidth) / 3) * 2 + 3 * borderWidth;
        parts[0] = new RectF(borderWidth, borderWidth, twoThirds - borderWidth, oneThird - 2 * borderWidth);
        parts[3] = new RectF(borderWidth + twoThirds, borderWidth, 1 - twoThirds - 2 * borderWidth, twoThirds - borderWidth);
        parts[1] = new RectF(borderWidth, oneThird, oneThird - 2 * borderWidth, 1 - oneThird - borderWidth);
        parts[2] = new RectF(oneThird, borderWidth + twoThirds, 1 - oneThird - borderWidth, 1 - twoThirds - 2 * borderWidth);
        parts[4] = new RectF(oneThird, oneThird, twoThirds - oneThird, twoThirds - oneThird);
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
}

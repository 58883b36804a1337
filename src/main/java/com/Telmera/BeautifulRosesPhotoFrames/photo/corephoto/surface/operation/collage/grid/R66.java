/*
 * Builds six stacked horizontal strips for a collage, each a RectF holding x, y, width and height
 * as fractions of the frame side, rebuilt from the inherited borderWidth. Even rows start one
 * column plus a border in from the left, and odd rows sit at the left border.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R66 extends AbstractGrid {
    public R66(){
        super(6);
    }

    @Override
    public void updateParts() {
        float partW = (1 - borderWidth * 7) / 6f;
        float partH = (1 - borderWidth * 7) / 6f;
        float rightStartX = partW * 5 + borderWidth * 4;
        // With borderWidth 0.01 this strip starts at x 0.175 and is 0.815 wide, so it ends at
        // 0.99, one border short of the right edge.
        parts[0] = new RectF(borderWidth * 2 + partW * 1, borderWidth, rightStartX, partH);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + partH, rightStartX, partH);
        parts[2] = new RectF(borderWidth * 2 + partW * 1, borderWidth * 3 + partH * 2, rightStartX, partH);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + partH * 3, rightStartX, partH);
        parts[4] = new RectF(borderWidth * 2 + partW * 1, borderWidth * 5 + partH * 4, rightStartX, partH);
        parts[5] = new RectF(borderWidth, borderWidth * 6 + partH * 5, rightStartX, partH);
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

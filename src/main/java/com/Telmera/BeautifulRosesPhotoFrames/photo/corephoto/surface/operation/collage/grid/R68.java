/*
 * Builds six side-by-side vertical strips for a collage, each a RectF holding x, y, width and
 * height as fractions of the frame side, rebuilt from the inherited borderWidth. Even columns
 * start one row plus a border down, and odd columns start at the top border.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R68 extends AbstractGrid {
    public R68(){
        super(6);
    }

    @Override
    public void updateParts() {
        float partW = (1 - borderWidth * 7) / 6f;
        float partH = (1 - borderWidth * 7) / 6f;
        // Every strip is five rows and four borders tall, 0.815 at borderWidth 0.01. Columns step
        // right by partW plus one border, so the sixth starts at 0.835 and ends at 0.99.
        float bottomStartY = partH * 5 + borderWidth * 4;
        parts[0] = new RectF(borderWidth, borderWidth * 2 + partH * 1, partW, bottomStartY);
        parts[1] = new RectF(borderWidth * 2 + partW * 1, borderWidth, partW, bottomStartY);
        parts[2] = new RectF(borderWidth * 3 + partW * 2, borderWidth * 2 + partH * 1, partW, bottomStartY);
        parts[3] = new RectF(borderWidth * 4 + partW * 3, borderWidth, partW, bottomStartY);
        parts[4] = new RectF(borderWidth * 5 + partW * 4, borderWidth * 2 + partH * 1, partW, bottomStartY);
        parts[5] = new RectF(borderWidth * 6 + partW * 5, borderWidth, partW, bottomStartY);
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

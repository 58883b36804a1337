/*
 * Lays out one photo part inside the border, with a padding strip left empty at the low-y end.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R13 extends AbstractGrid {
    public R13() {
        super(1);
    }

    @Override
    public void updateParts() {
        // With the defaults this gives (0.02, 0.22, 0.96, 0.76): the top moves down by the padding
        // and the height shrinks by the same amount.
        this.parts[0] = new RectF(this.borderWidth, this.borderWidth + this.padding, 1.0f - (this.borderWidth * 2.0f), (1.0f - (this.borderWidth * 2.0f)) - this.padding);
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}

/*
 * Lays out one photo part inside the border, with a padding strip removed from the width at the
 * high-x end.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R12 extends AbstractGrid {
    public R12() {
        super(1);
    }

    @Override
    public void updateParts() {
        // With the defaults this gives (0.02, 0.02, 0.76, 0.96): the left stays at the border and
        // only the width shrinks.
        this.parts[0] = new RectF(this.borderWidth, this.borderWidth, (1.0f - (this.borderWidth * 2.0f)) - this.padding, 1.0f - (this.borderWidth * 2.0f));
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

/*
 * Lays out two parts side by side in x, each shortened by the padding, with the first shifted in y
 * instead of the second.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R24 extends AbstractGrid {
    public R24() {
        super(2);
    }

    @Override
    public void updateParts() {
        // With the defaults, both parts are 0.47 by 0.76. Part 0 is at (0.02, 0.22) and part 1 at
        // (0.51, 0.02).
        float width = (1.0f - (this.borderWidth * 3.0f)) / 2.0f;
        float height = (1.0f - (this.borderWidth * 2.0f)) - this.padding;
        this.parts[0] = new RectF(this.borderWidth, this.padding + this.borderWidth, width, height);
        this.parts[1] = new RectF((this.borderWidth * 2.0f) + width, this.borderWidth, width, height);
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

/*
 * Lays out three full-width bands stacked in y, sharing the height left after removing the
 * padding.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R310 extends AbstractGrid {
    public R310() {
        super(3);
    }

    @Override
    public void updateParts() {
        // Three lengths plus two borders add up to 1 - 2*borderWidth, so every band spans the full
        // inner width of 0.96 with the defaults. The height is (1 - 0.08 - 0.2) / 3 = 0.24. The
        // bands start at y 0.02, 0.28 and 0.54, and the last ends at 0.78, leaving the padding
        // empty at high y.
        float length = (1.0f - (this.borderWidth * 4.0f)) / 3.0f;
        float height = ((1.0f - (this.borderWidth * 4.0f)) - this.padding) / 3.0f;
        float threeLengths = length * 3.0f;
        this.parts[0] = new RectF(this.borderWidth, this.borderWidth, (this.borderWidth * 2.0f) + threeLengths, height);
        this.parts[1] = new RectF(this.borderWidth, (this.borderWidth * 2.0f) + height, (this.borderWidth * 2.0f) + threeLengths, height);
        this.parts[2] = new RectF(this.borderWidth, (this.borderWidth * 3.0f) + (height * 2.0f), threeLengths + (this.borderWidth * 2.0f), height);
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

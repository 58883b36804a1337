/*
 * Lays out three equal-width columns of shortened parts, with the outer two at the high-y end and
 * the middle one at the low-y end.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R312 extends AbstractGrid {
    public R312() {
        super(3);
    }

    @Override
    public void updateParts() {
        // With the defaults, each part is about 0.3067 by 0.24. The outer parts start at y 0.06 +
        // 0.48 = 0.54 and end at 0.78, while the middle part starts at 0.02. The x positions are
        // 0.02, 0.3467 and 0.6733.
        float width = (1.0f - (this.borderWidth * 4.0f)) / 3.0f;
        float height = ((1.0f - (this.borderWidth * 4.0f)) - this.padding) / 3.0f;
        float twoHeights = height * 2.0f;
        this.parts[0] = new RectF(this.borderWidth, (this.borderWidth * 3.0f) + twoHeights, width, height);
        this.parts[1] = new RectF((this.borderWidth * 2.0f) + width, this.borderWidth, width, height);
        this.parts[2] = new RectF((this.borderWidth * 3.0f) + (2.0f * width), (this.borderWidth * 3.0f) + twoHeights, width, height);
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

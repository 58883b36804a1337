package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFR extends AbstractGrid {
    protected int[] rows;

    public GeneralFR(int[] iArr) {
        int i = 0;
        int length = iArr.length;
        this.rows = new int[length];
        int i2 = 0;
        while (i < length) {
            i2 += iArr[i];
            this.rows[i] = iArr[(length - i) - 1];
            i++;
        }
        this.borderWidth = 0.02f;
        this.parts = new RectF[i2];
        updateParts();
    }

    @Override
    public void updateParts() {
        float length = (1.0f - (((float) (this.rows.length + 1)) * this.borderWidth)) / ((float) this.rows.length);
        int i5 = 0;
        for (int i2 = 0; i2 < this.rows.length; i2++) {
            int i3 = this.rows[i2];
            float f = (1.0f - (((float) (i3 + 1)) * this.borderWidth)) / ((float) i3);
            float f6 = ((float) (i2 + 1)) * this.borderWidth + ((float) i2) * length;
            for (int i4 = 0; i4 < i3; i4++) {
                float f5 = ((float) (i4 + 1)) * this.borderWidth + ((float) i4) * f;
                if (f <= 0.0f) {
                    f = 0.01f;
                }
                if (length <= 0.0f) {
                    length = 0.01f;
                }
                this.parts[i5] = new RectF(f5, f6, f, length);
                i5++;
            }
        }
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

package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFC extends AbstractGrid {
    protected int[] columns;

    public GeneralFC(int[] iArr) {
        int i = 0;
        int length = iArr.length;
        this.columns = new int[length];
        int i2 = 0;
        while (i < length) {
            i2 += iArr[i];
            this.columns[i] = iArr[i];
            i++;
        }
        this.borderWidth = 0.02f;
        this.parts = new RectF[i2];
        updateParts();
    }

    @Override
    public void updateParts() {
        float length = (1.0f - (((float) (this.columns.length + 1)) * this.borderWidth)) / ((float) this.columns.length);
        int i3 = 0;
        for (int i2 = 0; i2 < this.columns.length; i2++) {
            int i4 = this.columns[i2];
            float f = (1.0f - (((float) (i4 + 1)) * this.borderWidth)) / ((float) i4);
            float f6 = ((float) (i2 + 1)) * this.borderWidth + ((float) i2) * length;
            for (int i5 = 0; i5 < i4; i5++) {
                float f5 = ((float) (i5 + 1)) * this.borderWidth + ((float) i5) * f;
                if (length <= 0.0f) {
                    length = 0.01f;
                }
                if (f <= 0.0f) {
                    f = 0.01f;
                }
                this.parts[i3] = new RectF(f6, f5, length, f);
                i3++;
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

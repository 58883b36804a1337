package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;

public abstract class AbstractGrid implements ILayout {
    private int index;
    protected float borderWidth;
    protected float padding;
    // Each part keeps x and y in left/top and width and height in right/bottom, all relative to the frame.
    protected RectF[] parts;

    @Override
    public abstract void updateParts();

    public AbstractGrid() {
    }

    public AbstractGrid(int i) {
        this(i, 0.2f);
    }

    public AbstractGrid(int i, float f) {
        this.borderWidth = 0.02f;
        this.padding = f;
        this.parts = new RectF[i];
        updateParts();
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getShaderContent() {
        return "if(splitMode<0){\n\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n}else if(splitMode==0){\n\t//render camera\n}else{\n\ttexel=texel*0.4+ vec3(0.6,0.6,0.6);\n}\n";
    }

    @Override
    public String getThumbPath() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public int getPartCount() {
        return this.parts.length;
    }

    @Override
    public RectF getViewPort(int i) {
        return this.parts[i];
    }

    @Override
    public void drawThumb(Canvas canvas, int i, int i2) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-16737319);
        canvas.drawPaint(paint);
        paint.setColor(-16777216);
        for (RectF rectF : this.parts) {
            float f = (float) i;
            float f2 = (float) i2;
            canvas.drawRect(rectF.left * f, rectF.top * f2, (rectF.left + rectF.right) * f, (rectF.top + rectF.bottom) * f2, paint);
        }
    }

    @Override
    public Bitmap getThumb() {
        Bitmap createBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
        drawThumb(new Canvas(createBitmap), 120, 120);
        return AppUtils.flipBitmap(createBitmap, 1);
    }

    @Override
    public String getName() {
        return this.parts.length + " - " + this.index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    @Override
    public int getIndex(float f, float f2) {
        float f3 = 1.0f - f2;
        int i = -1;
        int i2 = 0;
        while (true) {
            RectF[] rectFArr = this.parts;
            if (i2 >= rectFArr.length) {
                return i;
            }
            RectF rectF = rectFArr[i2];
            if (rectF.left < f && rectF.left + rectF.right > f && rectF.top < f3 && rectF.top + rectF.bottom > f3) {
                i = i2;
            }
            i2++;
        }
    }

    @Override
    public void setBorderWidth(float f) {
        this.borderWidth = f;
    }
}

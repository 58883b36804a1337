/*
 * Stand-in for the image cropper's CropImageView (the library is not served): shows a picture with
 * a crop rectangle that is moved by dragging inside it and resized by dragging a corner, and cuts
 * that rectangle out of the picture.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines {OFF, ON_TOUCH, ON}

    /**
     * Fixed minimum of 32 picture pixels per side; the library's builder lets the caller set
     * minimum crop sizes.
     */
    private static final float MIN_SIZE = 32;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /** The crop rectangle in the picture's own pixels. */
    private final RectF crop = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private int corner = -1;
    private boolean touching;

    public CropImageView(Context context) {
        super(context);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * A null bitmap throws here, while the library's setImageBitmap accepts null to clear the
     * view.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        crop.inset(bitmap.getWidth() / 10f, bitmap.getHeight() / 10f);
        invalidate();
    }

    /**
     * With no picture set this throws, while the library returns null.
     */
    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, Math.round(crop.left), Math.round(crop.top),
                Math.max(1, Math.round(crop.width())), Math.max(1, Math.round(crop.height())));
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        canvas.drawBitmap(bitmap, matrix, paint);
        RectF r = new RectF();
        matrix.mapRect(r, crop);
        RectF all = new RectF();
        matrix.mapRect(all, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(all.left, all.top, all.right, r.top, paint);
        canvas.drawRect(all.left, r.bottom, all.right, all.bottom, paint);
        canvas.drawRect(all.left, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, all.right, r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(r, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(r.left + r.width() * i / 3, r.top, r.left + r.width() * i / 3, r.bottom, paint);
                canvas.drawLine(r.left, r.top + r.height() * i / 3, r.right, r.top + r.height() * i / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - (getWidth() - bitmap.getWidth() * s) / 2) / s;
        float y = (event.getY() - (getHeight() - bitmap.getHeight() * s) / 2) / s;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                corner = nearCorner(x, y, 24 / s);
                if (corner < 0 && !crop.contains(x, y)) {
                    touching = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (corner < 0) {
                    dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
                    dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else {
                    if (corner == 0 || corner == 2) crop.left = Math.max(0, Math.min(x, crop.right - MIN_SIZE));
                    else crop.right = Math.min(bitmap.getWidth(), Math.max(x, crop.left + MIN_SIZE));
                    if (corner == 0 || corner == 1) crop.top = Math.max(0, Math.min(y, crop.bottom - MIN_SIZE));
                    else crop.bottom = Math.min(bitmap.getHeight(), Math.max(y, crop.top + MIN_SIZE));
                }
                break;
            default:
                touching = false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 none. */
    private int nearCorner(float x, float y, float slop) {
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) {
                return i;
            }
        }
        return -1;
    }
}

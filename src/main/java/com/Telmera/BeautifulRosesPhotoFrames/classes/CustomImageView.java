/*
 * Draws the inherited image clipped to a rounded rectangle over the whole view; setCornerRadius
 * sets the radius and redraws.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

// A cell of the simple grid: FuncyImageView's pan and zoom, clipped to rounded corners.
public class CustomImageView extends FuncyImageView {

    private float cornerRadius = 0;
    private final Path clipPath = new Path();

    public CustomImageView(Context context) {
        super(context);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of zero or less skips the clipping and draws as the parent does.
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Rebuilt on each draw, so the clip follows the current width and height.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from reaching anything drawn after this
        // view.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}

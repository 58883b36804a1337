/*
 * Divides the area along its diagonals into four triangles, held in the order left, top, right,
 * bottom, and adds a centre shape at index 4. The corners are given as values from 0 to 1 and
 * handed to the inherited drawPath. drawBorder faintly outlines one triangle and then fills the
 * centre shape over it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C511 extends AbstractCurve {

    @Override
    public void initPaths(int controllerWidth, int controllerHeight) {
        super.initPaths(controllerWidth, controllerHeight);
        paths = new Path[5];

        // xs[i] and ys[i] form one point, so (0,0), (0.5,0.5), (0,1) is the left triangle with its
        // tip at the centre.
        float[] xs = {0.0f, 0.5f, 0.0f};
        float[] ys = {0.0f, 0.5f, 1.0f};
        paths[0] = drawPath(xs, ys);

        float[] xs2 = {0.0f, 0.5f, 1.0f};
        float[] ys2 = {0.0f, 0.5f, 0.0f};
        paths[1] = drawPath(xs2, ys2);

        float[] xs3 = {0.5f, 1.0f, 1.0f};
        float[] ys3 = {0.5f, 0.0f, 1.0f};
        paths[2] = drawPath(xs3, ys3);

        float[] xs4 = {0.5f, 1.0f, 0.0f};
        float[] ys4 = {0.5f, 1.0f, 1.0f};
        paths[3] = drawPath(xs4, ys4);

        paths[4] = drawCircle(0.5F, 0.5F, 0.25F);


    }

    @Override
    public void drawBorder(Canvas canvas, int index) {

        // Only the four triangles are handled here; index 4 and above go to the inherited
        // drawBorder, and a negative index fails at paths[index].
        if (index <= 3) {

            Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15.0f);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);

            // The centre shape is filled after the outline so it stays on top; the shared paint is
            // left at FILL, alpha 5 and width 15 after this call.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}

/*
 * Splits the frame into a top half and a bottom half at y = 0.5 and keeps a centre square from 0.3
 * to 0.7 as a third path. Because drawBorder reads the paths array, initPaths must be called
 * first. For the two halves, drawBorder draws a thin translucent outline and then a faint fill
 * over the shared centre square. It passes any other index on to the superclass.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class CrossBowtieCurve extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        // There are three paths: the top half, the bottom half, and the centre square at index 2,
        // which is drawn over each half's border.
        paths = new Path[3];
        paths[0] = drawPath(new float[] {0, 1, 1, 0}, new float[] {0, 0, 0.5f, 0.5f});
        // The y values 1, 1, 0.5, 0.5 trace the bottom half from the lower edge up to the middle
        // line, matching the top half above it.
        paths[1] = drawPath(new float[] {0, 1, 1, 0}, new float[] {1, 1, 0.5f, 0.5f});
        paths[2] = drawPath(new float[] {0.3f, 0.7f, 0.7f, 0.3f}, new float[] {0.3f, 0.3f, 0.7f, 0.7f});
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Only the halves (0 and 1) use this styling. The centre square, when asked for directly,
        // goes to the superclass.
        if (index == 0 || index == 1) {
            Path path = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            // Width 15 and alpha 10 out of 255 make a stroke that is about 4 percent opaque.
            paint.setStrokeWidth(15);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);
            // The centre square is filled at alpha 3 each time either half's border is drawn. The
            // paint stays in FILL style at alpha 3 after the call returns.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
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

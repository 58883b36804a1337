/*
 * Splits the canvas into two triangles along the line from (1, 0) to (0, 1) and adds circles on
 * those two points, giving four slots. drawBorder gives the triangle slots their own outline and
 * also tints both circles, while the circle slots keep the base border. The string getters return
 * null.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 斜放楔形，分别由三角形和圆形组成
 */

public class DiagonalWedgeCurve extends AbstractCurve {



    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];

        // Vertices (0, 0), (1, 0), (0, 1) give the upper-left half. The next triangle's (1, 0),
        // (1, 1), (0, 1) give the lower-right half, so the two share the diagonal edge.
        float polyAx[] = {0, 1, 0};
        float polyAy[] = {0, 0, 1};
        Path pathLeftTop = drawPath(polyAx, polyAy);
        paths[0] = pathLeftTop;

        float polyBx[] = {1, 1, 0};
        float polyBy[] = {0, 1, 1};
        Path pathRightBottom = drawPath(polyBx, polyBy);
        paths[1] = pathRightBottom;

        // The circles are passed the two ends of that shared diagonal, (1, 0) and (0, 1).
        paths[2] = drawCircle(1, 0, 0.5f);
        paths[3] = drawCircle(0, 1, 0.5f);
    }


    @Override
    public void drawBorder(Canvas canvas, int i) {
        // For slot 0 or 1 this strokes that triangle at width 20 and alpha 10, then fills slots 2
        // and 3 at alpha 3 and 4. The shared paint is left as FILL, alpha 4, width 20 on return,
        // so later users of paint inherit those settings unless they reset them.
        if (i == 0 || i == 1) {
            Path path = paths[i];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(20f);
            paint.setAlpha(10);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(4);
            canvas.drawPath(paths[3], paint);
        } else {
            // Circle slots 2 and 3 use the base border unchanged.
            super.drawBorder(canvas, i);
        }

    }


    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

}

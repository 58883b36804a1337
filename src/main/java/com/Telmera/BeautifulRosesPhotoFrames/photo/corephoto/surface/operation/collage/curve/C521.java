/*
 * Splits the area into four curved wedges around its centre, held in the order top, left, bottom,
 * right, and adds a shape from the inherited drawCircle at index 4. Each wedge starts at the
 * centre, follows a quadratic curve to a corner, runs along an edge, and takes a second curve
 * back. Every dividing curve is shared by two neighbours with the same end points and control
 * point, so the edges match. Each control point is turned the same way round the centre from its
 * diagonal, which gives the wedges a swirl. drawBorder handles indices 0 to 4 itself.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C521 extends AbstractCurve {


    @Override
    public void initPaths(int controllerWidth, int controllerHeight) {
        super.initPaths(controllerWidth, controllerHeight);
        paths = new Path[5];

        Path oneThird = new Path();
        oneThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        // At 1000 by 1000 this runs from (500, 500) to (1000, 0) and is pulled toward (900, 400).
        // The other shared curves bend through (400, 100), (100, 600) and (600, 900).
        oneThird.quadTo(controllerWidth * 0.9f, controllerHeight * 0.4f, 1.0f * controllerWidth, 0.0f * controllerHeight);
        oneThird.lineTo(0, 0);
        // This retraces the curve paths[1] leaves the centre with, only backwards, so the top and
        // left wedges meet without a gap.
        oneThird.quadTo(controllerWidth * 0.4f, controllerHeight * 0.1f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        oneThird.close();
        paths[0] = oneThird;

        Path twoThird = new Path();
        twoThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        twoThird.quadTo(controllerWidth * 0.4f, controllerHeight * 0.1f, 0.0f * controllerWidth, 0.0f * controllerHeight);
        twoThird.lineTo(0.0f * controllerWidth, 1.0f * controllerHeight);
        twoThird.quadTo(controllerWidth * 0.1f, controllerHeight * 0.6f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        twoThird.close();
        paths[1] = twoThird;

        Path threeThird = new Path();
        threeThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        threeThird.quadTo(controllerWidth * 0.1f, controllerHeight * 0.6f, 0.0f * controllerWidth, 1.0f * controllerHeight);
        threeThird.lineTo(1.0f * controllerWidth, 1.0f * controllerHeight);
        threeThird.quadTo(controllerWidth * 0.6f, controllerHeight * 0.9f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        threeThird.close();
        paths[2] = threeThird;

        Path fourThird = new Path();
        fourThird.moveTo(0.5f * controllerWidth, 0.5f * controllerHeight);
        fourThird.quadTo(controllerWidth * 0.6f, controllerHeight * 0.9f, 1.0f * controllerWidth, 1.0f * controllerHeight);
        fourThird.lineTo(1.0f * controllerWidth, 0.0f * controllerHeight);
        // This closing curve uses the same control (0.9 width, 0.4 height) as paths[0]'s first
        // curve, which closes the ring.
        fourThird.quadTo(controllerWidth * 0.9f, controllerHeight * 0.4f, 0.5f * controllerWidth, 0.5f * controllerHeight);
        fourThird.close();
        paths[3] = fourThird;

        paths[4] = drawCircle(0.5F, 0.5F, 0.25F);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {

        // Indices 0 to 4 stay in this branch, so the centre shape is first stroked and then
        // filled. Only indices above 4, which lie past the five paths, reach the inherited
        // drawBorder, and a negative index fails at paths[index].
        if(index <= 4){

            Path p = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(15.0f);
            paint.setAlpha(10);
            canvas.drawPath(p, paint);

            // The fill comes last so the centre shape stays over any outline; the shared paint is
            // left at FILL, alpha 5 and width 15.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        }else{
            super.drawBorder(canvas, index);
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

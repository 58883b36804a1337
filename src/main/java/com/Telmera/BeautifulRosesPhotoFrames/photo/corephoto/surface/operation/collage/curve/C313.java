/*
 * Splits the area along the diagonal from (1,0) to (0,1) into two triangles, plus a third path
 * from drawCircle. drawBorder is overridden so that outlining either triangle also lightly fills
 * that third path.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C313 extends AbstractCurve {

	@Override
	public void drawBorder(Canvas canvas, int i) {
		switch (i) {
		case 0:
		case 1: {
			// outline the part, then shade the shared circle
			Path p = paths[i];
			// Sets the inherited paint to a 15-unit stroke at alpha 10 of 255, then to fill at
			// alpha 3, and leaves it that way; drawing both triangles fills paths[2] twice.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(15f);
			paint.setAlpha(10);
			canvas.drawPath(p, paint);

			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(3);
			canvas.drawPath(paths[2], paint);
			break;
		}
		default:
			// Every other index, including 2, falls back to the base border drawing.
			super.drawBorder(canvas, i);
			break;
		}
	}

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		// Three slots are needed because drawBorder reads paths[2] for indices 0 and 1.
		paths = new Path[3];
		// Read pairwise, the points are (0,0), (1,0), (0,1); paths[1] lists (1,1), (1,0), (0,1),
		// so the two triangles share the diagonal.
		paths[0] = drawPath(new float[] { 0.0f, 1f, 0.0f }, new float[] { 0.0f,
				0.0f, 1f });
		paths[1] = drawPath(new float[] { 1f, 1f, 0.0f },
				new float[] { 1f, 0.0f, 1f });
		paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

}

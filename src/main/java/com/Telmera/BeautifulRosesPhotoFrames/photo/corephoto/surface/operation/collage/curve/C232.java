/*
 * Cuts the oval inscribed in the width by height bounds into two closed halves, each a 180 degree
 * arc that close() finishes with a straight chord.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C232 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		RectF rectF = new RectF(0, 0, width, height);
		Path p = new Path();
		p.addArc(rectF, 315, 180);
		p.close();
		paths[0] = p;
		p = new Path();
		// Starts where the first arc ends (315 + 180 = 495, which is 135), so both halves are
		// closed by the same chord.
		p.addArc(rectF, 135, 180);
		p.close();
		paths[1] = p;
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

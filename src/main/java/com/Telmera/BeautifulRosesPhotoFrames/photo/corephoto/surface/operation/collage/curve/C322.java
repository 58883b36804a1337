/*
 * Splits the area into three parts with the inherited drawPath helper: a triangle, a four-point
 * band and a triangle, separated by two parallel slanted edges.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C322 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		// Read pairwise, the points are (0,0), (0.5,0), (0,1); the middle part repeats the last
		// two and adds (1,0) and (0.5,1), which the third part also uses.
		paths[0] = drawPath(new float[] { 0.0f, 0.5f, 0.0f }, new float[] {
				0.0f, 0.0f, 1f });
		paths[1] = drawPath(new float[] { 0.5f, 1f, 0.5f, 0.0f }, new float[] {
				0.0f, 0.0f, 1f, 1f });
		paths[2] = drawPath(new float[] { 1f, 1f, 0.5f },
				new float[] { 0.0f, 1f, 1f });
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

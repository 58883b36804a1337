/*
 * Splits the area into an upper and a lower four-point part with the inherited drawPath helper,
 * after the base initPaths call.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C242 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		// Read pairwise, the points are (0,0), (1,0), (1,0.4), (0,0.6); the second part reuses the
		// last two, so both parts share that slanted edge.
		paths[0] = drawPath(new float[] { 0.0f, 1f, 1f, 0.0f }, new float[] {
				0.0f, 0.0f, 0.4f, 0.6f });
		paths[1] = drawPath(new float[] { 0.0f, 1f, 1f, 0.0f }, new float[] {
				1.0f, 1.0f, 0.4f, 0.6f });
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

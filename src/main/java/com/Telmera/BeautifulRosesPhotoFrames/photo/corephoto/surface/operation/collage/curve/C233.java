/*
 * Builds two parts with the inherited drawCircle helper, called only after the base initPaths has
 * been given the width and height.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C233 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		paths[0] = drawCircle(0.73f, 0.27f, 0.25f);
		// Roughly swaps the leading pair of the first call (0.32, 0.68 against 0.73, 0.27) and
		// passes a larger last argument, 0.3.
		paths[1] = drawCircle(0.32f, 0.68f, 0.3f);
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

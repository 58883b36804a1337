/*
 * Builds two parts with the inherited drawStar helper after the base initPaths call, and both
 * calls pass 8 as the last argument.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C252 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		paths[0] = drawStar(0.25f, 0.3f, 0.25f, 0.18f, 8);
		// Passes larger third and fourth arguments than the first call: 0.33 and 0.22 against 0.25
		// and 0.18.
		paths[1] = drawStar(0.68f, 0.66f, 0.33f, 0.22f, 8);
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

/*
 * Builds two parts with the inherited drawPentagon helper after the base initPaths call, and both
 * calls use 0.3 as the third argument.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C254 extends AbstractCurve {

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		paths[0] = drawPentagon(0.3f, 0.3f, 0.3f);
		// Each call passes equal leading arguments, 0.3 for the first part and 0.7 for this one.
		paths[1] = drawPentagon(0.7f, 0.7f, 0.3f);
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

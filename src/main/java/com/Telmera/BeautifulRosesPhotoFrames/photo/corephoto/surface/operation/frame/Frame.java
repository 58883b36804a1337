/*
 * A decorative overlay identified by an index string. The index forms its name, its texture file
 * under textures/frames/ and its thumbnail under thumbs/frames/. Its shader snippet blends the
 * frame texture over the current texel.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.frame;

import android.graphics.Bitmap;

public class Frame implements IFrame {
	private String index;

	public Frame(String index) {
		this.index = index;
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

	@Override
	public String getName() {
		return "F-" + index;
	}

	@Override
	public int getStartTextId() {
		// The value 1 matches the inputImageTexture1 sampler the snippet reads, so change both
		// together.
		return 1;
	}

	@Override
	public String[] getTexturePaths() {
		// For example, index "3" gives "textures/frames/3.png".
		return new String[] { TEXTURE_PATH + index + ".png" };
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	/**
	 * mix weights by frameAlpha: alpha 0 keeps the photo texel, alpha 1 replaces it with the frame
	 * color, and alpha 0.5 averages the two.
	 */
	@Override
	public String getShaderContent() {
        // we get frame texture color 1 and alpha as transparency

		return " vec3 frame= texture2D(inputImageTexture1, textureCoordinate).rgb;\n"+
               " float frameAlpha= texture2D(inputImageTexture1, textureCoordinate).a;\n"+
               " texel= mix(texel, frame, frameAlpha);\r\n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH + index + ".png";
	}
}

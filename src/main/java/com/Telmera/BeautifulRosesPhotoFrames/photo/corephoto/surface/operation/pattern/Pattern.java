/*
 * A background pattern chosen by integer index; one .jpg serves as both its texture and its
 * thumbnail. Its shader snippet fills patternTexel either from a solid color or from that texture.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.pattern;

import android.graphics.Bitmap;

public class Pattern implements IPattern {
	private int index;
	private int textureId;

	/**
	 * Defaults textureId to 0, so the snippet samples inputImageTexture0.
	 */
	public Pattern(int index) {
		this(index, 0);
	}
	/**
	 * textureId serves both as the start texture id and as the sampler suffix in the shader, which
	 * keeps the two in step; for example, 2 yields inputImageTexture2.
	 */
	public Pattern(int index,int textureId) {
		this.index = index;
		this.textureId = textureId;
	}

	@Override
	public String getName() {
		return "P-" + index;
	}

	@Override
	public int getStartTextId() {
		return textureId;
	}

	@Override
	public String[] getTexturePaths() {
		// For example, index 5 gives "thumbs/patterns/5.jpg", the same file getThumbPath returns.
		return new String[] { TEXTURE_PATH + index + ".jpg" };
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	/**
	 * Testing isColor against 0.5 means 1.0 picks the solid color and 0.0 picks the texture. fract
	 * wraps the scaled coordinate, so 0.3 becomes 1.2 and then 0.2.
	 */
	@Override
	public String getShaderContent() {
		// use the solid pattern color, or sample the pattern texture tiled four times
        return "if(isColor>0.5){patternTexel=patternColor;}" +
                "else{" +
                    "patternTexel = texture2D(inputImageTexture"+textureId+", fract(textureCoordinate*4.0)).rgb;"+
                "}\n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH + index + ".jpg";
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
}

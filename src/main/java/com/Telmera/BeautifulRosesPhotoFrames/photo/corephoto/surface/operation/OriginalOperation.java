/*
 * Pass-through operation that leaves the image unchanged. Every shader, texture, category and path
 * getter returns null, and the start texture id is 0. Only the name and the thumbnail path hold
 * data, both set at construction. Callers must therefore handle null shader text and a null
 * texture array when this operation is chosen.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation;

import android.graphics.Bitmap;

public class OriginalOperation implements IOperation {

	private String thumbPath;
	private String name;

	/**
	 * With one argument the name defaults to "Original".
	 */
	public OriginalOperation(String thumbPath) {
		this(thumbPath, "Original");
	}

	public OriginalOperation(String thumbPath, String name) {
		this.thumbPath = thumbPath;
		this.name = name;
	}

	@Override
	public String getShaderHeader() {
		// Null rather than empty text, so shader assembly must treat null as no header.
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}

	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public String[] getTexturePaths() {
		// Null rather than an empty array, unlike AbstractBlender, so loops over the result need a
		// null check.
		return null;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getThumbPath() {
		return this.thumbPath;
	}

	@Override
	public Bitmap getThumb() {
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
	public String getFullPath() {
		return null;
	}

}

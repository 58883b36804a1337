/*
 * Value holder for one menu entry. Its name, thumbnail path, category image URL and command code
 * are set once and returned as given, while the shader and texture methods return null or 0.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu;

import android.graphics.Bitmap;

public class Menu implements IMenu {
	private String name;
	private String thumbPath;
	private int cmd;
	private String categoryUrl;

	/**
	 * The argument order is name, thumbPath, categoryUrl, cmd. The thumbPath is returned
	 * unchanged, without the THUMB_PATH prefix used by other operations.
	 */
	public Menu(String name, String thumbPath, String categoryUrl,int cmd) {
		this.name = name;
		this.thumbPath = thumbPath;
		this.cmd = cmd;
		this.categoryUrl = categoryUrl;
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
		return this.categoryUrl;
	}

	@Override
	public int getCmd() {
		return this.cmd;
	}


	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getThumbPath() {
		return this.thumbPath;
	}


	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getShaderContent() {
		return null;
	}

}

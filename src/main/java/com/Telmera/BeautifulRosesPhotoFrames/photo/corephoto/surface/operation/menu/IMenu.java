package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

/**
 * Operation type for menu entries; it adds an integer command code and a thumbnail folder.
 */
public abstract interface IMenu extends IOperation {
	public static final String THUMB_PATH = "thumbs/menus/";

	public int getCmd();
}

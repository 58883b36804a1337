package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.frame;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

/**
 * Operation type for frames; it fixes the asset folders that Frame builds its texture and
 * thumbnail paths from.
 */
public abstract interface IFrame extends IOperation {
	public static final String TEXTURE_PATH = "textures/frames/";
	public static final String THUMB_PATH = "thumbs/frames/";
}

package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.pattern;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

/**
 * Operation type for background patterns. Both its texture folder and its thumbnail folder are
 * thumbs/patterns/, so one image can serve both roles.
 */
public abstract interface IPattern extends IOperation {
	public static final String TEXTURE_PATH = "thumbs/patterns/";
	public static final String THUMB_PATH = "thumbs/patterns/";
}

/*
 * Operation type for mask shapes; its thumbnail and texture folder constants are the same string,
 * so one picture serves as both.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.shape;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface IShape extends IOperation {
    public final static String THUMB_PATH = "thumbs/shapes/";

    public final static String TEXTURE_PATH = "thumbs/shapes/";

}

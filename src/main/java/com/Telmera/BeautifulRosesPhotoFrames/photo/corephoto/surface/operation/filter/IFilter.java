/*
 * Operation type for color filters; it fixes the asset folders for filter textures and thumbnails
 * and adds a saturation setter.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.filter;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface IFilter extends IOperation {
    public static final String TEXTURE_PATH = "textures/filters/";
    public static final String THUMB_PATH = "thumbs/filters/";
    void setSatValue(float uSat);
}

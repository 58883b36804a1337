/*
 * Operation type for fonts; it adds access to the font's asset file name.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.font;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface IFont extends IOperation {

    public String getFontName();
}

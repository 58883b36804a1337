/*
 * Operation type for output aspect ratios, with a width-to-height ratio and a fixed thumbnail
 * folder.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.resolution;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface IResolution extends IOperation {
    public final static String THUMB_PATH = "thumbs/resolutions/";

    public float getWHRatio();
}

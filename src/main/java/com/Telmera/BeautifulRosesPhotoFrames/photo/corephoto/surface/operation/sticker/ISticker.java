/*
 * Marker type for sticker operations; it adds nothing to the base operation contract.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.sticker;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface ISticker extends IOperation {
}

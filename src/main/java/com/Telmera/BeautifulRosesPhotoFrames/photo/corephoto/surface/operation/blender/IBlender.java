/*
 * Operation that mixes two images or regions, with a camera mode and a half-effect mode. Both must
 * be set before its shader text is requested.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface IBlender extends IOperation {

    /**
     * Hides IOperation.THUMB_PATH, so IBlender.THUMB_PATH resolves to the blender thumbnail
     * folder.
     */
    public final static String THUMB_PATH = "thumbs/blenders/";

    void setCamera(boolean camera);

    void setHalfEffect(boolean halfEffect);
}

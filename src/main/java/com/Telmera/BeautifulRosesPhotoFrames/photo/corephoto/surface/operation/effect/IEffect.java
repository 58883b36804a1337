package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

/**
 * A colour look. Its header defines vec3 effect(vec3), which the mirror and blender bodies call
 * as well; its content applies it to texel, unless only the header is wanted.
 */
public interface IEffect extends IOperation {

    public final static String THUMB_PATH = "thumbs/effects/";

    public void setIndex(int index);

    public void setHeaderOnly(boolean headerOnly);
}

/*
 * Blender whose shader body is empty in both modes, shown with the original.png thumbnail.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

public class B1 extends AbstractBlender {

    public B1() {
    }

    @Override
    public String getShaderContent() {
        return "";
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"original.png";
    }


}

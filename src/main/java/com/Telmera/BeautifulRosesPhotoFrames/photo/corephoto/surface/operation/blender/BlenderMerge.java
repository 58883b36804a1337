/*
 * Non-camera only: blends srcTexel toward desTexel by splitV across the whole frame. The camera
 * form is empty.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

public class BlenderMerge extends AbstractBlender {

    public BlenderMerge() {
    }

    @Override
    public String getShaderContent() {
        if(isCamera){
            return "";
        }
        return "texel= mix(srcTexel, desTexel, splitV);\n";
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"merge.png";
    }

}

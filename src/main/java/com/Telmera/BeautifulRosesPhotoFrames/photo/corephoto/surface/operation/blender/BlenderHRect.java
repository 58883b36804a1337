/*
 * Camera-only horizontal band. Pixels more than 0.3 above or below the vertical centre are
 * blurred; the middle band keeps the pixel.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

public class BlenderHRect extends AbstractBlender {

    public BlenderHRect() {
    }

    @Override
    public String getShaderContent() {
        // For example, t = 0.1 gives absV 0.4, so that pixel is blurred. The non-camera form is
        // empty text.
        if(isCamera){
            return  "float absV= abs(textureCoordinate.t-0.5);\n" +
                    "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                    "if(absV > 0.3){texel=blurPixel();}\n" +
                    "else{" + (halfEffect ? "texel=effect(texel);" : "") + " }\n";
        } else {
            return "";
        }
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"hrect.png";
    }

}

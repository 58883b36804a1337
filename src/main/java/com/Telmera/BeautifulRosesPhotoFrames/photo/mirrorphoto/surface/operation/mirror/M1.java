/*
 * A single tile with no folding: the whole surface shows the panned window, and effect() is
 * applied to every pixel whatever halfEffect is.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class M1 extends AbstractMirror {

    public M1() {
        super(1, 1);
        thumbFileName = "m1";
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getShaderContent() {
        String result;
        if (isCamera) {
            // The camera branch samples coordX and coordY directly, without the sX, sY, fW and fH
            // window.
            result = "float s=coordX;\n" +
            		"float t=coordY;\n" +
            		"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
            		"texel=effect(texel);\n";
        } else {
            result = "float s=textureCoordinate.s;\n" + 
            		"float t=textureCoordinate.t;\n" +
            		"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
            		"texel=effect(texel);\n";            
        }
        return result;
    }

    @Override
    public String getFullPath() {
        return null;
    }

}

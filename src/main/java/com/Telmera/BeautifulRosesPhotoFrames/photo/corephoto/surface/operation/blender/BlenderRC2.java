package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

public class BlenderRC2 extends AbstractBlender {

    public BlenderRC2() {
    }

    /**
     * In camera mode, radius is the distance from the centre. Beyond 0.35 the original pixel is
     * blurred. Inside 0.25 the image is sampled zoomed by 1.43 about the centre, with the optional
     * effect. Between those radii param falls from 1 to 0; for example, radius 0.3 gives param
     * 0.5.
     */
    @Override
    public String getShaderContent() {
        if(isCamera) {
            return " float radius=length(textureCoordinate-0.5);\n"
                    + " if(radius>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n"
                    + "else if(radius<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb; "
                    + (halfEffect ? "texel=effect(texel);" : "") + " }\n"
                    + "else {"
                    + "       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; "
                    + "       vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;"
                    + (halfEffect ? "desTexel=effect(desTexel);" : "")
                    + "       float param= 1.0 - (radius-0.25)/0.1; "
                    + "       texel= mix(srcTexel,desTexel,param); "
                    + "}\n";
        } else {
            // Subtracting the scalar splitV from both coordinates centres the circle at (splitV,
            // splitV). Adding blurV moves both thresholds outward by the same amount, so the ring
            // stays 0.1 wide and param still spans 1 to 0 across it.
            return " float radius=length(textureCoordinate-splitV);\n"
                    + " if(radius>0.35+blurV){texel = srcTexel; }\n"
                    + "else if(radius<0.25+blurV){texel = desTexel;  }\n"
                    + "else {"
                    + "       float param= 1.0 - (radius-0.25-blurV)/0.1; "
                    + "       texel= mix(srcTexel,desTexel,param); "
                    + "}\n";
        }
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"rc2.png";
    }

}

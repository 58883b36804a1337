/*
 * Builds a GLSL snippet that fills three bands from the source. The camera form mirrors the outer
 * thirds of coordY into the middle third. The other form repeats the first third of
 * textureCoordinate.s before the sX, sY, fW, fH mapping. halfEffect appends an effect() line for
 * the middle band.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class RepeatV3 extends AbstractMirror{
    public RepeatV3(){
        super(1,3);
        thumbFileName = "lmrmirror";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // The top third reflects about 0.66, so 0.8 samples 0.52. The bottom third reflects
            // about 0.33, so 0.1 samples 0.56. The middle third keeps its pixels and gets the
            // optional effect.
            content =   "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.66){t=1.32-t;}\n" +
                    "else if(t<0.33){t=0.66-t;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ?
                            "if(coordY>0.33&&coordY<0.66){texel=effect(texel);}\n":"");
        }else {
            // mod 0.333 repeats rather than mirrors, so s 0.5 samples 0.167.
            content =   "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                            " s=mod(s,0.333);\n"+
                            "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if(textureCoordinate.s>0.333&&textureCoordinate.s<0.666){texel=effect(texel);}\n":"");
        }
        return content;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}

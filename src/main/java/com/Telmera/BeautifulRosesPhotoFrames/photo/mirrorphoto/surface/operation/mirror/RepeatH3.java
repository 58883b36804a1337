/*
 * Builds a GLSL snippet that fills three bands from one band of the source. The camera form works
 * across coordX; the other form works across textureCoordinate.t before the sX, sY, fW, fH
 * mapping. halfEffect appends an effect() line for the middle band.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class RepeatH3 extends AbstractMirror{
    public RepeatH3(){
        super(3,1);
        thumbFileName = "umdmirror";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // Each outer third shifts by 0.333 into the middle third, so 0.8 samples 0.467 and 0.1
            // samples 0.433. The middle third keeps its own pixels and is the band that receives
            // the optional effect.
            content =   "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(s>0.666){s=s-0.333;}\n" +
                    "else if(s<0.333){s=0.333+s;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ?
                            "if(coordX>0.333&&coordX<0.666){texel=effect(texel);}\n":"");
        }else {
            // mod 0.333 repeats the first third of t three times while s is left unchanged. The
            // optional effect marks the middle band of t.
            content =   "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                            "t=mod(t,0.333);\n"+
                            "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if(textureCoordinate.t>0.333&&textureCoordinate.t<0.666){texel=effect(texel);}\n":"");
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

/*
 * Builds a GLSL snippet that fills four bands from one quarter of the source. The camera form
 * works along coordY, mixing reflections and shifts; the other form repeats the first quarter of
 * textureCoordinate.s before the sX, sY, fW, fH mapping. halfEffect appends an effect() line for
 * the first and third quarters.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class RepeatV4 extends AbstractMirror{
    public RepeatV4(){
        super(1,4);
        thumbFileName = "repeatv4";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // Every branch lands t in the third quarter: 0.9 reflects to 0.6, 0.6 stays, 0.3
            // reflects to 0.7 and 0.1 shifts to 0.6. The tests run from the top down, so each
            // branch only sees values not taken by a higher one.
            content =   "float s= coordX;\n" +
                    "float t= coordY;\n" +
                    "if(t>0.75){t=1.5-t;}\n" +
                    "else if(t>0.5){}\n" +
                    "else if(t>0.25){t=1.0-t;}\n"+
                    "else{t=0.5+t;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ?
                            "if(coordY<0.25|| (coordY>0.5&&coordY<0.75)){texel=effect(texel);}\n":"");
        }else {
            // mod 0.25 repeats the first quarter of s four times, so 0.6 samples 0.1.
            content =   "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                            "s=mod(s,0.25);\n"+
                            "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if(textureCoordinate.s<0.25||(textureCoordinate.s>0.5&&textureCoordinate.s<0.75)){texel=effect(texel);}\n":"");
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

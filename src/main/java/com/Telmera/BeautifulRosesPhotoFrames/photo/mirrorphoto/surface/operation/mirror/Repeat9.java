/*
 * Builds a GLSL snippet that repeats the source in a three-by-three grid. isCamera picks between
 * folding coordX/coordY and folding textureCoordinate into the sX, sY, fW, fH mapping. halfEffect
 * appends an effect() line over the middle row and column.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class Repeat9 extends AbstractMirror{
    public Repeat9(){
        super(1,1);
        thumbFileName = "repeat9";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // mod 0.33 followed by times 3 stretches each third back over roughly the whole
            // source, so coordX 0.5 gives 0.17 and then 0.51. The effect covers any point with
            // either coordinate strictly inside the middle third.
            content =   "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s= mod(s,0.33);\n"+
                    "t= mod(t,0.33);\n"+
                    "texel = texture2D(inputImageTexture, vec2(s*3.0,t*3.0)).rgb;\n" +
                    (halfEffect ?
                            "if((coordX>0.333&&coordX<0.666)||(coordY>0.333&&coordY<0.666)){texel=effect(texel);}\n":"");
        }else {
            // fract of three times the coordinate locates the point inside its cell, so 0.5
            // becomes 1.5 and then 0.5.
            content =   "vec2 nCoord=fract(textureCoordinate*3.0);\n" +
                    "float s=nCoord.s;\n" +
                    "float t=nCoord.t;\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if((textureCoordinate.s>0.333&&textureCoordinate.s<0.666)||(textureCoordinate.t>0.333&&textureCoordinate.t<0.666)){texel=effect(texel);}\n":"");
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

/*
 * Builds a GLSL snippet that repeats the input texture in a four-by-four grid. When isCamera is
 * set, it folds coordX and coordY directly; otherwise it folds textureCoordinate, then scales by
 * fW and fH and offsets by sX and sY. When halfEffect is set, a line is appended that runs
 * effect() on part of the grid. The snippet uses texel, inputImageTexture and effect() without
 * declaring them, so the enclosing shader must provide them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class Repeat16 extends AbstractMirror{
    public Repeat16(){
        super(1,1);
        thumbFileName = "repeat16";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // mod 0.25 folds each axis into the first quarter, so coordX 0.6 becomes 0.1 and is
            // sampled as is. The optional effect covers a cross: any point whose coordX or coordY
            // lies strictly between 0.25 and 0.75.
            content =   "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s=mod(s,0.25);\n"+
                    "t=mod(t,0.25);\n"+
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ?
                            "if((coordX>0.25&&coordX<0.75)||(coordY>0.25&&coordY<0.75)){texel=effect(texel);}\n":"");

        }else {
            // fract of four times the coordinate gives the position inside its tile, so 0.6
            // becomes 2.4 and then 0.4, which samples sX+0.4*fW.
            content =   "vec2 nCoord=fract(textureCoordinate*4.0);\n" +
                    "float s=nCoord.s;\n" +
                    "float t=nCoord.t;\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if((textureCoordinate.s>0.25&&textureCoordinate.s<0.75)||(textureCoordinate.t>0.25&&textureCoordinate.t<0.75)){texel=effect(texel);}\n":"");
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

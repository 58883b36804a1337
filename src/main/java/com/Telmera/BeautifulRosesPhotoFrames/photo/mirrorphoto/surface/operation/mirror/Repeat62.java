/*
 * Builds a GLSL snippet that repeats the source with period 0.33 along s and 0.5 along t, passing
 * 2 and 3 to the base constructor. isCamera chooses between doubling the folded coordinates and
 * mapping them through sX, sY, fW and fH. halfEffect adds an effect() line over one half along t.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class Repeat62 extends AbstractMirror{
    public Repeat62(){
        super(2,3);
        thumbFileName = "repeat62";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera){
            // coordY 0.7 folds to 0.2 and is doubled to sample t 0.4. coordX 0.4 folds by 0.33 to
            // about 0.07 and samples 0.14. The effect covers coordY above 0.5.
            content =   "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "t=mod(t,0.5);\n"+
                    "s=mod(s,0.33);\n"+
                    "texel = texture2D(inputImageTexture, vec2(s*2.0,t*2.0)).rgb;\n" +
                    (halfEffect ?
                            "if(coordY>0.5){texel=effect(texel);}\n":"");
        }else {
            // The folded s and t go into the sX/fW and sY/fH mapping unscaled. The effect covers t
            // below 0.5.
            content =   "float s= textureCoordinate.x;\n" +
                    "float t= textureCoordinate.y;\n" +
                    "t=mod(t,0.5);\n"+
                    "s=mod(s,0.33);\n"+
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if(textureCoordinate.t<0.5){texel=effect(texel);}\n":"");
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

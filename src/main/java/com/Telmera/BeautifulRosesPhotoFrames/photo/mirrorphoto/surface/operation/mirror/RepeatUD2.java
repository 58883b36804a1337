/*
 * Builds a GLSL snippet that shows one half of the source twice, passing 2 and 1 to the base
 * constructor. The camera form folds coordX; the other form folds textureCoordinate.t before the
 * sX, sY, fW, fH mapping. halfEffect appends an effect() line whose region differs between the two
 * forms.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class RepeatUD2 extends AbstractMirror {
    public RepeatUD2() {
        super(2, 1);
        thumbFileName = "repeatud2";
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {

        String content;
        if (isCamera) {
            // s above 0.5 shifts down by 0.5, so 0.8 samples 0.3. The effect covers coordX above
            // 0.5, which is the repeated half.
            content = "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(s>0.5){s=s-0.5;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ?
                            "if(coordX>0.5){texel=effect(texel);}\n" : "");
        } else {
            // t above 0.5 shifts down by 0.5. The effect covers the two quadrants where exactly
            // one coordinate exceeds 0.5.
            content = "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(t>0.5){t=t-0.5;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ?
                            "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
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

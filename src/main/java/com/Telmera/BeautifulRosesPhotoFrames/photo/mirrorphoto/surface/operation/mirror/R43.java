/*
 * Four quadrants mixing both folds: the vertical axis folds about the centre and the horizontal
 * one with 1.0-s, so copies meet at the centre vertically and at the outer edges horizontally.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class R43 extends AbstractMirror {

    public R43() {
        super(1, 1);
        thumbFileName = "r43";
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
            result = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" + "if(s>0.5){s=1.0-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n";
            if (halfEffect) {
                result += "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n";
            }
        } else {
            // Folds, then doubles: the point (0.9, 0.9) gives s=0.1 then 0.2, and t=0.4 then 0.8,
            // inside the window because fW equals fillWidth on a one-by-one grid.
            result = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" + "if(s>0.5){s=1.0-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n";
            if (halfEffect) {
                // The effect covers the two quadrants where exactly one coordinate is above 0.5.
                result += "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n";
            }
        }
        return result;
    }

    @Override
    public String getFullPath() {
        return null;
    }

}

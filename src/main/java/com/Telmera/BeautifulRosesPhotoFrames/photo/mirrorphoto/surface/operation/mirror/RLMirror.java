/*
 * A one-row, two-column layout using distance from the centre, so the left half is mirrored and
 * the right half is as is. Off camera this is along s; the camera branch folds t.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

public class RLMirror extends AbstractMirror {

    public RLMirror() {
        super(1, 2);
        thumbFileName = "rlmirror";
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
            result = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=t-0.5;}\n" + "else{t=0.5-t;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n";
            if (halfEffect) {
                result += "if(coordY>0.5){texel=effect(texel);}\n";
            }
        } else {
            // s=0.2 and s=0.8 both become 0.3, so the two halves meet at the centre showing the
            // same column; with 2 columns, s*fW covers one tile's fill.
            result = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(s>0.5){s=s-0.5;}\n" + "else{s=0.5-s;}\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n";
            if (halfEffect) {
                // Checked on the unfolded s, so only the right half gets the effect.
                result += "if(textureCoordinate.s>0.5){texel=effect(texel);}\n";
            }
        }
        return result;
    }

    @Override
    public String getFullPath() {
        return null;
    }

}

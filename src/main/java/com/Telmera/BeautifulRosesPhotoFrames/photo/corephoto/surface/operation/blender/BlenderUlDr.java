/*
 * Produces the same text in both modes. Columns below s = 0.4 sample 0.2 further along s. Columns
 * above 0.6 sample a vertically flipped copy (t becomes 1 - t) 0.2 back, with the optional effect.
 * The band between is cross-faded; for example, s = 0.55 gives param 0.75.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

public class BlenderUlDr extends AbstractBlender {

    public BlenderUlDr() {
    }

    @Override
    public String getShaderContent() {
        return  "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;"+ (halfEffect ? " texel=effect(texel);" : "") +" }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;"+ (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (s-0.4)/0.2; " +
                "texel= mix(t1,t2,param); "
                + "}\n";
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"uldr.png";
    }

}

/*
 * Produces the same text in both modes. Rows below t = 0.4 sample 0.2 further along t. Rows above
 * 0.6 sample a horizontally mirrored copy 0.2 back, with the effect applied if halfEffect is set.
 * The band between is cross-faded linearly; for example, t = 0.5 gives param 0.5, an even mix.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

public class BlenderLuRd extends AbstractBlender {

    public BlenderLuRd() {
    }

    @Override
    public String getShaderContent() {
        return  "float s=coordX;\nfloat t=coordY;\n" +
                "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;"+(halfEffect ? " texel=effect(texel);" : "")+" }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;" + (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (t-0.4)/0.2; " +
                "texel= mix(t1,t2,param); "
                + "}\n";
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"lurd.png";
    }

}

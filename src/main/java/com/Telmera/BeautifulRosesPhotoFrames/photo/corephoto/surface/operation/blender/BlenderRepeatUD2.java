package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

/**
 * 上下分屏
 *
 */
public class BlenderRepeatUD2 extends AbstractBlender {

    public BlenderRepeatUD2() {
    }

    /**
     * In camera mode the split runs along s instead: a copy shifted by +0.2 for s below 0.4, one
     * shifted by -0.2 above 0.6 with the optional effect, and a fade across 0.4–0.6 where s = 0.45
     * gives param 0.25.
     */
    @Override
    public String getShaderContent() {
        if(isCamera){
            return "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                    "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,t)).rgb;"+ (halfEffect ? " texel=effect(texel);" : "") +" }\n" +
                    "else{" +
                    "vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; " +
                    "vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,t)).rgb;"+ (halfEffect ? "t2=effect(t2);" : "") +
                    "float param= (s-0.4)/0.2; " +
                    "texel= mix(t1,t2,param); "
                    + "}\n";
        }
        // Horizontal seam at t = splitV, with desTexel below it in t and srcTexel above. The fade
        // spans 2*blurV; a zero blurV skips the fade branch entirely, so its division never runs.
        return "if(t<(splitV-blurV)){\n" +
                        "\t\ttexel=srcTexel;\n" +
                        "}else if(t< (splitV+blurV)){\n" +
                        " \tfloat param= (t-splitV+blurV)/(2.0*blurV);\n" +
                        " \ttexel= mix(srcTexel, desTexel, param);\n" +
                        "}else{\n" +
                        "\t\ttexel=desTexel;\n" +
                        "}";
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"ud2.png";
    }

}

package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

/**
 * 左右分屏
 *
 */
public class BlenderRepeatLR2 extends AbstractBlender {

    public BlenderRepeatLR2() {
    }

    /**
     * In camera mode the split is along t: a shifted copy below 0.4, a second shifted copy above
     * 0.6 with the optional effect, and a linear fade between.
     */
    @Override
    public String getShaderContent() {
        if(isCamera){
            return "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                    "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;"+(halfEffect ? " texel=effect(texel);" : "")+" }\n" +
                    "else{" +
                    "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                    "vec3 t2=texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;" + (halfEffect ? "t2=effect(t2);" : "")+
                    "float param= (t-0.4)/0.2; " +
                    "texel= mix(t1,t2,param); "
                    + "}\n";
        }
        // Vertical seam at s = splitV with a fade band 2*blurV wide. For example, with splitV 0.5
        // and blurV 0.1, s 0.3 shows srcTexel, s 0.5 gives param 0.5, and s 0.7 shows desTexel. If
        // blurV is 0 the middle branch can never run, so its division by zero is never reached.
        return "if(s<(splitV-blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(s<(splitV+blurV)){\n" +
                " \tfloat param= (s-splitV+blurV)/(2.0*blurV);\n" +
                "     texel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}\n";
    }

    @Override
    public String getThumbPath() {
        return IBlender.THUMB_PATH+"lr2.png";
    }
}

/*
 * Maps each channel between a warm dark and a cream light, keeps 90 percent saturation and warms
 * slightly; black starts at (0.1, 0.06, 0.05).
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class ValenciaEffect extends AbstractEffect {

    public ValenciaEffect() {
        super("Valencia", "valencia");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = mix(vec3(0.1, 0.06, 0.05), vec3(1.0, 0.96, 0.88), c);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "return clamp(mix(vec3(l), r, 0.9) * vec3(1.06, 1.0, 0.94), 0.0, 1.0);\n";
    }
}

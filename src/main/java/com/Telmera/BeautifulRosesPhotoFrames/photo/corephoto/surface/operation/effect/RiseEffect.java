/*
 * Brightens with gamma 0.8, warms the tint, adds a small lift and keeps 90 percent of the
 * saturation; 0.5 becomes about 0.57 before the tint.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class RiseEffect extends AbstractEffect {

    public RiseEffect() {
        super("Rise", "rise");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = pow(c, vec3(0.8)) * vec3(1.04, 1.0, 0.94) + vec3(0.04, 0.03, 0.02);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "return clamp(mix(vec3(l), r, 0.9), 0.0, 1.0);\n";
    }
}

/*
 * Compresses each channel into a range from a dark tint to near-white, so black starts at (0.12,
 * 0.06, 0.1), then boosts red by 8 percent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class N1977Effect extends AbstractEffect {

    public N1977Effect() {
        super("N1977", "n1977");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = mix(vec3(0.12, 0.06, 0.1), vec3(1.0, 0.95, 0.92), c);\n" +
                "return clamp(r * vec3(1.08, 0.97, 1.0), 0.0, 1.0);\n";
    }
}

/*
 * Applies a separate gamma to each channel, lifting red and sinking blue, so 0.5 becomes about
 * 0.62 in red and 0.38 in blue before the warm tint and offset.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class LordKelvinEffect extends AbstractEffect {

    public LordKelvinEffect() {
        super("LordKelvin", "lordkelvin");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = vec3(pow(c.r, 0.7), pow(c.g, 0.95), pow(c.b, 1.4));\n" +
                "return clamp(r * vec3(1.1, 0.95, 0.7) + vec3(0.08, 0.04, 0.0), 0.0, 1.0);\n";
    }
}

/*
 * Cools the colour by cutting red and boosting blue, then brightens midtones with gamma 0.85, so
 * 0.5 becomes about 0.555.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class HudsonEffect extends AbstractEffect {

    public HudsonEffect() {
        super("Hudson", "hudson");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = c * vec3(0.92, 1.0, 1.12) + vec3(0.0, 0.02, 0.06);\n" +
                "return clamp(pow(r, vec3(0.85)), 0.0, 1.0);\n";
    }
}

/*
 * Brightens with gamma 0.85 and lifts the shadows toward blue, so black becomes (0.06, 0.06,
 * 0.12), then keeps 80 percent saturation.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class WaldenEffect extends AbstractEffect {

    public WaldenEffect() {
        super("Walden", "walden");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = pow(c, vec3(0.85)) * vec3(1.0, 1.0, 0.88) + vec3(0.06, 0.06, 0.12);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "return clamp(mix(vec3(l), r, 0.8), 0.0, 1.0);\n";
    }
}

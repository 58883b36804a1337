/*
 * Brightens and warms the colour and raises saturation 15 percent. It then rescales so that r = 0
 * becomes the tint (0.08, 0.06, 0.1) and r = 1 becomes white.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class AmaroEffect extends AbstractEffect {

    public AmaroEffect() {
        super("Amaro", "amaro");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = c * 1.1 + vec3(0.06, 0.04, 0.0);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "r = mix(vec3(l), r, 1.15);\n" +
                "return clamp(mix(vec3(0.08, 0.06, 0.1), vec3(1.0), r), 0.0, 1.0);\n";
    }
}

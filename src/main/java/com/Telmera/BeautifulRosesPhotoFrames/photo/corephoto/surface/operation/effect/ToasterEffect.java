/*
 * Warms strongly, then blends by distance from the centre. Within 0.1 the colour gets a small warm
 * lift; beyond 0.75 each channel is scaled down by (0.75, 0.55, 0.5).
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class ToasterEffect extends AbstractEffect {

    public ToasterEffect() {
        super("Toaster", "toaster");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = c * vec3(1.15, 0.9, 0.7) + vec3(0.1, 0.03, 0.0);\n" +
                "float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
                "r = mix(r + vec3(0.08, 0.04, 0.0), r * vec3(0.75, 0.55, 0.5), smoothstep(0.1, 0.75, d));\n" +
                "return clamp(r, 0.0, 1.0);\n";
    }
}

/*
 * Raises contrast 1.5 times and saturation 1.4 times, then darkens the edges strongly. From
 * distance 0.25 the brightness falls until, past 0.7, only 10 percent remains, which covers the
 * corners at 0.707.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class LomoEffect extends AbstractEffect {

    public LomoEffect() {
        super("Lomo", "lomo");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = clamp((c - 0.5) * 1.5 + 0.5, 0.0, 1.0);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "r = mix(vec3(l), r, 1.4);\n" +
                "float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
                "return clamp(r * (1.0 - 0.9 * smoothstep(0.25, 0.7, d)), 0.0, 1.0);\n";
    }
}

/*
 * Keeps 60 percent saturation and tints warm with a small lift. It then darkens toward the edges:
 * the factor falls from 1 at distance 0.35 from the centre to about 0.47 at a corner (distance
 * 0.707).
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class EarlybirdEffect extends AbstractEffect {

    public EarlybirdEffect() {
        super("Earlybird", "earlybird");
    }

    @Override
    protected String getEffectBody() {
        return "float l = dot(c, vec3(0.299, 0.587, 0.114));\n" +
                "vec3 r = mix(vec3(l), c, 0.6) * vec3(1.08, 0.96, 0.78) + vec3(0.05, 0.03, 0.0);\n" +
                "float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
                "return clamp(r * (1.0 - 0.6 * smoothstep(0.35, 0.8, d)), 0.0, 1.0);\n";
    }
}

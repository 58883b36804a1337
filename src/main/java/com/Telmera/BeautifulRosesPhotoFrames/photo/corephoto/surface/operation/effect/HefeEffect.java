/*
 * Raises contrast 1.3 times, then saturation 1.3 times on the clamped result, warms red and cools
 * blue. It then darkens the edges by up to 50 percent between distances 0.3 and 0.75 from the
 * centre.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class HefeEffect extends AbstractEffect {

    public HefeEffect() {
        super("Hefe", "hefe");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = clamp((c - 0.5) * 1.3 + 0.5, 0.0, 1.0);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "r = mix(vec3(l), r, 1.3) * vec3(1.06, 1.0, 0.9);\n" +
                "float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
                "return clamp(r * (1.0 - 0.5 * smoothstep(0.3, 0.75, d)), 0.0, 1.0);\n";
    }
}

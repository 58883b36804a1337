/*
 * Halves saturation, tints toward magenta by cutting green, and darkens with gamma 1.2. It then
 * darkens the edges by up to 80 percent between distances 0.2 and 0.75 from the centre.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class SutroEffect extends AbstractEffect {

    public SutroEffect() {
        super("Sutro", "sutro");
    }

    @Override
    protected String getEffectBody() {
        return "float l = dot(c, vec3(0.299, 0.587, 0.114));\n" +
                "vec3 r = mix(vec3(l), c, 0.5) * vec3(0.95, 0.85, 0.95);\n" +
                "r = pow(r, vec3(1.2));\n" +
                "float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
                "return clamp(r * (1.0 - 0.8 * smoothstep(0.2, 0.75, d)), 0.0, 1.0);\n";
    }
}

/*
 * Steepens red and green with the S-curve c²(3 − 2c) and compresses blue into 0.1 to 0.9. It then
 * darkens the edges by up to 50 percent from distance 0.35 to 0.8.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class XproEffect extends AbstractEffect {

    public XproEffect() {
        super("Xpro", "xpro");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 s = c * c * (3.0 - 2.0 * c);\n" +
                "vec3 r = vec3(mix(c.r, s.r, 0.8), mix(c.g, s.g, 0.6), c.b * 0.8 + 0.1);\n" +
                "float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
                "return clamp(r * (1.0 - 0.5 * smoothstep(0.35, 0.8, d)), 0.0, 1.0);\n";
    }
}

/*
 * Keeps 70 percent of the colour around its luma, raises contrast 1.35 times about mid-grey, then
 * cuts blue to 86 percent; a 0.2 channel becomes 0.095 before the tint.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class BrannanEffect extends AbstractEffect {

    public BrannanEffect() {
        super("Brannan", "brannan");
    }

    @Override
    protected String getEffectBody() {
        return "float l = dot(c, vec3(0.299, 0.587, 0.114));\n" +
                "vec3 r = mix(vec3(l), c, 0.7);\n" +
                "r = clamp((r - 0.5) * 1.35 + 0.5, 0.0, 1.0);\n" +
                "return r * vec3(1.04, 1.02, 0.86);\n";
    }
}

/*
 * Turns the photo grey with Rec. 601 luma weights and raises contrast 1.2 times about mid-grey, so
 * luma 0.9 becomes 0.98.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class InkwellEffect extends AbstractEffect {

    public InkwellEffect() {
        super("Inkwell", "inkwell");
    }

    @Override
    protected String getEffectBody() {
        return "float l = dot(c, vec3(0.299, 0.587, 0.114));\n" +
                "l = clamp((l - 0.5) * 1.2 + 0.5, 0.0, 1.0);\n" +
                "return vec3(l);\n";
    }
}

/*
 * Maps each channel between a pinkish dark and a cream light, raises contrast 1.15 times about
 * mid-grey, then cuts blue to 92 percent.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class NashvilleEffect extends AbstractEffect {

    public NashvilleEffect() {
        super("Nashville", "nashville");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = mix(vec3(0.22, 0.1, 0.18), vec3(1.0, 0.96, 0.86), c);\n" +
                "r = clamp((r - 0.5) * 1.15 + 0.5, 0.0, 1.0);\n" +
                "return r * vec3(1.05, 1.0, 0.92);\n";
    }
}

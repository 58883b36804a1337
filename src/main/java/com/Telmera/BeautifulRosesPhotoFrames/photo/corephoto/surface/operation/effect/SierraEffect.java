/*
 * Fades each channel into a narrower range (red 0.15 to 0.95), keeps 80 percent saturation and
 * warms slightly, so neither pure black nor pure white remains.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class SierraEffect extends AbstractEffect {

    public SierraEffect() {
        super("Sierra", "sierra");
    }

    @Override
    protected String getEffectBody() {
        return "vec3 r = mix(vec3(0.15, 0.12, 0.1), vec3(0.95, 0.92, 0.88), c);\n" +
                "float l = dot(r, vec3(0.299, 0.587, 0.114));\n" +
                "return clamp(mix(vec3(l), r, 0.8) * vec3(1.04, 1.0, 0.95), 0.0, 1.0);\n";
    }
}

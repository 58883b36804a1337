/*
 * Leaves the photo unchanged: its function returns the colour as is, and its content is always
 * empty, even when headerOnly is false.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

public class NoEffect extends AbstractEffect {

    public NoEffect() {
        super("Original", "original");
    }

    @Override
    protected String getEffectBody() {
        return " return c;\n";
    }

    @Override
    public String getShaderContent() {
        return "";
    }
}

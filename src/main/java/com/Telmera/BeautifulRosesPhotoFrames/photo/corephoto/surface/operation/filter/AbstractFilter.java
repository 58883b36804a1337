/*
 * Supplies the shared fragment-shader behaviour for color filters. getShaderHeader turns the seven
 * adjustment fields into GLSL float declarations, followed by helper function text from
 * OpenGLESConstants. getShaderContent then calls those helpers on texel in a fixed order.
 * Subclasses must set the protected fields before either string is built, because the values are
 * copied into the text at that moment.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.filter;

import android.graphics.Bitmap;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

public abstract class AbstractFilter implements IFilter {

    protected float contrast, brightness, saturation, vignette, redShift,
            greenShift, blueShift;

    protected float uSat = 4f;
    protected String thumbPath;
    protected String name;



    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        StringBuilder header = new StringBuilder();
        // Each float is appended in Java's float form, so 1.0f becomes "1.0". The helper
        // definitions go in the header so they exist before getShaderContent calls them.
        header.append("  float brightness=").append(brightness).append("; \n")
                .append("  float contrast=").append(contrast).append(";\n")
                .append("  float saturation=").append(saturation).append(";\n")
                .append("  float vignette=").append(vignette).append(";\n")
                .append("  float redShift=").append(redShift).append(";\n")
                .append("  float greenShift=").append(greenShift).append(";\n")
                .append("  float blueShift=").append(blueShift).append(";\n")
                .append(OpenGLESConstants.SHADER_PART_METHOD_CSB)
                .append(OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE)
                .append(OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE);

        return header.toString();
    }

    @Override
    public String getShaderContent() {
        // Each step takes the previous step's result: contrast, saturation and brightness first,
        // then color balance, then vignette. The snippet relies on a texel variable already
        // declared by the surrounding shader.
        return " texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n texel = doColorBalance(texel, redShift, greenShift, blueShift);\n texel = doVignette(texel, vignette); \n";
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String getThumbPath() {
        // The stored name is relative, so "a.jpg" gives "thumbs/filters/a.jpg"; a null name gives
        // "thumbs/filters/null".
        return THUMB_PATH + this.thumbPath;
    }

    @Override
    public void setSatValue(float uSat) {
        this.uSat=uSat;
    }
}

/*
 * A concrete filter whose seven shader adjustments, thumbnail name and display name are all fixed
 * when it is constructed.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.filter;

public class Filter extends AbstractFilter {

    /**
     * The arguments come in the same order as the comma-separated columns FilterHelper parses: the
     * seven floats, then the thumbnail name, then the display name.
     */
    public Filter(float contrast, float brightness, float saturation,
                  float vignette, float redShift, float greenShift, float blueShift,
                  String thumbPath, String name) {
        this.contrast = contrast;
        this.brightness = brightness;
        this.saturation = saturation;
        this.vignette = vignette;
        this.redShift = redShift;
        this.greenShift = greenShift;
        this.blueShift = blueShift;
        this.thumbPath = thumbPath;
        this.name = name;
    }

    /**
     * Filters carry no full path or category, so these return null.
     */
    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}

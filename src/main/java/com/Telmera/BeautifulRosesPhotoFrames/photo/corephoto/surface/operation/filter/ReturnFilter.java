/*
 * A filter with no constructor arguments, so all seven adjustments keep the float default 0.
 * FilterHelper puts one first in every list it builds.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.filter;

public class ReturnFilter extends AbstractFilter {
    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    /**
     * Uses a fixed image instead of the unset thumbPath field.
     */
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "return.png";
    }
}

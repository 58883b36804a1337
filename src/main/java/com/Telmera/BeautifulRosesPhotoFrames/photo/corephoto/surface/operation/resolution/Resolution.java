/*
 * Holds one output aspect choice: a width-to-height ratio and a thumbnail file name, both given at
 * construction. Only getThumbPath and getWHRatio return data. Every other operation member returns
 * null or 0, so a resolution adds no shader code, textures or category.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.resolution;

import android.graphics.Bitmap;

public class Resolution implements IResolution {
    private float whRatio;
    private String thumbName;

    public Resolution(String thumbName, float whRatio) {
        this.whRatio = whRatio;
        this.thumbName = thumbName;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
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
    public String getThumbPath() {
        // Joins the fixed folder with the stored name; for example, the name "wide.png" gives
        // "thumbs/resolutions/wide.png".
        return THUMB_PATH + thumbName;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public float getWHRatio() {
        return whRatio;
    }
}

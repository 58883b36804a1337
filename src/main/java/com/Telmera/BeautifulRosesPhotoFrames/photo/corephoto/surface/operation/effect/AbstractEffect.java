/*
 * Base for the colour looks. A subclass supplies only GLSL statements, and this class wraps them
 * into vec3 effect(vec3 c) for the shader header. Unless header-only is set, it also adds the call
 * that passes texel through that function. By default it reports no extra textures, start unit 0,
 * and a thumbnail path built from the thumbnail file name.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

import android.graphics.Bitmap;

public abstract class AbstractEffect implements IEffect {

    protected int index;
    protected boolean headerOnly;
    protected String name;
    protected String thumbFileName;

    public AbstractEffect(String name, String thumbFileName) {
        this.name = name;
        this.thumbFileName = thumbFileName;
    }

    /**
     * GLSL statements of the body of vec3 effect(vec3 c), ending with a return.
     */
    protected abstract String getEffectBody();

    @Override
    public String getShaderHeader() {
        return "vec3 effect(vec3 c) {\n" + getEffectBody() + "}\n";
    }

    @Override
    public String getShaderContent() {
        // With headerOnly true the function is still defined by the header but isn't applied here,
        // so any call to it is left to other shader bodies.
        return headerOnly ? "" : "texel = effect(texel);\n";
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
    public String getName() {
        return name;
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + thumbFileName + ".jpg";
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
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setHeaderOnly(boolean headerOnly) {
        this.headerOnly = headerOnly;
    }
}

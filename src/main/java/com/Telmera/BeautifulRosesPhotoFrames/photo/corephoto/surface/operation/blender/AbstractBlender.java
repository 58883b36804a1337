/*
 * Base class for the blenders, though not declared abstract. It stores the two flags set through
 * IBlender. Subclasses read those flags while building shader text, so setCamera and setHalfEffect
 * must be called before getShaderContent for the flags to take effect. The returned text assigns
 * texel and reads names it does not declare, such as srcTexel, splitV and blurPixel. It is
 * therefore valid only when spliced into a shader body that declares them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender;

import android.graphics.Bitmap;

public class AbstractBlender implements IBlender {
    /**
     * When true, subclasses append calls to effect() so only part of the frame receives the
     * effect.
     */
    protected boolean halfEffect;
    /**
     * Selects between the single-input camera form of the shader text and the form that mixes
     * srcTexel and desTexel.
     */
    protected boolean isCamera;

    @Override
    public void setCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    @Override
    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }

    @Override
    public String getShaderHeader() {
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
        // Empty array rather than null, so callers can iterate the result without a check.
        return new String[0];
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getThumbPath() {
        // Same folder as IBlender.THUMB_PATH followed by "0.jpg"; subclasses override it with
        // their own file.
        return "thumbs/blenders/0.jpg";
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
}

/*
 * Base for mirror layouts that stores the tile grid size given to the constructor, plus the list
 * index and the camera and half-effect flags that subclasses read when building shader text.
 * Texture-related hooks default to null or 0. The thumbnail path joins THUMB_PATH, the subclass's
 * thumbFileName and ".jpg".
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror;

import android.graphics.Bitmap;

public abstract class AbstractMirror implements IMirror {

    protected int rows;
    protected int cols;
    protected int index;
    protected boolean isCamera;
    /**
     * When set, subclasses append a line that applies effect() only to part of the output.
     */
    protected boolean halfEffect;
    protected String thumbFileName;

    @Override
    public String getShaderHeader() {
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
    public Bitmap getThumb() {
        return null;
    }

    public AbstractMirror(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public int getCols() {
        return cols;
    }

    @Override
    public String getName() {
        return "M-" + index;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + thumbFileName + ".jpg";
    }

    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }

    @Override
    public void setIndex(int idx) {
        index = idx;
    }

    @Override
    public void setIsCamera(boolean iscam) {
        isCamera = iscam;
    }

}

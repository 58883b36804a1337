/*
 * Contract for an image operation. Each operation supplies GLSL text in two pieces, a header and a
 * body, plus texture paths counted from a starting texture id. It also gives a display name, a
 * thumbnail as either a path or a Bitmap, and category and full-path strings.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation;

import android.graphics.Bitmap;

public interface IOperation {

    /**
     * Relative folder prefix for texture assets.
     */
    public final static String TEXTURE_PATH = "textures/";

    /**
     * Relative folder prefix for thumbnails; IBlender redeclares this constant with its own
     * folder.
     */
    public final static String THUMB_PATH = "thumbs/";

    public String getShaderHeader();

    public String getShaderContent();

    // start position of the tex-bitmap id
    public int getStartTextId();

    // the bitmap of algorithem
    public String[] getTexturePaths();

    public String getName();

    public String getThumbPath();

    public Bitmap getThumb();

    public String getCategoryName();

    public String getCategoryImageUrl();

    public String getFullPath();

}

/*
 * Names a sticker by an index string and derives its operation name, texture path and thumbnail
 * path from it. For example, index "12" gives "S-12", "textures/stickers/12.png" and
 * "thumbs/stickers/12.png". It supplies no shader code and reports texture slot 1 as its start id.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.sticker;

import android.graphics.Bitmap;

public class Sticker implements ISticker {

    private static final String TAG = "Sticker";

    private String index;
    private String path;
    private String fullPath;
    private String categoryNames;
    private String categoryImageUrl;

    public Sticker(String index) {
        this.index = index;
    }

    @Override
    public String getName() {
        return "S-" + index;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public int getStartTextId() {
        // Fixed at 1 whatever the index, so every sticker claims the same starting texture slot.
        return 1;
    }

    @Override
    public String[] getTexturePaths() {
        return new String[]{"textures/stickers/" + index + ".png"};
    }

    @Override
    public String getThumbPath() {
        return "thumbs/stickers/" + index + ".png";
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
}

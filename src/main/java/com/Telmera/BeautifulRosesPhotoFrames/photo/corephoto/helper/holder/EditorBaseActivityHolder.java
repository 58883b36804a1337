/*
 * An abstract Activity base that gives each editor screen a shape-sticker list, created empty in
 * the constructor so it is non-null from construction.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder;

import android.app.Activity;

import com.Telmera.BeautifulRosesPhotoFrames.photo.model.ShapeSticker;

import java.util.ArrayList;

public abstract class EditorBaseActivityHolder extends Activity {

    public ArrayList<ShapeSticker> shapeStickers;

    public EditorBaseActivityHolder() {
        shapeStickers = new ArrayList<>();
    }
}

/*
 * Gives StickerView an ImageView, capped at 160dp on each side, that keeps the bitmap's aspect
 * ratio; setImageBitmap changes the picture shown.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/** A sticker showing a picture. */
public class StickerImageView extends StickerView {

    /**
     * Assigned from the superclass constructor through getMainView, before this class's field
     * initializers run; giving this field an initializer would reset it to null after
     * construction.
     */
    private ImageView ivMain;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (ivMain == null) {
            ivMain = new ImageView(getContext());
            ivMain.setAdjustViewBounds(true);
            int max = (int) (160 * getResources().getDisplayMetrics().density);
            ivMain.setMaxWidth(max);
            ivMain.setMaxHeight(max);
        }
        return ivMain;
    }

    public void setImageBitmap(Bitmap bitmap) {
        ivMain.setImageBitmap(bitmap);
    }
}

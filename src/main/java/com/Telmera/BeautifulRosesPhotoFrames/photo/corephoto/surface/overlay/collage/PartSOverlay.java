/*
 * A collage photo cell that loads its own bitmap, uploads it to its texture unit and frees it,
 * then sizes and places itself. The bitmap comes from a file at half the display size or from
 * assets. Rotation is off, and like PartOverlay it carries a slot index and background colour for
 * the caller.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

public class PartSOverlay extends OpenGLOverlay {

    private int curIndex;
    private int bgColor = Color.GRAY;

    public PartSOverlay(String imgPath, int displayX, int displayY, int drawableResId) {
        super(imgPath, 0, displayX, displayY, drawableResId, 1);
        enableRotate = false;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    /**
     * True for any non-null path, even an empty one, which load skips.
     */
    public boolean imageAttached() {
        return imagePath != null;
    }

    @Override
    public void load() {
        if (imagePath != null && !"".equals(imagePath)) {
            Bitmap bitmap = null;
            // imgSrc 0 reads a file, e.g. a 1080x1920 display asks for 540x960; 1 reads an asset;
            // other values leave bitmap null.
            if (0 == imgSrc) {
                bitmap = AppUtils.readFileBitmap(imagePath, ((int) displayWidth) / 2, ((int) displayHeight) / 2);
            } else if (1 == imgSrc) {
                bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
            }
            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
                bitmap.recycle();
            }
        }
        // Runs with or without a new bitmap, using the previous image size when none was read.
        computeRatio();
        initPos();
    }
}

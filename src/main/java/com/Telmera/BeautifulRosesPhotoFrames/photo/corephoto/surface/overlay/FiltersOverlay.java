/*
 * Loads one image, from a file path or a given bitmap, into a texture on unit textureId and keeps
 * that texture's name so the next load can delete it first.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

public class FiltersOverlay extends OpenGLOverlay {

    private int textId;

    public FiltersOverlay(String name, int x, int y, int textureId) {
        super(name, 0, x, y, textureId, 1);
    }

    @Override
    public void load() {
        Bitmap bitmap = null;
        if(!"".equals(imagePath)) {
            // The file is read sized against the display dimensions.
            bitmap = AppUtils.readFileBitmap(imagePath, (int)displayWidth, (int)displayHeight);
        }
        load(bitmap);
    }

    public void load(Bitmap bitmap) {
        // Dropping the old texture first keeps repeated loads from piling up textures, and it
        // happens even when the new bitmap is null.
        if(textId != 0){
            GLES20.glDeleteTextures(1, new int[]{textId}, 0);
            textId = 0;
        }

        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            textId = OpenGLUtils.loadTexture(textureId + GLES20.GL_TEXTURE0, bitmap);
            // The caller's bitmap is recycled here, so it must not be used after this call.
            bitmap.recycle();
        }
        // Runs even without a bitmap, using the last image width and height.
        computeRatio();
        initPos();
    }

}

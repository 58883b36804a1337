/*
 * A photo piece for a free-form layout. On load it reads a bitmap from a file or from assets,
 * uploads it to its texture unit and frees it, then sizes and places itself. The placement is
 * chosen once: a third of the display width, a small random tilt and a random centre offset.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FBOOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

public class PartFOverlay extends FBOOverlay {
    /**
     * Guards computeOriginalRatio so the random placement is chosen once and kept on later calls.
     */
    private boolean isComputed;

    public PartFOverlay(String imgPath, int displayX, int displayY, int drawableResId) {
        super(imgPath, 0, displayX, displayY, drawableResId, 2);
    }

    @Override
    protected void computeOriginalRatio() {
        if (!isComputed) {
            widthRatio = imageWidth / displayWidth;
            heightRatio = imageHeight / displayHeight;
            // Uniform scale that makes the image width a third of the display width; e.g. display
            // 900 and image 600 give 300/600 = 0.5 on both axes, keeping aspect.
            float od = displayWidth / 3.0f;
            float sf = od / imageWidth;
            scaleX = sf;
            scaleY = sf;
            // The random angle lies in [-0.125, 0.125).
            angle = (float) (Math.random() * 0.25 - 0.125);
            // The centre offset is 0.5 × size × [-0.8, 0.8), so it stays within ±40% of that
            // dimension; e.g. width 1000 gives [-400, 400).
            centerX = (float) (0.5 * displayWidth * (Math.random() * 1.6 - 0.8));
            centerY = (float) (0.5 * displayHeight * (Math.random() * 1.6 - 0.8));
            isComputed = true;
        }
    }

    @Override
    public void load() {
        if (imagePath != null && !"".equals(imagePath)) {
            Bitmap bitmap = null;
            // imgSrc 0 reads a file at half the display size and 1 reads an asset; any other value
            // leaves bitmap null.
            if (0 == imgSrc) {
                bitmap = AppUtils.readFileBitmap(imagePath, ((int) displayWidth) / 2, ((int) displayHeight) / 2);
            } else if (1 == imgSrc) {
                bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
            }
            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
                // The bitmap is recycled right after upload and is not kept.
                bitmap.recycle();
            }
        }
        // Sizing and placement run even when no bitmap loaded, using whatever imageWidth and
        // imageHeight held before.
        computeRatio();
        initPos();
    }
}

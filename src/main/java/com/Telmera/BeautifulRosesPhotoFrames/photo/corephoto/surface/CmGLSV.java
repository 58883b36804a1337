/*
 * A GLSurfaceView that is also its own renderer: onDrawFrame runs the drawFrame, drawStickers,
 * drawTexts and captureImage hooks in that order, and subclasses override them. Nothing is drawn
 * until onSurfaceChanged has recorded the surface size, and the first frame only tells the
 * listener that the view is ready. A capture is requested by setting a flag and forcing a render.
 * captureImage then reads the finished frame back with glReadPixels and hands a Bitmap to the
 * listener.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CmGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "CmGLSV";
    /**
     * isInit flips on the first onDrawFrame. isSurfaceChanged is set by onSurfaceChanged and gates
     * all drawing.
     */
    protected boolean isInit;
    protected boolean isSurfaceChanged;
    protected GLSVListener listener;
    protected OpenGLOverlay curOverlay;
    protected String className;
    protected int maxNumOfText;
    protected int maxTextSize;
    /**
     * Checked and cleared by captureImage on the GL thread after a frame has been drawn.
     */
    protected boolean requestToCapture;
    protected float splitV;
    protected float surHeight;
    protected float surWidth;

    public CmGLSV(Context context, GLSVListener listener) {
        super(context);
        this.listener = listener;
        this.className = getClass().getName();
    }

    public boolean isSquare() {
        return true;
    }

    protected void captureImage() {
        if (this.requestToCapture) {
            // Reads the whole surface. The flag is cleared before the listener runs, and if the
            // read-back fails the listener receives null.
            Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) this.surWidth, (int) this.surHeight);
            this.requestToCapture = false;
            this.listener.onImageReady(bitmap);
        }
    }

    protected void drawFrame() {
    }

    protected void drawStickers() {
    }

    protected void drawTexts() {
    }

    protected Bitmap createBitmapFromGLSurface(int x, int y, int w, int h) throws OutOfMemoryError {
        // Two w*h buffers are needed because each row is written to a mirrored position. A large
        // size can throw OutOfMemoryError, which is not caught here.
        int[] bitmapBuffer = new int[(w * h)];
        int[] bitmapSource = new int[(w * h)];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        try {
            GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);
            // Flip vertically and swap red/blue channels (RGBA -> ARGB).
            for (int i = 0; i < h; i++) {
                int[] pixels = bitmapBuffer;
                int offset1 = i * w;
                // glReadPixels returns rows from the bottom up, so row i goes to row h-1-i; with h
                // 4, row 0 lands in row 3.
                int offset2 = ((h - i) - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = pixels[offset1 + j];
                    bitmapSource[offset2 + j] = ((-16711936 & texturePixel) | ((texturePixel << 16) & 16711680)) | ((texturePixel >> 16) & 255);
                }
            }
            return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            return null;
        }
    }

    public int getMaxNumOfText() {
        return this.maxNumOfText;
    }

    public float getSplitV() {
        return this.splitV;
    }

    public void onDrawFrame(GL10 gl) {
        // The first frame draws nothing and only calls onViewReady.
        if (!this.isInit) {
            this.listener.onViewReady();
            this.isInit = true;
        } else if (this.isSurfaceChanged) {
            try {
                // Capture comes last so it reads the frame with stickers and texts already drawn.
                // Any exception is logged so the render loop keeps running.
                OpenGLUtils.checkGlError(this.className + " onDrawFrame Starts.");
                drawFrame();
                drawStickers();
                drawTexts();
                captureImage();
            } catch (Exception e) {
                Utils.printLogException(e);
            }
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.surWidth = (float) width;
        this.surHeight = (float) height;
        this.isSurfaceChanged = true;
        GLES20.glViewport(0, 0, width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] data = new int[1];
        // Two GL limits are queried through the same array, and the first one is also saved as the
        // PREF_MAX_NUM_OF_TEXTURE preference.
        GLES20.glGetIntegerv(34930, data, 0);
        this.maxNumOfText = data[0];
        CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", this.maxNumOfText);
        GLES20.glGetIntegerv(3379, data, 0);
        this.maxTextSize = data[0];
    }

    public void requestToCapture() {
        // requestRender makes sure a frame is drawn even when no camera frame arrives, so
        // captureImage gets to run.
        this.requestToCapture = true;
        requestRender();
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }
}

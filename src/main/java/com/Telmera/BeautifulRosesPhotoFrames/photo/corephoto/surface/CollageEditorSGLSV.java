package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartSOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * <h1>Collage Editor OpenGL surface view class</h1>
 *
 * <p>
 * In this class, you have some functions for collage mode,such as <b>updateBorderWidth()</b>,
 * <b>addOverlays</b>
 */
public class CollageEditorSGLSV extends EditorBaseGLSV {
    /**
     * LOG TAG
     */
    protected static final String TAG = "CollageSGLSV";
    /**
     * Photo background overlay, it draws the color background of collage parts
     */
    protected BackgroundOverlay photoBgOverlay;
    /**
     * Stencil overlay for holding collage images
     */
    protected StencilOverlay stencilOverlay;
    /**
     * Collage view using Stencil texture
     */
    protected int stencilTextureId;
    /**
     * Border Width, default value for collage mode.
     */
    protected float borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f);
    /**
     * Collage curve Object
     */
    private ICurve curCurve;
    /**
     * Canvas for drawing collage curve image, use for Stencil effect
     */
    private Canvas collageCanvas;
    /**
     * Collage overlays count
     */
    private int partCount;
    /**
     * Bitmap for collage curve image, use for Alpha blend in stencil effect
     */
    private Bitmap collageBitmap;
    /**
     * ByteBuffer for collage curve image, used to find the part under a touch point
     */
    private ByteBuffer bitmapBuffer;
    /**
     * Selected overlay index for handle single touch event
     */
    protected int curIndex;

    public CollageEditorSGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        curIndex = -1;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] maxTex = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, maxTex, 0);
        this.maxNumOfText = maxTex[0];
        this.textTextureId = 1;
        this.stencilTextureId = 2;
        if (maxNumOfText > 8) {
            this.stickerTextureId = 4;
            this.startTextureId = 5;
        } else
            this.startTextureId = 4;

        this.stencilOverlay = new StencilOverlay(stencilTextureId);
        this.photoBgOverlay = new BackgroundOverlay();
        super.onSurfaceCreated(gl, config);
    }

    /**
     * OnDrawFrame<br/>
     *
     * @see GLSurfaceView.Renderer#onDrawFrame(GL10)
     */
    @Override
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) this.surWidth, (int) this.surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.surfaceBgOverlay.draw();

        // Write each part's index into the stencil buffer without touching the color buffer
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false);
        for (int i = 1; i <= this.partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, -1);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            this.stencilOverlay.setIValue(i * 1.0f / 256.0f);
            this.stencilOverlay.draw();
        }
        if (curIndex != -1 && !requestToCapture) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, 10, -1);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            this.stencilOverlay.setIValue(10 * 1.0f / 256.0f);
            this.stencilOverlay.draw();
        }
        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true);

        // Draw every part only where the stencil holds its index
        this.photoBgOverlay.setColor(0xff888888);
        for (int i = 1; i <= this.partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, -1);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
            this.photoBgOverlay.draw();
            if (i - 1 < this.overlays.size()) {
                PartSOverlay o = (PartSOverlay) this.overlays.get(i - 1);
                this.photoBgOverlay.setColor(o.getBgColor());
                this.photoBgOverlay.draw();
                if (o.getImagePath() != null) {
                    o.draw();
                }
            }
        }
        if (curIndex != -1 && !requestToCapture) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, 10, -1);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
            this.photoBgOverlay.setColor(0xffff0000);
            this.photoBgOverlay.draw();
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    /**
     * <p>
     * Used by collage mode, for updating border width
     *
     * @param borderWidth new border width
     */
    public void updateBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int w = (int) surWidth;
                int h = (int) surHeight;
                curCurve.setBorderWidth(borderWidth);
                curCurve.drawPaths(collageCanvas);
                bitmapBuffer.rewind();
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                if (curIndex != -1) curCurve.drawBorder(collageCanvas, curIndex);
                stencilOverlay.updateWH(w, h);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }

    /**
     * <p>
     * Add collage overlays, call ICurve.getPartCount() to get the collage count.
     * then call this method with the count-length exact array of images.
     *
     * @param photos fixed size array of image files
     */
    @Override
    public void addOverlays(final File[] photos) {
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (photos == null) return;
                for (int i = 0; i < photos.length; i++) {
                    String p = null;
                    if (photos[i] != null) {
                        p = photos[i].getAbsolutePath();
                    }
                    int stencilT = startTextureId + i;
                    PartSOverlay overlay = new PartSOverlay(p, (int) surWidth, (int) surHeight, stencilT);
                    overlays.add(overlay);
                }
            }
        });
    }

    /**
     * <p>
     * Set the final collage curve
     *
     * @param collage curve collage object
     */
    public void setCollage(final ICurve collage) {
        curCurve = collage;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int w = (int) surWidth;
                int h = (int) surHeight;
                collageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                collage.setBorderWidth(borderWidth);
                collage.initPaths(w, h);
                collage.drawPaths(collageCanvas);
                if (curIndex != -1) collage.drawBorder(collageCanvas, curIndex);
                stencilOverlay.updateWH(w, h);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                bitmapBuffer = ByteBuffer.allocate(w * h);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                partCount = collage.getPartCount();
            }
        });
    }

    /**
     * Swap two overlay
     */
    @Override
    public void swapOverlays(int position, int targetPosition) {
        Collections.swap(overlays, position, targetPosition);
    }

    /**
     * Draw local collage curve clip for preview border of selected overlay
     */
    private void drawBorderMark() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int w = (int) surWidth;
                int h = (int) surHeight;
                Utils.printLog(TAG, "drawBorderMark-> width:" + w + " height:" + h);
                curCurve.drawPaths(collageCanvas);
                if (curIndex != -1) curCurve.drawBorder(collageCanvas, curIndex);
                stencilOverlay.updateWH(w, h);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }

    /**
     * Clear selected border overlay
     */
    public void clearBorderMark() {
        if (curIndex != -1) {
            curIndex = -1;
            drawBorderMark();
        }
    }

    /**
     * <p>
     * Check if none of the collage parts has an image
     *
     * @return true if all of the overlays have no image
     */
    public boolean isScreenEmpty() {
        return getNumOfEmptyOverlays() == overlays.size();
    }

    /**
     * <p>
     * Countup empty overlays by its image path
     *
     * @return number of overlays that had empty image url
     */
    public int getNumOfEmptyOverlays() {
        int numOfEmptyOverlay = 0;
        for (Overlay o : overlays) {
            if (o.getImagePath() == null) {
                numOfEmptyOverlay++;
            }
        }
        return numOfEmptyOverlay;
    }

    /**
     * <p>
     * Set image url to overlays if that overlays are empty
     *
     * @param photos collection of image urls
     */
    public void fillImageForEmptyOverlays(final String[] photos) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int photosLeft = 0;
                for (Overlay overlay : overlays) {
                    if (overlay.getImagePath() == null) {
                        if (photosLeft < photos.length) {
                            overlay.setImagePath(photos[photosLeft]);
                            overlay.load();
                            photosLeft++;
                        }
                    }
                }
            }
        });
    }

    /**
     * <p>
     * Update current image of selected overlay
     *
     * @param img new image is going to replace
     */
    public void updateCurrentOverlay(final File img) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (curIndex >= 0 && curIndex < overlays.size()) {
                    Overlay overlay = overlays.get(curIndex);
                    if (overlay != null) {
                        overlay.setImagePath(img.getAbsolutePath());
                        overlay.load();
                    }
                }
            }
        });
    }

    /**
     * <p>
     * Get border width value
     *
     * @return border width value
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * <p>
     * Override for single touch event on every touch event<br/>
     * Selecting overlays ONLY by hold in stencil area
     *
     * @param touchPoint touch point coordinate
     * @return DraggableObject
     */
    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        Overlay targetOverlay = this.textManager != null ? this.textManager.getDraggableObjectAtPoint(touchPoint) : null;

        if (targetOverlay == null) {
            if (this.stickerManager != null) {
                targetOverlay = this.stickerManager.getDraggableObjectAtPoint(touchPoint);
            }
        }

        if (targetOverlay != null) {
            if (curIndex != -1) {
                curIndex = -1;
                drawBorderMark();
            }
        } else {
            int x = (int) touchPoint.getX();
            int y = (int) touchPoint.getY();
            int position = x + y * (int) surWidth;
            // ALPHA_8 bitmap: one byte per pixel
            int selectedIndex = (this.bitmapBuffer.get(position) & 0x000000FF) - 1;
            if (selectedIndex >= 0 && selectedIndex < overlays.size()) {
                targetOverlay = overlays.get(selectedIndex);
                if (curIndex != selectedIndex) {
                    curIndex = selectedIndex;
                    drawBorderMark();
                }
            } else {
                if (curIndex != -1) {
                    curIndex = -1;
                    drawBorderMark();
                }
            }
        }

        if (targetOverlay != selectedOverlay) {
            selectedOverlay = targetOverlay;
            if (selectedOverlay instanceof PartSOverlay) {
                ((PartSOverlay) selectedOverlay).setCurIndex(curIndex);
            }
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return targetOverlay;
    }
}

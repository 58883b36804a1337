/*
 * Shows a photo split into collage parts, using the stencil buffer so that each part can be drawn
 * with its own filter, and then captures the result as a new bitmap. setCollage must run first: on
 * the GL thread it draws the curve's paths into an alpha mask, uploads the mask to the stencil
 * overlay and records the part count. updateFilteredPhoto queues its steps in order: zero the
 * border, reload the overlay, then request a capture. The next frame draws part N with filter N-1,
 * and captureImage sends that frame back through onGeneratedFilteredPhoto. That method loads the
 * bitmap as the new image, sets a no-op effect and restores the border.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.NoEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FiltersOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Use filters to edit image.
 */
public class FiltersEditorGLSV extends EditorBaseGLSV {
    protected static final String TAG = "FiltersEditorGLSV";
    /**
     * One operation per collage part, in order: part N takes the element at index N-1 while a
     * filtered photo is being generated.
     */
    private List filters;
    private IOperation noEffect;
    /**
     * True from updateFilteredPhoto until a captured frame arrives; it switches drawFrame to
     * per-part filters, sets the border to zero and sends the capture back here instead of to the
     * listener.
     */
    private boolean generatingFilteredPhoto;

    private Bitmap collageBitmap;
    private Canvas collageCanvas;
    private ByteBuffer bitmapBuffer;

    private int partCount;
    private ICurve curCurve;
    protected StencilOverlay stencilOverlay;
    protected int curIndex;
    protected float borderWidth;

    protected int startTextureId;
    protected int stencilTextureId;

    public FiltersEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        filters = new ArrayList();
        noEffect = new NoEffect();
        curIndex = 1;
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02F);
    }

    /**
     * Clears the flag first, so the render requested below and any later capture take the normal
     * path again.
     */
    private void onGeneratedFilteredPhoto(final Bitmap bitmap) {
        generatingFilteredPhoto = false;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                ((FiltersOverlay) curOverlay).load(bitmap);
                curOverlay.setOperations(new IOperation[]{noEffect});
                updateBorderWidth();
                requestRender();
            }
        });
    }

    public void addFilters(final IOperation[] ops) {
        for (IOperation op : ops) {
            filters.add(op);
        }
    }

    @Override
    public void addOverlays(final File[] files) {
        // Runs on the GL thread because the overlay needs the surface size and a GL context; only
        // the first file is used.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    curOverlay = new FiltersOverlay(files[0].getAbsolutePath(), (int) surWidth, (int) surHeight, startTextureId);
                }
            }
        });
    }

    @Override
    protected void captureImage() {
        // The frame is read back only once per request; the flag is cleared so later frames are
        // not captured.
        if (!requestToCapture) return;
        final Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) surWidth,
                (int) surHeight);
        requestToCapture = false;

        if (generatingFilteredPhoto) {
            onGeneratedFilteredPhoto(bitmap);
        } else {
            listener.onImageReady(bitmap);
        }
    }

    public void clearFilters() {
        filters.clear();
    }

    @Override
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // draw background
        surfaceBgOverlay.draw();

        GLES20.glEnable(GLES20.GL_STENCIL_TEST);

        // fill stencil buffer with the index of each part
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        // Color and depth writes are off, so this pass changes only the stencil buffer.
        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false);
        for (int part = 1; part <= partCount; ++part) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, part, ~0);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE,
                    GLES20.GL_REPLACE);
            // Passes part/256 to the overlay; for part 3 that is 3/256 ≈ 0.0117.
            stencilOverlay.setIValue((part * 1.0f) / 256);
            stencilOverlay.draw();
        }
        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true);

        // draw image in each areas
        for (int part = 1; part <= partCount; ++part) {
            // GL_EQUAL limits this draw to pixels whose stencil holds this part's index, so each
            // pass of the image fills only its own area.
            GLES20.glStencilFunc(GLES20.GL_EQUAL, part, ~0);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);

            // Parts beyond the end of the filter list keep the last operations that were set.
            if (generatingFilteredPhoto && part <= filters.size()) {
                curOverlay.setOperations(new IOperation[]{(IOperation) filters.get(part - 1)});
            }
            curOverlay.draw();
        }

        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // When a square surface is required, sizes whose width and height differ are ignored.
        if (isSquare() && width != height) {
            return;
        }
        super.onSurfaceChanged(gl, width, height);
        if (curOverlay != null) {
            curOverlay.initOpenGL();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        final int o[] = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, o, 0);
        maxNumOfText = o[0];
        // Text and sticker texture units are assigned only when the device has more than 8 units;
        // otherwise they keep the base class values.
        if (maxNumOfText > 8) {
            startTextureId = 7;
            stencilTextureId = 1;
            textTextureId = 8;
            stickerTextureId = 9;
        } else {
            startTextureId = 7;
            stencilTextureId = 1;
        }

        stencilOverlay = new StencilOverlay(stencilTextureId);
        super.onSurfaceCreated(gl, config);
    }

    @Override
    public void setOperation(IOperation[] ops) {
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", borderWidth);
    }

    /**
     * The border width is read from preferences again, so a value saved earlier by setBorderWidth
     * is used.
     */
    public void setCollage(final ICurve collage) {
        curCurve = collage;
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02F);

        queueEvent(new Runnable() {
            @Override
            public void run() {
                final int width = (int) surWidth;
                final int height = (int) surHeight;
                Utils.printLog(TAG, "width:"+ width +" height:"+ height);
                // ALPHA_8 stores one byte per pixel, which is why the buffer below is width*height
                // bytes; for 1080×1080 that is 1,166,400 bytes.
                collageBitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                collage.setBorderWidth(borderWidth);
                collage.initPaths(width, height);
                collage.drawPaths(collageCanvas);

                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();

                bitmapBuffer = ByteBuffer.allocate(width * height);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                // The part count is set last; until then drawFrame's loops do nothing.
                partCount = collage.getPartCount();
            }
        });
    }

    /**
     * Uses curCurve and collageCanvas, which only setCollage sets, so it must be called after
     * setCollage.
     */
    public void updateBorderWidth() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                final int width = (int) surWidth;
                final int height = (int) surHeight;

                // A zero border during generation lets the filtered parts meet with no gap in the
                // captured photo.
                if (generatingFilteredPhoto) {
                    curCurve.setBorderWidth(0);
                }
                else {
                    curCurve.setBorderWidth(borderWidth);
                }
                curCurve.drawPaths(collageCanvas);

                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }

    /**
     * Calls to queueEvent run in the order they were queued, so the zero-border redraw comes
     * before the overlay reload and the capture request.
     */
    public void updateFilteredPhoto() {
        generatingFilteredPhoto = true;
        updateBorderWidth();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                curOverlay.updateWH((int) surWidth, (int) surHeight);
                    curOverlay.load();
                    listener.onImagesLoaded();

                requestToCapture = true;
                requestRender();
            }
        });
    }
}

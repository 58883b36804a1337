/*
 * Shows a live camera preview through OpenGL ES 2: the camera writes into a SurfaceTexture bound
 * to an external OES texture. Each new frame calls requestRender, and the inherited onDrawFrame
 * then calls drawFrame on the GL thread. onSurfaceCreated has to run before any drawing, because
 * it creates the SurfaceTexture and the overlay. onSurfaceChanged then picks a preview size and
 * flags the crop for recomputation. computeFillRatio turns the camera and surface sizes into the
 * crop values sX, sY, fW and fH, which drawFrame passes to the current overlay.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CameraUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.CameraOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraGLSV extends CmGLSV implements SurfaceTexture.OnFrameAvailableListener {
    protected static final String TAG = "CameraGLSV";
    /**
     * The preview size with width and height swapped, set in onSurfaceChanged. Both stay zero
     * while there is no camera, and computeFillRatio does nothing until they are non-zero.
     */
    protected float camHeight;
    protected float camWidth;
    /**
     * fW and fH are the visible fraction of the frame along each axis, and sX and sY are the
     * centred start offsets. computeFillRatio sets all four.
     */
    protected float fH;
    protected float fW;
    protected Camera mCamera;
    protected float sX;
    protected float sY;
    protected List patterns;
    /**
     * Set by onSurfaceChanged and cleared only after computeFillRatio has run with non-zero camera
     * dimensions, so the crop is recomputed on every frame until then.
     */
    protected boolean shouldUpdateBound;
    protected SurfaceTexture surface;
    protected int[] textures;

    public CameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        Utils.printLog(TAG, "CameraGLSurfaceView Start");
        this.patterns = HelperUtils.loadPatterns(0);
        setEGLContextClientVersion(2);
        // Requests 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        // The view is its own renderer, and drawing is driven by requestRender from
        // onFrameAvailable.
        setRenderer(this);
        setRenderMode(0);
    }

    protected void computeFillRatio() {
        if (this.shouldUpdateBound) {
            float camH = this.camHeight;
            if (camH != 0.0f) {
                float camW = this.camWidth;
                if (camW != 0.0f) {
                    float surW = this.surWidth;
                    float surH = this.surHeight;
                    float scaledWidth;
                    float scaledHeight;
                    // Scale the camera frame so it covers the whole surface.
                    if (surH >= surW) {
                        if (surH / surW >= camH / camW) {
                            scaledWidth = (camW * surH) / camH;
                            scaledHeight = surH;
                        } else {
                            scaledHeight = (camH * surW) / camW;
                            scaledWidth = surW;
                        }
                    } else if (surW / surH > camW / camH) {
                        scaledHeight = (camH * surW) / camW;
                        scaledWidth = surW;
                    } else {
                        scaledWidth = (camW * surH) / camH;
                        scaledHeight = surH;
                    }
                    // Example: a 1080x1080 surface and a 720x1280 camera take the else branch of
                    // the first test and give scaledHeight 1920. So fW is 1, fH is 0.5625, sX is 0
                    // and sY is 0.21875, which is a centred horizontal band of the frame.
                    this.fW = surW / scaledWidth;
                    this.fH = surH / scaledHeight;
                    this.sX = (1.0f - this.fW) / 2.0f;
                    this.sY = (1.0f - this.fH) / 2.0f;
                    this.shouldUpdateBound = false;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("sX: ");
                    stringBuilder.append(this.sX);
                    stringBuilder.append(" sY:");
                    stringBuilder.append(this.sY);
                    stringBuilder.append(" fW:");
                    stringBuilder.append(this.fW);
                    stringBuilder.append(" fH:");
                    stringBuilder.append(this.fH);
                    Utils.printLog(TAG, stringBuilder.toString());
                }
            }
        }
    }

    protected void drawFrame() {
        float[] transformMatrix = new float[16];
        GLES20.glClear(16384);
        // updateTexImage latches the newest camera frame into the OES texture and has to run on
        // the GL thread that owns the context, which onDrawFrame provides.
        this.surface.updateTexImage();
        this.surface.getTransformMatrix(transformMatrix);
        // Runs after the new frame is latched and does nothing unless onSurfaceChanged has flagged
        // a size change.
        computeFillRatio();
        this.curOverlay.setSX(this.sX);
        this.curOverlay.setSY(this.sY);
        this.curOverlay.setFH(this.fH);
        this.curOverlay.setFW(this.fW);
        this.curOverlay.draw();
    }

    /**
     * Only schedules a render; the frame itself is consumed in drawFrame.
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onSurfaceChanged Start: width ");
        stringBuilder.append(width);
        stringBuilder.append(" height ");
        stringBuilder.append(height);
        Utils.printLog(TAG, stringBuilder.toString());
        super.onSurfaceChanged(gl, width, height);
        Camera camera = this.mCamera;
        if (camera != null) {
            try {
                // The preview is stopped before its size is changed and restarted afterwards, as
                // the Android camera API expects.
                camera.stopPreview();
                Camera.Parameters parameters = this.mCamera.getParameters();
                List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                float f = this.surHeight;
                // Surface height and width are passed in swapped order, and the chosen size is
                // stored swapped as well, so camWidth pairs with surWidth and camHeight with
                // surHeight.
                Camera.Size perfectPreviewSize = CameraUtils.getPerfectPreviewSize(supportedPreviewSizes, (int) f, (int) this.surWidth);
                this.camWidth = (float) perfectPreviewSize.height;
                this.camHeight = (float) perfectPreviewSize.width;
                parameters.setPreviewSize(perfectPreviewSize.width, perfectPreviewSize.height);
                this.mCamera.setParameters(parameters);
                this.mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even without a camera, so the crop is recomputed once both sizes are known.
        this.shouldUpdateBound = true;
        // The listener is told after the preview has been resized, and the GL thread then sleeps
        // 50 ms before returning.
        this.listener.onSurfaceChanged(width, height);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        Utils.printLog(TAG, "onSurfaceChanged End");
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Utils.printLog(TAG, "onSurfaceCreated Start");
        super.onSurfaceCreated(gl, config);
        int[] createOESTextures = OpenGLUtils.createOESTextures();
        this.textures = createOESTextures;
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, createOESTextures[0]);
        SurfaceTexture oldSurface = this.surface;
        // The new SurfaceTexture wraps the OES texture that was just created in the current
        // context.
        this.surface = new SurfaceTexture(this.textures[0]);
        this.surface.setOnFrameAvailableListener(this);
        Camera camera = this.mCamera;
        if (camera != null) {
            try {
                camera.setPreviewTexture(this.surface);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The old SurfaceTexture is detached and released only after the camera has been pointed
        // at the new one.
        if (oldSurface != null) {
            oldSurface.setOnFrameAvailableListener(null);
            oldSurface.release();
        }
        // An existing overlay is kept and re-initialises its GL state for the new context, so a
        // subclass can set curOverlay before calling this method to supply its own overlay.
        if (this.curOverlay == null) {
            this.curOverlay = new CameraOverlay();
        } else {
            this.curOverlay.initOpenGL();
        }
        this.listener.onSurfaceCreated();
        Utils.printLog(TAG, "onSurfaceCreated End");
    }

    /**
     * Only stores the camera; it is attached to the preview texture in onSurfaceCreated and sized
     * in onSurfaceChanged.
     */
    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    public void setOperation(final IOperation[] operations) {
        Utils.printLog(TAG, "setOperation: ");
        // Queued to the GL thread so the overlay changes between frames. If no overlay exists yet,
        // the operations are dropped.
        queueEvent(new Runnable() {
            public void run() {
                if (CameraGLSV.this.curOverlay != null) {
                    CameraGLSV.this.curOverlay.setOperations(operations);
                }
            }
        });
    }
}

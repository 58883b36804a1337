/*
 * Edits a collage by drawing one part overlay per image file into an offscreen framebuffer, then
 * copying that framebuffer to the screen. Overlays are added and loaded on the GL thread in order:
 * addOverlays builds them with consecutive texture units, and loadOverlays sizes and loads them,
 * then notifies the listener. Each frame paints the background, then the overlays in list order,
 * then a border around the selected overlay unless a capture is pending. Operations go either to
 * every part overlay or only to the final framebuffer-to-screen pass.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.FBOBgOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartFOverlay;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorFGLSV extends FBOEditorBaseGLSV {

    private static final String TAG = "CollageEditorFGLSV";
    /**
     * Draws the selection frame. It is created in onSurfaceCreated after the base setup, so
     * drawFrame needs the surface to exist first.
     */
    protected Overlay fboBorderOverlay;

    public CollageEditorFGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // A null array adds nothing. A null entry still adds an overlay, with a null path.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {

                            String filePath = null;

                            if (files[i] != null) {
                                filePath = files[i].getAbsolutePath();
                            }

                            // Each new overlay takes the unit after those already added: with
                            // startTextureId 11 and two overlays present, the third gets unit 13.
                            int loadTextureId = overlays.size() + startTextureId;

                            PartFOverlay collageOverlay =
                                    new PartFOverlay(filePath, (int)surWidth, (int)surHeight,
                                            loadTextureId);
                            overlays.add(collageOverlay);
                            // The first overlay in the list stays the current one, whatever is
                            // added later.
                            curOverlay = (OpenGLOverlay) overlays.get(0);
                    }
                }
            }
        });
    }


    @Override
    public void drawFrame() {

        GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The background is drawn to the screen here and drawn again inside the framebuffer below.
        surfaceBgOverlay.draw();

        // Everything until the rebind to 0 goes into the offscreen framebuffer fboIds.get(0).
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceBgOverlay.draw();
        // List order is draw order, so later overlays cover earlier ones.
        for (Overlay overlay : overlays) {

            // Draw overlay.
            overlay.draw();

            // The border is skipped while a capture is pending, so captured pixels never show it.
            // It copies the selected overlay's centre, scale, angle and size so the frame lines up
            // with it.
            if (!requestToCapture && selectedOverlay == overlay) {
                fboBorderOverlay.setDisplayHeight(surHeight);
                fboBorderOverlay.setDisplayWidth(surWidth);
                fboBorderOverlay.setCenterX(selectedOverlay.getCenterX());
                fboBorderOverlay.setCenterY(selectedOverlay.getCenterY());
                fboBorderOverlay.setScaleX(selectedOverlay.getScaleX());
                fboBorderOverlay.setScaleY(selectedOverlay.getScaleY());
                fboBorderOverlay.setAngle(selectedOverlay.getAngle());
                fboBorderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                fboBorderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                fboBorderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                fboBorderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                ((FBOBgOverlay)fboBorderOverlay).setBorderThickness(10);
                fboBorderOverlay.draw();
            }

        }

        // Framebuffer 0 is the window; the offscreen result is drawn onto it next.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        fboToScreenOverlay.draw();
    }


    @Override
    public void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // load overlays.
                for (Overlay overlay : (List<Overlay>) overlays) {

                    int width = (int) surWidth;
                    int height = (int) surHeight;

                    // Each overlay is sized to the current surface before loading. The listener is
                    // called once, after all overlays are loaded.
                    overlay.updateWH(width, height);
                    overlay.load();
                }
                listener.onImagesLoaded();
            }
        });
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.opengl.GLSurfaceView.Renderer#onSurfaceCreated(javax.microedition
     * .khronos.opengles.GL10, javax.microedition.khronos.egl.EGLConfig)
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] range = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, range, 0);
        maxNumOfText = range[0];

        // With 8 or fewer units, the framebuffer texture uses unit 3 and parts start at unit 4.
        // Otherwise the framebuffer uses unit 7, text and sticker units follow, and parts start at
        // 11. These are all set before super.onSurfaceCreated runs.
        if (maxNumOfText <= 8) {
            fboTextureId = 3;
            startTextureId = 4;
        } else {
            fboTextureId = 7;
            textTextureId = 8;
            textTextureId = 9;
            stickerTextureId = 10;
            startTextureId = 11;
        }

        super.onSurfaceCreated(gl, config);

        fboBorderOverlay = new FBOBgOverlay();

    }

    /**
     * These operations affect only the framebuffer-to-screen pass, so they apply to the whole
     * composed image rather than to single parts.
     */
    public void setBgOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                fboToScreenOverlay.setOperations(ops);
                requestRender();
            }
        });
    }

    /**
     * The same operations array is applied to every part overlay on the GL thread, followed by one
     * render request.
     */
    @Override
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < overlays.size(); i++) {
                    ((OpenGLOverlay) overlays.get(i)).setOperations(ops);
                }

                requestRender();
            }
        });
    }
}

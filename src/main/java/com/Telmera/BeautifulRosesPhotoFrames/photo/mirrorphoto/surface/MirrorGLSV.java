/*
 * Draws one photo on a GL surface split into a grid of mirrored tiles and lets the user pan the
 * photo inside each tile. setOperation picks up the active IMirror, and addOverlays loads photos
 * as overlays on the GL thread; both, like onSurfaceChanged, set shouldUpdateBound so the next
 * drawFrame recomputes how much of the image fits one tile. drawFrame then pushes the window
 * offset and fill sizes into the current overlay before drawing it. Touches not claimed by text or
 * stickers select a placeholder overlay, and setPositionAndScale turns that drag into a new
 * clamped offset.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.IMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.overlay.MirrorOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class MirrorGLSV extends EditorBaseGLSV {

    private static final String TAG = "MirrorGLSV";
    /**
     * Grid size copied from the mirror as floats, so the tile-size divisions in computeFillRatio
     * are done in floating point.
     */
    private float cols;
    private float rows;
    /**
     * Fraction of the image's width and height that one tile shows, in texture units; at most 1
     * because the image is scaled to cover the tile.
     */
    private float fillWidth;
    private float fillHeight;
    /**
     * Top-left corner of the visible window in texture units, kept within 0..maxX and 0..maxY by
     * boundCheck.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Largest allowed offsets, 1 minus the fill, so the window never runs past the image edge.
     */
    private float maxX;
    private float maxY;
    protected float imgWidth;
    protected float imgHeight;
    /**
     * Set whenever the mirror, the photos or the surface size change; cleared only after a
     * successful recompute.
     */
    private boolean shouldUpdateBound;
    private IMirror mirror;
    /**
     * Offset captured when a drag starts, so each drag update is added to the starting point
     * rather than piling up.
     */
    private float tempSX;
    private float tempSY;
    // Placeholder selection used while dragging the mirrored image itself
    private OpenGLOverlay dummyOverlay = new OpenGLOverlay("", 0, 0, 1) {

        @Override
        public void load() {}

        @Override
        public void unload() {}

        @Override
        public void draw() {}
    };

    public MirrorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    /**
     * Clamps both offsets into 0..max on each axis; called after centering and after every drag.
     */
    private void boundCheck() {
        if (offsetX > maxX) offsetX = maxX;
        if (offsetX < 0) offsetX = 0;
        if (offsetY > maxY) offsetY = maxY;
        if (offsetY < 0) offsetY = 0;
    }

    /**
     * Scales the image to cover one tile, keeping its aspect ratio, and centres the window.
     * Example: surface 1000x800 with a 1-row, 2-column mirror gives a 500x800 tile; a 1200x900
     * image scales to about 1066.67x800, so fillWidth is 0.46875, fillHeight is 1, offsetX is
     * 0.265625, offsetY is 0, maxX is 0.53125 and maxY is 0.
     */
    private void computeFillRatio() {
        if (!shouldUpdateBound) return;
        imgWidth = curOverlay.getImageWidth();
        imgHeight = curOverlay.getImageHeight();
        // A zero image size would divide by zero below; returning here leaves the flag set, so the
        // next frame tries again.
        if (imgHeight == 0.0f || imgWidth == 0.0f) return;
        rows = mirror.getRows();
        cols = mirror.getCols();
        float w = surWidth / cols;
        float h = surHeight / rows;
        float scaledImgWidth;
        float scaledImgHeight;
        // Compares the tile's aspect with the image's and scales by whichever side makes the image
        // cover the whole tile, with the other side overflowing.
        if (h >= w) {
            float ratio = h / w;
            if (ratio >= imgHeight / imgWidth) {
                scaledImgWidth = h * imgWidth / imgHeight;
                scaledImgHeight = h;
            } else {
                scaledImgHeight = w * imgHeight / imgWidth;
                scaledImgWidth = w;
            }
        } else {
            float ratio = w / h;
            if (ratio > imgWidth / imgHeight) {
                scaledImgHeight = w * imgHeight / imgWidth;
                scaledImgWidth = w;
            } else {
                scaledImgWidth = h * imgWidth / imgHeight;
                scaledImgHeight = h;
            }
        }
        fillWidth = w / scaledImgWidth;
        fillHeight = h / scaledImgHeight;
        offsetX = (1 - fillWidth) / 2;
        offsetY = (1 - fillHeight) / 2;
        maxX = 1 - fillWidth;
        maxY = 1 - fillHeight;
        boundCheck();
        shouldUpdateBound = false;
        Utils.printLog(TAG, "sX: " + offsetX + " sY:" + offsetY + " fW:" + fillWidth + " fH:" + fillHeight);
    }

    @Override
    public void addOverlays(final File[] files) {
        // Runs on the GL thread through queueEvent, so overlays is changed on the same thread that
        // draws them.
        queueEvent(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < files.length; i++) {
                    // A null entry ends loading, so files after it are ignored; each overlay gets
                    // its array index.
                    if (files[i] == null) break;
                    MirrorOverlay mirrorOverlay = new MirrorOverlay(files[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i);
                    overlays.add(mirrorOverlay);
                }
                if (overlays.size() == 0) return;
                // The first element of overlays becomes current, and its size is read on the next
                // frame.
                curOverlay = (OpenGLOverlay) overlays.get(0);
                shouldUpdateBound = true;
            }
        });
    }

    @Override
    protected void drawFrame() {
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (curOverlay != null) {
            // Must run before the setters so they see fresh values after any flagged change.
            computeFillRatio();
            curOverlay.setSX(offsetX);
            curOverlay.setSY(offsetY);
            curOverlay.setFH(fillHeight * rows);
            curOverlay.setFW(fillWidth * cols);
            curOverlay.draw();
        }
    }

    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        Overlay selected = textManager != null ? textManager.getDraggableObjectAtPoint(touchPoint) : null;
        if (selected == null && stickerManager != null) selected = stickerManager.getDraggableObjectAtPoint(touchPoint);
        if (selected == null) {
            tempSX = offsetX;
            tempSY = offsetY;
            selected = dummyOverlay;
        }
        if (selected != selectedOverlay) {
            selectedOverlay = selected;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return selected;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        shouldUpdateBound = true;
        super.onSurfaceChanged(unused, width, height);
    }

    @Override
    public void setOperation(IOperation[] ops) {
        for (IOperation op : ops) {
            if (op instanceof IMirror) {
                if (mirror == null || mirror != op) {
                    shouldUpdateBound = true;
                    mirror = (IMirror) op;
                    break;
                }
            }
        }
        super.setOperation(ops);
    }

    @Override
    public boolean setPositionAndScale(Overlay object, MultiTouchController.PositionAndScale newObjPosAndScale, MultiTouchController.PointInfo currTouchPoint) {
        if (object == dummyOverlay) {
            float xOff, yOff;
            xOff = newObjPosAndScale.getXOff();
            yOff = newObjPosAndScale.getYOff();
            offsetX = tempSX + xOff / surWidth;
            offsetY = tempSY + yOff / surHeight;
            boundCheck();
            requestRender();
            return true;
        }
        super.setPositionAndScale(object, newObjPosAndScale, currTouchPoint);
        return true;
    }

    @Override
    public boolean isSquare() {
        return false;
    }
}

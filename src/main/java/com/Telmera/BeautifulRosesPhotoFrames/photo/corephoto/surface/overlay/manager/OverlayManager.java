/*
 * Keeps an ordered list of overlays whose bitmaps share one GL texture atlas, and runs drawing, GL
 * setup and touch hit-testing over that list. initText must run first to size and create the
 * atlas. computeBound places new bitmaps in shelf rows. When the atlas is full, reload rewinds the
 * cursor and re-uploads every overlay in list order.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.manager;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayManager {
    protected static final String TAG = "StickerManager";
    /**
     * Copy-on-write, so the loops below iterate a snapshot and adding or removing overlays
     * meanwhile does not throw.
     */
    protected List overlays;
    /**
     * Packing cursor: the next free x and y, and the tallest bitmap in the current row, which
     * fixes where the next row starts.
     */
    protected int curXOffset;
    protected int curYOffset;
    protected int curMaxRowHeight;
    protected Context context;
    protected int textureFormat;
    protected int textureId;
    protected int textWidth;
    protected int textHeight;
    protected int displayWidth;
    protected int displayHeight;
    protected int textHandle;

    public OverlayManager(int textureId, Context context) {
        this.textureId = textureId;
        this.context = context;
        overlays = new CopyOnWriteArrayList();
    }

    // Packs the rect into the shared texture row by row; returns false when it no longer fits.
    protected boolean computeBound(Rect rect) {
        int w = rect.width();
        int h = rect.height();
        boolean handled = false;
        // Example with a 1024 atlas, cursor x=900, y=0, row height 200 and a 240x100 rect: 124 <
        // 240, so it wraps to left=0, top=200 and leaves x=240, y=200, row height 100. If the
        // width fits the current row but the height does not, it returns false without trying a
        // new row.
        if (textWidth - curXOffset >= w) {
            if (textHeight - curYOffset >= h) {
                handled = true;
                rect.left = curXOffset;
                rect.top = curYOffset;
                curXOffset += w;
                if (h > curMaxRowHeight)
                    curMaxRowHeight = h;
            }
        } else if (textWidth - 0 >= w
                && textHeight - curYOffset - curMaxRowHeight >= h) {
            handled = true;
            rect.left = 0;
            rect.top = curYOffset + curMaxRowHeight;
            curXOffset = w;
            curYOffset += curMaxRowHeight;
            curMaxRowHeight = h;
        }
        return handled;
    }

    public void draw() {
        ListIterator iterator = overlays.listIterator();
        while (iterator.hasNext()) {
            Overlay currentOverlay = (Overlay)iterator.next();
            currentOverlay.draw();
        }
    }

    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        if (overlays == null) {
            return null;
        }
        Overlay obj = null;
        int n = overlays.size();
        // Shifts the touch so the origin is the display centre, the space containsPoint is tested
        // in; on 1080x1920 a touch at (540, 960) becomes (0, 0).
        float x = touchPoint.getX() - displayWidth / 2;
        float y = touchPoint.getY() - displayHeight / 2;
        // Walks from the end so the overlay drawn last, on top, wins where several overlap.
        for (int i = n - 1; i >= 0; i--) {
            obj = (Overlay) overlays.get(i);
            if (obj.containsPoint(x, y)) {
                return obj;
            }
        }
        return null;
    }


    public void initOpenGL() {
        ListIterator iterator = overlays.listIterator();
        while (iterator.hasNext()) {
            OpenGLOverlay currentOverlay = (OpenGLOverlay)iterator.next();
            currentOverlay.initOpenGL();
        }
    }

    public void initText(int displayWidth, int displayHeight, int cacheSize) {
        // Uses half the cache size unless that is smaller than the display in either dimension;
        // cache 2048 on 1080x1920 gives 1024 < 1080, so the atlas becomes 2048x2048.
        this.textWidth = this.textHeight = cacheSize / 2;
        if (this.textWidth < displayWidth || this.textHeight < displayHeight) {
            this.textWidth = this.textHeight = cacheSize;
        }

        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        if (textHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{
                    textHandle
            }, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
        textHandle = OpenGLUtils.createTexture(textWidth, textHeight, textureFormat);
        curXOffset = 0;
        curYOffset = 0;
    }

    public void reload() {
        curXOffset = 0;
        curYOffset = 0;
        curMaxRowHeight = 0;
        ListIterator iterator = overlays.listIterator();
        while (iterator.hasNext()) {
            Overlay currentOverlay = (Overlay) iterator.next();
            // Every entry must be a SubOverlay. createBitmap is called again because load recycles
            // the bitmap after uploading it.
            SubOverlay overlay = (SubOverlay) currentOverlay;
            Rect bound = overlay.createBitmap();
            if (bound != null) {
                currentOverlay.setDisplayHeight(displayHeight);
                currentOverlay.setDisplayWidth(displayWidth);
                // An overlay that no longer fits is not re-uploaded and keeps its old offsets.
                if (computeBound(bound))
                    overlay.load(textHandle, bound.left, bound.top);
            }
        }
    }

    public void reload(TextOverlay textOverlay) {

        Rect bound = textOverlay.createBitmap();
        if (bound != null) {
            // If the atlas is full, every listed overlay is repacked from the origin instead.
            if (computeBound(bound))
                textOverlay.load(textHandle, bound.left, bound.top);
            else
                reload();
        }
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}

/*
 * Renders a live camera preview split into collage parts and captures the parts one at a time. A
 * mask is painted from the curve's paths. Each frame first writes part numbers 1..partCount into
 * the stencil buffer, then redraws the camera overlay once per part, clipped to that part. Every
 * capture before the last turns the screen into a texture on its own unit, so the overlay can draw
 * earlier parts from their snapshots. The last capture returns the whole composited view and frees
 * the snapshots. setCollage must run before frames draw or captures are requested, and resetIndex
 * starts a new round.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.CollageCameraSOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.StencilOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * *CollageSCameraGLSV: handle capture screen with many content :
 */
public class CollageCameraSGLSV extends CameraGLSV {
    protected static final String TAG = "CollageSCameraGLSV";

    protected BackgroundOverlay surfaceBgOverlay;

    protected StencilOverlay stencilOverlay;

    protected int stencilTextureId;

    protected int startTextureId;

    /**
     * 1-based number of the part now being captured; parts below it already have a snapshot
     * texture. captureImage advances it, and only resetIndex sets it back to 1.
     */
    protected int curIndex;

    private ICurve curCurve;
    /**
     * Part count copied from the curve on the GL thread in setCollage; it bounds both stencil
     * loops in drawFrame.
     */
    private int partCount;

    private Bitmap collageBitmap;
    /**
     * Byte copy of the mask. ALPHA_8 stores one byte per pixel, so the buffer holds width*height
     * bytes.
     */
    private ByteBuffer bitmapBuffer;
    private Canvas collageCanvas;
    protected float borderWidth;

    /**
     * Texture ids of captured parts, indexed by part number minus one; the fixed size caps a
     * collage at 20 captured parts.
     */
    private int[] textureIds;
    /**
     * Snapshot bitmaps in capture order; a bitmap's position in the list is its texture unit
     * offset in bindTextures.
     */
    private List bitmaps;

    public CollageCameraSGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        textureIds = new int[20];
        bitmaps = new ArrayList();
        curIndex = 1;
    }

    /**
     * Rebinds snapshot k (0-based) to unit startTextureId+k, the same unit captureImage loaded it
     * on, so the shader still finds each part's snapshot after operations change. Null entries are
     * skipped and do not advance index.
     */
    private void bindTextures() {
        int index = 0;
        for (Object bitmapObj : bitmaps) {
            Bitmap bitmap = (Bitmap) bitmapObj;
            if (bitmap != null) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0+startTextureId+index);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[index]);
                index++;
            }
        }
    }

    /**
     * Deletes the snapshot textures, recycles every snapshot bitmap and empties the list. Must run
     * on the GL thread.
     */
    private void releaseBitmaps() {
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] != 0) {
                GLES20.glDeleteTextures(1, textureIds, i);
                textureIds[i] = 0;
            }
        }
        for (Object bitmapObj :
                bitmaps) {
            Bitmap bitmap = (Bitmap) bitmapObj;
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }

    @Override
    protected void captureImage() {
        // Runs only when a capture was requested. Both branches clear the flag, so one request
        // never yields two captures.
        if (requestToCapture) {
            // Example with 4 parts: requests at curIndex 1, 2 and 3 take this branch and store
            // snapshots. The request at curIndex 4 takes the else branch and returns the final
            // picture.
            if (curIndex != this.curCurve.getPartCount()) {
                Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int)surWidth, (int)surHeight);
                // Part curIndex goes to texture unit startTextureId+curIndex-1, the unit drawFrame
                // reads for that part; with startTextureId 7 and curIndex 2 that is unit 8.
                textureIds[curIndex-1] = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0+startTextureId+curIndex-1, bitmap);
                bitmaps.add(bitmap);
                requestToCapture = false;
                // A null image tells the listener that one part was stored and more remain.
                listener.onImageReady(null);
                curIndex++;
            } else {
                // The final capture is the whole view with all parts composited. curIndex is not
                // advanced here, so resetIndex must be called before another round.
                Bitmap bitmap = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
                requestToCapture = false;
                listener.onImageReady(bitmap);
                releaseBitmaps();
            }
        }
    }

    @Override
    public void drawFrame() {

        // Latches the newest camera frame before anything samples it.
        surface.updateTexImage();

        GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        surfaceBgOverlay.draw();

        // Stencil pass: the buffer is cleared to 0 and colour and depth writes are masked off, so
        // the mask draws below change only stencil values.
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);

        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false);

        // Each fragment the stencil overlay draws for part i is stamped with i. The value i/256
        // gives the overlay the part number in normalized 8-bit form, e.g. part 3 becomes about
        // 0.0117. Pixels outside every part stay 0 and keep the background.
        for (int i=1; i<=partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xFFFFFFFF);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE,
                    GLES20.GL_REPLACE);
            stencilOverlay.setIValue(i*1.0f/256);
            stencilOverlay.draw();
        }

        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true);

        // Colour pass: each part draws only where the stencil equals its number, so its output
        // never spills into neighbouring parts.
        for (int i=1; i<=partCount; i++) {

            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, 0xFFFFFFFF);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP,
                    GLES20.GL_KEEP);

            // sX, sY, fW and fH are recomputed here and handed to the overlay before each part's
            // draw.
            computeFillRatio();

            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            curOverlay.setFW(fW);
            curOverlay.setFH(fH);

            ((CollageCameraSOverlay)curOverlay).setSplitMode(i-curIndex);
            ((CollageCameraSOverlay)curOverlay).setInputImageTextureSplit(startTextureId+i-1);

            // The split mode set above is i-curIndex: negative for parts already captured, zero
            // for the part being shot, positive for parts still to come. The split texture unit
            // startTextureId+i-1 is the one captureImage filled for part i.
            curOverlay.draw();
        }

        // Turned off so drawing after this frame is not clipped by the part mask.
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    public float getBorderWidth(){
        return borderWidth;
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
        // the snapshot textures belonged to the lost context
        textureIds = new int[20];
        int[] range = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, range, 0);
        maxNumOfText = range[0];

        // With more than 8 units, snapshots start at unit 7; otherwise they start at unit 2. The
        // mask sits on unit 1 in both cases, below every snapshot unit.
        if (maxNumOfText > 8) {
            startTextureId = 7;
            stencilTextureId = 1;
        } else {
            startTextureId = 2;
            stencilTextureId = 1;
        }
        stencilOverlay = new StencilOverlay(stencilTextureId);
        surfaceBgOverlay = new BackgroundOverlay();
        // curOverlay only exists from here on, so setOperation ignores calls made before the
        // surface is created.
        curOverlay = new CollageCameraSOverlay();

        // enable face culling and disable depth test
        GLES20.glEnable(GL10.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // enable blend function
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        super.onSurfaceCreated(gl, config);
    }

    public void resetIndex(){
        curIndex = 1;
    }

    /**
     * Switching collage discards existing snapshots. The mask is rebuilt on the GL thread because
     * it needs the surface size and the GL context for stencilOverlay.load.
     */
    public void setCollage(final ICurve collage){
        curCurve = collage;
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.020f);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                releaseBitmaps();
                int width = (int) surWidth;
                int height = (int) surHeight;
                // The curve paints its part shapes into this one-byte-per-pixel bitmap, which
                // becomes the stencil mask texture.
                collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                collage.setBorderWidth(borderWidth);
                collage.initPaths(width,height);
                collage.drawPaths(collageCanvas);
                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                bitmapBuffer = ByteBuffer.allocate(width*height);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                // partCount is set last, on the same GL thread that runs drawFrame.
                partCount = collage.getPartCount();
            }
        });
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        // Before onSurfaceCreated there is no overlay and the operations are dropped. Otherwise
        // they are applied on the GL thread, and the snapshot textures are rebound to their units.
        if (curOverlay != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    curOverlay.setOperations(ops);
                    bindTextures();
                }
            });
        }
    }

    public void updateBackground(int value) {
        // The top byte picks the background kind: 0 means the int is a colour, 1 means a pattern
        // from patterns. Any other value changes nothing.
        int typeBg = (value >> 24) & 0xFF;

        if (typeBg == 0) {

            surfaceBgOverlay.setColor(value);
            requestRender();

        } else if (typeBg == 1) {


            // Pattern changes are applied on the GL thread, like the other overlay operation
            // changes in this class.
            queueEvent(new Runnable() {

                @Override
                public void run() {

                    surfaceBgOverlay
                            .setOperations(new IOperation[] { (IOperation) patterns
                                    .get(value & 0xFFFFFF) });

                    requestRender();
                }
            });
        }
    }

    /**
     * Repaints the paths at the new border width onto the existing mask canvas, without calling
     * initPaths, then reloads the mask. setCollage must have run first, because it creates
     * collageCanvas and sets curCurve.
     */
    public void updateBorderWidth(){
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.020f);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;
                curCurve.setBorderWidth(borderWidth);
                curCurve.drawPaths(collageCanvas);
                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }
}

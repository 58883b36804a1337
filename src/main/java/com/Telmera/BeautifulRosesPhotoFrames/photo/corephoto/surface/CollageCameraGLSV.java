/*
 * Splits the camera view into the parts of a collage layout and shoots the parts one at a time.
 * drawFrame draws the background and then, for each part, sets a viewport, crops the live frame to
 * the part's shape with computeFillRatio, and draws the camera overlay and a rounded mask. Each
 * capture reads the current part back into a bitmap, uploads it as a texture on that part's
 * texture unit and advances curIndex. The capture taken while curIndex is on the last part reads
 * the whole view and frees the stored bitmaps. setOperation supplies the layout as operations[1]
 * and resets progress whenever the layout object changes.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.SurfaceHolder;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.CollageCameraOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.MaskOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageCameraGLSV extends CameraGLSV {
    /**
     * Hides the inherited curOverlay. onSurfaceCreated puts the same object in both fields, so
     * base-class and subclass code draw with it.
     */
    private CollageCameraOverlay curOverlay;
    /**
     * The part whose crop computeFillRatio computes; drawFrame sets it to each part in turn.
     */
    private int curRenderIndex;
    /**
     * The number of parts already captured, which is also the index of the part to shoot next.
     */
    private int curIndex = 0;
    /**
     * Bitmaps of the captured parts, kept until the layout changes, the last part is captured or
     * the surface is destroyed.
     */
    private List bitmaps = new ArrayList();
    private ILayout grid;
    protected float borderRadius;
    /**
     * Hides the inherited patterns list; updateBackground indexes this one.
     */
    protected List patterns;
    protected MaskOverlay maskOverlay;
    protected BackgroundOverlay surfaceBgOverlay;
    /**
     * textIds holds each part's texture unit as an offset from GL_TEXTURE0 and is filled in
     * onSurfaceCreated. textureIds holds the texture names loaded for captured parts.
     */
    private int[] textIds = new int[20];
    private int[] textureIds = new int[20];


    public CollageCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // The corner radius starts from the PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS preference, or
        // 0.02 when that is unset.
        float val = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", 0.02f);
        this.borderRadius = val;
        this.patterns = HelperUtils.loadPatterns(0);
    }

    private void bindTextures() {
        int index = 0;
        // Rebinds each captured part's texture on its unit; index counts only non-null bitmaps.
        for (Bitmap bitmap : (List<Bitmap>) this.bitmaps) {
            if (bitmap != null) {
                GLES20.glActiveTexture(this.textIds[index] + GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[index]);
                index++;
            }
        }
    }

    private void releaseBitmaps() {
        for (Bitmap bitmap : (List<Bitmap>) this.bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        this.bitmaps.clear();
    }

    protected void captureImage() {
        Bitmap bitmap;
        if (this.requestToCapture) {
            if (this.curIndex != this.grid.getPartCount() - 1) {
                RectF viewPort = this.grid.getViewPort(this.curIndex);
                // As in drawFrame, the RectF's right and bottom are used as width and height
                // fractions, not as edges. Example: a part with left 0.5, top 0, right 0.5 and
                // bottom 1 on a 1080x1080 surface reads x 540, y 0, 540 by 1080 pixels.
                bitmap = createBitmapFromGLSurface((int) (viewPort.left * this.surWidth), (int) (viewPort.top * this.surHeight), (int) (this.surWidth * viewPort.right), (int) (this.surHeight * viewPort.bottom));
                this.textureIds[this.curIndex] = OpenGLUtils.loadTexture(this.textIds[this.curIndex] + GLES20.GL_TEXTURE0, bitmap);
                this.bitmaps.add(bitmap);
                this.requestToCapture = false;
                // A null image tells the listener that a part was taken but the collage is not yet
                // complete.
                this.listener.onImageReady(null);
                this.curIndex++;
                return;
            }
            // On the last part the whole view is read and delivered. curIndex stays on the last
            // part until resetIndex is called or the layout changes.
            bitmap = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
            this.requestToCapture = false;
            this.listener.onImageReady(bitmap);
            releaseBitmaps();
        }
    }

    protected void computeFillRatio() {
        float cropWidth = 0.0f;
        // The crop is the largest camera region with the part's aspect ratio, and an index past
        // the last part leaves the previous values in place. Example: a 540x1080 part and a
        // 720x1280 camera take the first branch, giving cropHeight 1280 and cropWidth 640. So fW
        // is about 0.889, fH is 1, sX is about 0.056 and sY is 0.
        if (this.curRenderIndex < this.grid.getPartCount()) {
            RectF viewPort = this.grid.getViewPort(this.curRenderIndex);
            float partWidth = this.surWidth * viewPort.right;
            float partHeight = this.surHeight * viewPort.bottom;
            float cropHeight;
            if (partHeight >= partWidth) {
                if (partHeight / partWidth >= this.camHeight / this.camWidth) {
                    cropHeight = this.camHeight;
                    cropWidth = (partWidth * cropHeight) / partHeight;
                } else {
                    cropWidth = this.camWidth;
                    cropHeight = (partHeight * cropWidth) / partWidth;
                }
            } else if (partWidth / partHeight >= this.camWidth / this.camHeight) {
                cropWidth = this.camWidth;
                cropHeight = (partHeight * cropWidth) / partWidth;
            } else {
                cropHeight = this.camHeight;
                cropWidth = (partWidth * cropHeight) / partHeight;
            }
            this.fW = cropWidth / this.camWidth;
            float ratioHeight = cropHeight / this.camHeight;
            this.fH = ratioHeight;
            this.sX = (1.0f - this.fW) / 2.0f;
            this.sY = (1.0f - ratioHeight) / 2.0f;
        }
    }

    public void drawFrame() {
        GLES20.glClear(16384);
        this.surface.updateTexImage();
        // The background fills the whole surface before each part's viewport is set.
        GLES20.glViewport(0, 0, (int) this.surWidth, (int) this.surHeight);
        this.surfaceBgOverlay.draw();
        for (int index = 0; index < this.grid.getPartCount(); index++) {
            RectF viewPort = this.grid.getViewPort(index);
            this.curRenderIndex = index;
            computeFillRatio();
            this.curOverlay.setSX(this.sX);
            this.curOverlay.setSY(this.sY);
            this.curOverlay.setFW(this.fW);
            this.curOverlay.setFH(this.fH);
            // Passes a negative value for parts already captured, zero for the part being shot and
            // a positive value for later parts.
            this.curOverlay.setSplitMode(index - this.curIndex);
            // Each part's captured texture is read from the unit stored for it in textIds.
            this.curOverlay.setInputImageTextureSplit(this.textIds[index]);
            float width = this.surWidth * viewPort.right;
            float height = this.surHeight * viewPort.bottom;
            GLES20.glViewport((int) (viewPort.left * this.surWidth), (int) (viewPort.top * this.surHeight), (int) width, (int) height);
            this.curOverlay.draw();
            // The mask is scaled to the part's aspect; for example, a part 540 wide by 1080 high
            // gives setWH(1, 0.5).
            if (width > height) {
                this.maskOverlay.setWH(height / width, 1.0f);
            } else {
                this.maskOverlay.setWH(1.0f, width / height);
            }
            // The radius is scaled by surWidth over the part width, so corners stay the same
            // fraction of the full surface. For example, 0.02 on a 1080-wide surface becomes 0.04
            // for a 540-wide part.
            this.maskOverlay.setRadius((this.borderRadius * this.surWidth) / width);
            this.maskOverlay.draw();
        }
    }

    public float getBorderRadius() {
        return this.borderRadius;
    }

    /**
     * Shows progress counted from one, such as a leading space then 2/4 when curIndex is 1 in a
     * four-part layout.
     */
    public String getCurIndexLabel() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" ");
        stringBuilder.append(this.curIndex + 1);
        stringBuilder.append("/");
        stringBuilder.append(this.grid.getPartCount());
        return stringBuilder.toString();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The overlays are made before calling super, so the base class finds curOverlay set and
        // re-initialises it instead of creating a plain CameraOverlay.
        this.surfaceBgOverlay = new BackgroundOverlay();
        this.maskOverlay = new MaskOverlay();
        this.curOverlay = new CollageCameraOverlay();
        super.curOverlay = this.curOverlay;
        super.onSurfaceCreated(gl, config);
        // maxNumOfText is known only after super has queried it. With eight or fewer units, six
        // parts get units 2 to 7; otherwise eleven parts get units 7 to 17. The remaining entries
        // stay 0.
        if (this.maxNumOfText <= 8) {
            this.textIds[0] = 2;
            this.textIds[1] = 3;
            this.textIds[2] = 4;
            this.textIds[3] = 5;
            this.textIds[4] = 6;
            this.textIds[5] = 7;
            return;
        }
        this.textIds[0] = 7;
        this.textIds[1] = 8;
        this.textIds[2] = 9;
        this.textIds[3] = 10;
        this.textIds[4] = 11;
        this.textIds[5] = 12;
        this.textIds[6] = 13;
        this.textIds[7] = 14;
        this.textIds[8] = 15;
        this.textIds[9] = 16;
        this.textIds[10] = 17;
    }

    public void resetIndex() {
        this.curIndex = 0;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    private void applyLayout(ILayout layout) {
        // The captured bitmaps belong to the old layout, so they are freed and shooting restarts
        // at the first part before the new grid's border width is applied.
        releaseBitmaps();
        this.curIndex = 0;
        this.grid = layout;
        updateBorderWidth();
    }

    public void setOperation(final IOperation[] operations) {
        if (this.curOverlay != null) {
            // With an overlay present, the change runs on the GL thread, where textures and
            // overlay state can be touched. The layout is replaced only when operations[1] is a
            // different object.
            queueEvent(new Runnable() {
                public void run() {
                    if (!(operations == null || CollageCameraGLSV.this.grid == operations[1])) {
                        CollageCameraGLSV.this.applyLayout((ILayout) operations[1]);
                    }
                    CollageCameraGLSV.this.curOverlay.setOperations(operations);
                    CollageCameraGLSV.this.computeFillRatio();
                    CollageCameraGLSV.this.bindTextures();
                }
            });
        } else if (!(operations == null || this.grid == operations[1])) {
            applyLayout((ILayout) operations[1]);
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Utils.printLog(CameraGLSV.TAG, "surfaceDestroyed Start");
        // The bitmaps are recycled before the base class tears down the surface.
        releaseBitmaps();
        super.surfaceDestroyed(surfaceHolder);
        Utils.printLog(CameraGLSV.TAG, "surfaceDestroyed End");
    }

    /**
     * The top byte selects the background kind: 0 for a plain color, 1 for a pattern
     * whose index is held in the lower 24 bits.
     */
    public void updateBackground(final int color) {
        // Ignored until onSurfaceCreated has built the overlays, and a kind other than 0 or 1 is
        // ignored as well.
        if (this.surfaceBgOverlay != null) {
            int type = (color >> 24) & 255;
            // A plain color is set directly and a render requested, while a pattern is looked up
            // and applied on the GL thread.
            if (type == 0) {
                this.surfaceBgOverlay.setColor(color);
                this.maskOverlay.setColor(color);
                requestRender();
            } else if (type == 1) {
                queueEvent(new Runnable() {
                    public void run() {
                        CollageCameraGLSV.this.surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(color & 16777215)});
                        CollageCameraGLSV.this.maskOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(color & 16777215)});
                        CollageCameraGLSV.this.requestRender();
                    }
                });
            }
        }
    }

    public void updateBorderWidth() {
        // The border width comes from the PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH preference, 0.02 by
        // default, and updateParts is then called on the grid.
        this.grid.setBorderWidth(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f));
        this.grid.updateParts();
    }
}

/*
 * Shows one photo inside a window of the view, lets the user pan it with one finger and pinch-zoom
 * it with two, and can clip it to a mask shape. setFrame and resetRect derive the window (mLeft,
 * mTop, mWidth, mHeight) from the view bounds or the description's rect, and they compute the
 * minimum scale at which the image covers that window. zoomTo and drag moves edit the shared
 * mMatrix, and cutting then pulls the translation back so the window stays covered. setImageBitmap
 * sets mScale to -1 and rebuilds the matrix, so the next setFrame refits the new picture; touch
 * handling stays off until a real bitmap is set.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;

public class FuncyImageView
        extends ImageView
        implements View.OnTouchListener {
    /**
     * Optional shape; when set, it bounds the window and supplies the mask drawn in onDraw.
     */
    public FuncyImageDescription imageDescription;
    String TAG = "FuncyImageView";
    private int mWidth, mHeight;
    private Matrix mMatrix;
    private boolean isScaling;
    /**
     * isSettedImage is false while the placeholder bitmap is shown, so touches are ignored and
     * every layout refits the image; isScaled records a pinch, which stops scaleImageToFitFrame
     * from acting.
     */
    private Boolean isScaled = false,
            isTouching = true,
            isSettedImage = false;
    private float mPrevDistance;
    private int mPrevMoveX, mPrevMoveY;
    private int mIntrinsicWidth, mIntrinsicHeight;
    /**
     * Upper limit of the matrix scale; zoomTo never goes above it when zooming in.
     */
    private float MAX_SCALE = 100.0f;
    /**
     * Smallest scale at which the image still covers the whole window, taken from the larger of
     * the width and height ratios.
     */
    private float mMinScale;
    /**
     * Scratch buffer that each getValue call refills.
     */
    private final float[] mMatrixValues = new float[9];
    /**
     * A value of -1 marks that the current bitmap has not been fitted yet, and setFrame then
     * rebuilds the matrix.
     */
    private float mScale = -1;
    /**
     * Window origin in view coordinates; cutting aligns the image edges to it.
     */
    private int mLeft, mTop;

    public FuncyImageView(Context context) {
        super(context);
        imageDescription = null;
        initialize();

    }

    public FuncyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageDescription = null;
        initialize();
    }

    /**
     * Diagonal of the window; pinch distance changes are divided by it, so the zoom speed does not
     * depend on the window size.
     */
    private float dispDistance() {
        return (float) Math.sqrt(mWidth * mWidth + mHeight * mHeight);
    }

    private float distance(float x0, float x1, float y0, float y1) {
        return (float) Math.sqrt(
                (x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1)
        );
    }

    /**
     * Switches to matrix scaling and reads the drawable's intrinsic size; it also replaces mMatrix
     * with an identity matrix, which discards any earlier pan and zoom.
     */
    private void initialize() {


        this.setScaleType(ImageView.ScaleType.MATRIX);
        mMatrix = new Matrix();
        Drawable d = this.getDrawable();
        if (d != null) {
            mIntrinsicWidth = d.getIntrinsicWidth();
            mIntrinsicHeight = d.getIntrinsicHeight();
        }
    }

    /**
     * Clamps the translation so that the scaled image covers the window: a right or bottom edge
     * inside the window is pushed out to the window edge, and a left or top edge inside it is
     * pulled back. Example: mLeft 0, mWidth 100, image width 150 and translateX -80 is below -50,
     * so dx = 30 and translateX becomes -50.
     */
    public void cutting() {
        int w = (int) (mIntrinsicWidth * getScale());
        int h = (int) (mIntrinsicHeight * getScale());
        float dx = 0;
        float dy = 0;

        if (getTranslateX() < mLeft - (w - mWidth)) {
            dx = mLeft - (getTranslateX() + w - mWidth);
            mMatrix.postTranslate(dx, 0);
        }

        if (getTranslateX() > mLeft) {
            dx = mLeft - getTranslateX();
            mMatrix.postTranslate(dx, 0);
        }

        if (getTranslateY() < mTop - (h - mHeight)) {
            dy = mTop - (getTranslateY() + h - mHeight);
            mMatrix.postTranslate(0, dy);
        }

        if (getTranslateY() > mTop) {
            dy = mTop - getTranslateY();
            mMatrix.postTranslate(0, dy);
        }


        // An image narrower than the window cannot cover it, so it is shifted by half the gap
        // instead.
        if (w < mWidth) {
            dx = (mWidth - w) / 2;
            mMatrix.postTranslate(dx, 0);
        }

        if (h < mHeight) {
            dy = (mHeight - h) / 2;
            mMatrix.postTranslate(0, dy);
        }


        setImageMatrix(mMatrix);

    }

    /**
     * Only uniform scales and translations are ever posted, so the x scale stands for both axes.
     */
    protected float getScale() {
        return getValue(mMatrix, Matrix.MSCALE_X);
    }

    public float getTranslateX() {
        return getValue(mMatrix, Matrix.MTRANS_X);
    }

    protected float getTranslateY() {
        return getValue(mMatrix, Matrix.MTRANS_Y);
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    public boolean isScaled() {
        return isScaled;
    }

    /**
     * Acts as a toggle: an image zoomed more than 0.1 above the minimum goes back to the minimum,
     * otherwise it zooms toward MAX_SCALE, which zoomTo clamps.
     */
    protected void maxZoomTo(int x, int y) {
        if ((mMinScale != getScale()) && (getScale() - mMinScale > .1f)) {

            zoomTo(mMinScale / getScale(), x, y);
        } else {

            zoomTo(MAX_SCALE / getScale(), x, y);
        }
    }

    /**
     * Runs on each layout. Before a real bitmap is set, or after a new one (mScale -1), the matrix
     * is rebuilt to cover the window; otherwise only mMinScale is recomputed, so the user's pan
     * and zoom survive.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (imageDescription != null) {

            mWidth = Math.min(r - l, (int) (imageDescription.getRect().right - imageDescription.getRect().left));
            mHeight = Math.min(b - t, (int) (imageDescription.getRect().bottom - imageDescription.getRect().top));

            mTop = (int) imageDescription.getRect().top;
            mLeft = (int) imageDescription.getRect().left;

        } else {
            mLeft = mTop = 0;
            mWidth = r - l;
            mHeight = b - t;

        }
        if (!isSettedImage) {


            float dx, dy;
            mMatrix.reset();

            mScale = (float) mWidth / mIntrinsicWidth;


            // Example: a 200x100 image in a 100x100 window gives 0.5 by width, but 100 * 0.5 = 50
            // falls short of 100, so the height ratio 1.0 is used and the overflow is in width.
            if (mIntrinsicHeight * mScale < mHeight) {
                mScale = (float) mHeight / mIntrinsicHeight;
                mMatrix.postScale(mScale, mScale);
                dx = (r - mWidth) / 2;
                dy = 0;
            } else {
                mMatrix.postScale(mScale, mScale);
                dx = 0;
                dy = (b - mHeight) / 2;
            }


            mMatrix.postTranslate(dx, dy);
            setImageMatrix(mMatrix);


            mMinScale = mScale;
            // With zoom 1 and the window centre as anchor, the translations in zoomTo are zero;
            // the call only clamps the scale to the range from mMinScale to MAX_SCALE, and cutting
            // then aligns the image to the window.
            zoomTo(1, mWidth / 2, mHeight / 2);
            cutting();


            return super.setFrame(l, t, r, b);


        } else {
            if (mScale >= 0) {
                // The image is already fitted, so only the minimum scale follows the new window
                // size; the matrix is left as it is.
                mMinScale = (float) mWidth / mIntrinsicWidth;

                if (mIntrinsicHeight * mMinScale < mHeight)
                    mMinScale = (float) mHeight / mIntrinsicHeight;
            } else {


                float dx, dy;
                mMatrix.reset();

                mScale = (float) mWidth / mIntrinsicWidth;


                if (mIntrinsicHeight * mScale < mHeight) {
                    mScale = (float) mHeight / mIntrinsicHeight;
                    mMatrix.postScale(mScale, mScale);
                    dx = (r - mWidth) / 2;
                    dy = 0;
                } else {
                    mMatrix.postScale(mScale, mScale);
                    dx = 0;
                    dy = (b - mHeight) / 2;
                }


                mMatrix.postTranslate(dx, dy);
                setImageMatrix(mMatrix);

                mMinScale = mScale;
                zoomTo(1, mWidth / 2, mHeight / 2);
                cutting();


            }
            return super.setFrame(l, t, r, b);
        }

    }

    /**
     * Multiplies the scale by zoom after limiting the result to at least mMinScale and, when
     * zooming in, at most MAX_SCALE. The scale is posted about the view origin, and the image then
     * shifts by the anchor's offset from the window centre times zoom. Example: scale 2, mMinScale
     * 1 and zoom 0.25 would give 0.5, so zoom becomes 0.5 and the scale lands on 1.
     */
    public void zoomTo(float zoom, int x, int y) {

        float scale = getScale();
        if (scale * zoom < mMinScale) {
            zoom = mMinScale / scale;
        }
        if (zoom >= 1) {
            if (scale * zoom > MAX_SCALE) {
                zoom = MAX_SCALE / scale;
            }
        }
        mMatrix.postScale(zoom, zoom);
        mMatrix.postTranslate(-(x - mWidth / 2) * zoom, 0);
        mMatrix.postTranslate(0, -(y - mHeight / 2) * zoom);

        setImageMatrix(mMatrix);
    }

    /**
     * Uses the same limits as zoomTo, but it also shifts by half of the window's growth, which
     * keeps the window centre in place rather than the view origin.
     */
    public void zoomTo1(float zoom, int x, int y) {

        float scale = getScale();
        if (scale * zoom < mMinScale)
            zoom = mMinScale / scale;
        if (zoom >= 1)
            if (scale * zoom > MAX_SCALE) {
                zoom = MAX_SCALE / scale;
            }
        mMatrix.postScale(zoom, zoom);
        mMatrix.postTranslate(-(mWidth * zoom - mWidth) / 2, -(mHeight * zoom - mHeight) / 2);
        mMatrix.postTranslate(-(x - mWidth / 2) * zoom, 0);
        mMatrix.postTranslate(0, -(y - mHeight / 2) * zoom);

        setImageMatrix(mMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        Drawable drawable = this.getDrawable();
        if (imageDescription == null) {
            super.onDraw(canvas);
        } else {
            // The mask path relies on the drawable being a BitmapDrawable, as setImageBitmap
            // provides; the drawable's own paint draws both the mask and the image.
            Paint bp = ((BitmapDrawable) drawable).getPaint();
            // Drawing into a separate layer makes SRC_IN combine the image with the mask alone,
            // not with what is already on screen.
            int count = canvas.saveLayer(rect, null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            bp.setAntiAlias(true);

            canvas.drawARGB(0, 0, 0, 0);
            bp.setColor(0xff777777);
            imageDescription.drawMask(canvas, rect, bp);
            // Saved so that the paint's mode can be restored; without that, later draws with this
            // paint would stay clipped.
            Xfermode xfermode = bp.getXfermode();
            // keep the image only where the mask was drawn
            bp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            super.onDraw(canvas);
            bp.setXfermode(xfermode);
            canvas.restoreToCount(count);


        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns false, so the event is not consumed here.
        if (!isTouching)
            return false;
        processTouchEvent(event);
        return false;
    }

    public void processTouchEvent(MotionEvent event) {
        // Ignored while only the placeholder is shown.
        if (!isSettedImage) return;
        int fingerCount = event.getPointerCount();
        // The action is not masked, so ACTION_POINTER_DOWN and ACTION_POINTER_2_DOWN match pointer
        // events for the first and second pointers; events for other pointers fall to default and
        // are ignored.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                if (fingerCount >= 2) {
                    mPrevDistance = distance(
                            event.getX(0), event.getX(1),
                            event.getY(0), event.getY(1)
                    );
                    isScaling = true;
                    isScaled = true;
                } else {
                    mPrevMoveX = (int) event.getX();
                    mPrevMoveY = (int) event.getY();
                }

                // Break runs the move handling below with unchanged positions, so a press only
                // re-clamps the image.
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_2_UP:

                // If more than two pointers are down as this one lifts, the gesture carries on
                // unchanged.
                if (event.getPointerCount() > 2) return;

                isScaling = false;
                if (event.getPointerCount() == 2) {
                    // With two pointers, the one that is not lifting (index 0 or 1) becomes the
                    // drag anchor, so panning continues without a jump.
                    int keep = 1 - event.getActionIndex();
                    mPrevMoveX = (int) event.getX(keep);
                    mPrevMoveY = (int) event.getY(keep);
                }
                return;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return;
        }


        if (fingerCount >= 2 && isScaling) {
            float x0 = event.getX(0);
            float x1 = event.getX(1);
            float y0 = event.getY(0);
            float y1 = event.getY(1);

            final float nowDistance = distance(x0, x1, y0, y1);
            // Zoom is (1 + distance change / window diagonal) squared. Example: a 300x400 window
            // has a diagonal of 500, so spreading the fingers by 50 px gives 1.1 squared = 1.21.
            float zoom = (nowDistance - mPrevDistance) / dispDistance();
            mPrevDistance = nowDistance;
            zoom += 1;
            zoom = zoom * zoom;

            zoomTo(zoom, mWidth / 2, mHeight / 2);
            isScaled = true;
            cutting();

        } else if (!isScaling) {
            // In a single-finger drag the finger's movement since the last event is added to the
            // translation, and cutting then clamps the result.
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();
            int diffX = mPrevMoveX - eventX;
            int diffY = mPrevMoveY - eventY;
            mPrevMoveX = (int) event.getX();
            mPrevMoveY = (int) event.getY();
            mMatrix.postTranslate(-diffX, -diffY);
            cutting();
        }

    }

    /**
     * Recomputes the window and the minimum scale from the current layout without touching the
     * matrix.
     */
    public void resetRect() {
        int l, t, r, b;
        l = getLeft();
        t = getTop();
        r = getRight();
        b = getBottom();

        if (imageDescription != null) {
            mWidth = Math.min(r - l, (int) (imageDescription.getRect().right - imageDescription.getRect().left));
            mHeight = Math.min(b - t, (int) (imageDescription.getRect().bottom - imageDescription.getRect().top));

            mTop = (int) imageDescription.getRect().top;
            mLeft = (int) imageDescription.getRect().left;

        } else {
            mLeft = mTop = 0;
            mWidth = r - l;
            mHeight = b - t;

        }


        mMinScale = (float) mWidth / mIntrinsicWidth;

        if (mIntrinsicHeight * mMinScale < mHeight)
            mMinScale = (float) mHeight / mIntrinsicHeight;

    }

    /**
     * Until the user has pinched, this raises the scale to mMinScale if it has dropped below it,
     * keeping the window centre fixed; zoom 1 leaves an image that is already large enough
     * unchanged.
     */
    public void scaleImageToFitFrame() {
        if (!isScaled) {
            zoomTo1(1, mWidth / 2, mHeight / 2);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        isSettedImage = true;
        if (bitmap == null) {
            bitmap = WorkSpace.bitmapAddImage;
            isSettedImage = false;

        }
        super.setImageBitmap(bitmap);
        mScale = -1;
        initialize();
    }


    public void setImageDescriptios(FuncyImageDescription image) {
        this.imageDescription = image;
        this.invalidate();
    }

    public void setIsTouching(Boolean isTouching) {
        this.isTouching = isTouching;
    }

    public void setScaled(boolean isScaled) {
        this.isScaled = isScaled;
    }

}

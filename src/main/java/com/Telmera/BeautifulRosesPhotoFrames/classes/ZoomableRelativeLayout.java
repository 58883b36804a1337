/*
 * Zooms and pans its child views, lets the user draw freehand strokes over them, and passes
 * touches to a listener, with mStatus choosing which of these a touch does. dispatchTouchEvent
 * maps each touch into unscaled content coordinates. In zooming mode, the change in two-finger
 * distance drives scale() and a one-finger drag moves the pivot. In drawing mode it builds a Path
 * and adds it to the stroke list on ACTION_UP. In event-export mode, touches inside the inner area
 * go to the listener set by setActivity. Call setMaxValues after layout, because scale() and
 * getContentBitmap divide by innerW and innerH.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZoomableRelativeLayout extends RelativeLayout {
    /**
     * mStatus holds one of these values; scale() returns without change unless it is
     * STATUS_ZOOMING.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_EVENT_EXPORT = 1;
    public static final int STATUS_ZOOMING = 2;
    public static final int STATUS_DRAWING = 3;

    float mScaleFactor = 1.f;
    float mPivotX;
    float mPivotY;
    /**
     * Size of the content area centred in the view, capped at the view size by setMaxValues; zero
     * until that is called.
     */
    float innerW = 0, innerH = 0;
    public int mStatus = STATUS_NONE;
    /**
     * Set true on ACTION_DOWN and cleared by move, up, cancel, outside and pointer-down.
     */
    volatile boolean singleClicked = false;
    /**
     * Last measured distance between the first pointer and the second; 0 means no pinch baseline,
     * so ACTION_MOVE only pans.
     */
    volatile float o_dis = 0;
    /**
     * Previous primary pointer position in zooming mode, used to work out each pan step.
     */
    volatile float touched_ox, touched_oy;
    volatile float touched_x, touched_y;
    /**
     * Finished strokes in content coordinates, created on first add; undo removes the last one.
     */
    private List mDrawingPaths = null;
    private DrawingPath currentDrawingPath = null;
    public int mColor = Color.RED;
    /**
     * Multiplied by 5 for the stroke width, so 2 gives a 10 px stroke.
     */
    public int mPenWidth = 1;
    OnZoomableRelativeLayoutTouchEventListener mListener = null;

    private class DrawingPath {
        public Path path;
        public Paint paint;
    }

    public interface OnZoomableRelativeLayoutTouchEventListener {
        void OnContentClickEvent(int action, float x, float y);
    }

    public ZoomableRelativeLayout(Context context) {
        super(context);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The activity must implement the listener interface; a failed cast is rethrown with a message
     * naming the activity.
     */
    public void setActivity(Activity activity){
        try {
            this.mListener = (OnZoomableRelativeLayoutTouchEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnZoomableRelativeLayoutTouchEventListener");
        }
    }

    private void addDrawingPath(DrawingPath path) {
        if (mDrawingPaths == null) {
            mDrawingPaths = Collections.synchronizedList(new ArrayList());
        }

        mDrawingPaths.add(path);
    }

    private Paint getCurrentPaint() {
        Paint mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mPenWidth*5);
        return mPaint;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children and strokes share one scale about the pivot, and strokes are kept in content
        // coordinates, so they follow the zoom.
        canvas.save();
        canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);

        super.dispatchDraw(canvas);

        if (mDrawingPaths != null)
            for (Object drawingPath : mDrawingPaths) {
                DrawingPath dp = (DrawingPath) drawingPath;
                canvas.drawPath(dp.path, dp.paint);
            }
        if (currentDrawingPath != null) {
            canvas.drawPath(currentDrawingPath.path, currentDrawingPath.paint);
        }

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int pointerNum = ev.getPointerCount();
        // Touch position mapped back into unscaled content coordinates
        final float x = (ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor;
        // Inverse of canvas.scale about the pivot: with scale 2 and pivot 100, a touch at 300 maps
        // to (300+100)/2 = 200, which the forward scale maps back to 2*200-100 = 300.
        final float y = (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor;
        // m and n are the margins between the view edges and the centred inner area; the mapped
        // point must lie strictly inside them.
        float m = (this.getHeight() - innerH) / 2;
        float n = (this.getWidth() - innerW) / 2;
        Boolean b_in_market = (y > m) && (y < (this.getHeight() - m)) && (x > n) && (x < (this.getWidth() - n));
        touched_x = ev.getX();
        touched_y = ev.getY();
        // The raw action, pointer-index bits included, is forwarded before the mode switch runs.
        if (mStatus == STATUS_EVENT_EXPORT && mListener != null && b_in_market) {
            mListener.OnContentClickEvent(ev.getAction(), x, y);
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
                o_dis = 0;
                singleClicked = false;
                break;
            case MotionEvent.ACTION_DOWN:
                if (mStatus == STATUS_ZOOMING) {
                    if (pointerNum == 2) {
                        // Pinch baseline is the distance between pointer 0 and pointer 1.
                        o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) +
                                (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
                    } else {
                        o_dis = 0;
                    }
                    touched_ox = ev.getX();
                    touched_oy = ev.getY();
                } else if (mStatus == STATUS_DRAWING) {
                    // moveTo and lineTo to the same point give the path a segment even if the
                    // finger never moves.
                    currentDrawingPath = new DrawingPath();
                    currentDrawingPath.paint = getCurrentPaint();
                    currentDrawingPath.path = new Path();
                    currentDrawingPath.path.moveTo((ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
                    currentDrawingPath.path.lineTo((ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
                }
                singleClicked = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == STATUS_ZOOMING) {
                    if ((o_dis > 0) && (pointerNum > 1)) {
                        // sf is the ratio of the current distance to the last one, and o_dis is
                        // then updated so each move scales step by step: going from 100 to 120
                        // with the scale at 2 gives 2.4.
                        float sf = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) +
                                (touched_y - ev.getY(1)) * (touched_y - ev.getY(1))) / o_dis;
                        o_dis =  (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) +
                                (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
                        // If the new scale would be 1 or below, this event changes neither zoom
                        // nor pivot.
                        if (sf * mScaleFactor > 1) {
                            // The pivot moves against the drag and is divided by the scale: a 20
                            // px drag left at scale 2 moves it 10 right.
                            scale(sf * mScaleFactor, mPivotX + (touched_ox - ev.getX()) / mScaleFactor, mPivotY + (touched_oy - ev.getY()) / mScaleFactor);
                        }
                    } else {
                        // No pinch baseline or one finger: pan only, keeping the scale.
                        scale(mScaleFactor, mPivotX + (touched_ox - ev.getX()) / mScaleFactor, mPivotY + (touched_oy - ev.getY()) / mScaleFactor);
                    }
                    touched_ox = ev.getX();
                    touched_oy = ev.getY();
                } else if (mStatus == STATUS_DRAWING) {
                    // Adds the mapped point to the stroke begun on ACTION_DOWN and redraws.
                    currentDrawingPath.path.lineTo((ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
                    invalidate();
                }
                singleClicked = false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                o_dis = 0;
                singleClicked = false;
                break;
            case MotionEvent.ACTION_UP:
                o_dis = 0;
                singleClicked = false;
                if (mStatus == STATUS_DRAWING) {
                    // The end point is added, then the stroke is stored and the current path
                    // cleared, so dispatchDraw draws it once, from the list.
                    currentDrawingPath.path.lineTo((ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor, (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor);
                    addDrawingPath(currentDrawingPath);
                    currentDrawingPath = null;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A baseline is set only when exactly two pointers are down; a third pointer
                // resets it, so moves only pan.
                if (pointerNum == 2) {
                    o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) +
                            (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
                } else {
                    o_dis = 0;
                }
                singleClicked = false;
                break;
        }
        // Touches are always consumed, and super.dispatchTouchEvent is never called, so child
        // views receive no touch events.
        return true;
    }

    /**
     * Sets the scale to 1, then draws the view into a bitmap of the given size, scaled so the
     * inner area fills it and shifted to cut off the margins: a 1000 wide view with innerW 800 and
     * baseWidth 1600 gives xScale 2 and a shift of -200, which puts the inner left edge (x=100) at
     * 0.
     */
    public Bitmap getContentBitmap(int baseWidth, int baseHeight) {
        float xScale, yScale;
        Bitmap cacheBitmap, croppedBitmap;
        mScaleFactor = 1;
        invalidate();
        xScale = baseWidth / innerW;
        yScale = baseHeight/ innerH;
        cacheBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        Canvas scrCanvas = new Canvas(cacheBitmap);
        scrCanvas.translate(-(this.getWidth() - innerW)*xScale/2, -(this.getHeight() - innerH)*yScale/2);
        scrCanvas.scale(xScale, yScale);
        draw(scrCanvas);
        croppedBitmap = cacheBitmap;
        return croppedBitmap;
    }

    /**
     * Only finished strokes are removed; a stroke being drawn is not affected.
     */
    public void undo() {
        if (mDrawingPaths != null && mDrawingPaths.size() > 0) {
            mDrawingPaths.remove(mDrawingPaths.size() - 1);
            invalidate();
        }
    }

    /**
     * Resets the zoom directly, since scale() would do nothing outside zooming mode; the pivot has
     * no effect at scale 1.
     */
    public void restore() {
        mScaleFactor = 1;
        invalidate();
    }

    public  void scale(float scaleFactor, float pivotX, float pivotY) {
        if (mStatus != STATUS_ZOOMING)
            return;
        mScaleFactor = scaleFactor;
        mPivotX = pivotX;
        mPivotY = pivotY;
        // The scale is clamped to the range 1 to 20.
        mScaleFactor = Math.min(20f, Math.max(1, mScaleFactor));

        float border_x =  (this.getWidth() - innerW)/2;
        float border_y =  (this.getHeight() - innerH)/2;

        // If the scaled inner area still fits the view, or the scale is 1, the pivot is centred.
        // Otherwise it is kept within b+b/(s-1) of each edge, so the content edges never come
        // inside the view. Width 1000, innerW 500 and s 4 give b 250 and a pivot range of about
        // 333 to 667.
        if (((float)this.getWidth() / innerW > mScaleFactor) || (mScaleFactor == 1)) {
            mPivotX = this.getWidth() / 2;
        } else {
            float border = Math.min(this.getWidth(), border_x + border_x / (mScaleFactor - 1));
            mPivotX = Math.min(Math.max(mPivotX, border), this.getWidth() - border);
        }
        if (((float)this.getHeight() / innerH > mScaleFactor) || (mScaleFactor == 1)) {
            mPivotY = this.getHeight() / 2;
        } else {
            float border = Math.min(this.getHeight(), border_y + border_y / (mScaleFactor - 1));
            mPivotY = Math.min(Math.max(mPivotY, border), this.getHeight() - border);
        }
        invalidate();
    }
    /**
     * Each value is capped at the view's current size, which is 0 before layout.
     */
    public void setMaxValues(float width, float height) {
        innerH = Math.min(this.getHeight(), height);
        innerW = Math.min(this.getWidth(), width);
    }
}

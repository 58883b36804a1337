/*
 * Stand-in for the outside multi-touch controller this package names, written from its callers
 * (EditorBaseGLSV, MirrorGLSV, Overlay, OverlayManager, CollageEditorBaseHelper). It picks the
 * object under the first finger through the canvas, then turns finger moves into a new position
 * (drag), scale (pinch, uniform or per axis) and angle (two-finger twist), starting from the
 * position the canvas reported when the gesture (or its current set of fingers) began.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller;

import android.view.MotionEvent;

public class MultiTouchController<T> {

    private static final float MIN_SPAN = 10f;

    private final MultiTouchObjectCanvas<T> canvas;
    private final PointInfo curPoint = new PointInfo();
    private final PositionAndScale startPos = new PositionAndScale();
    private final PointInfo startPoint = new PointInfo();
    private T selected;

    public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        curPoint.fill(event, skip);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selected = canvas.getDraggableObjectAtPoint(curPoint);
                canvas.selectObject(selected, curPoint);
                anchor();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    canvas.setPositionAndScale(selected, movedPosition(), curPoint);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = null;
                canvas.selectObject(null, curPoint);
                break;
        }
        return true;
    }

    private void anchor() {
        if (selected != null) {
            canvas.getPositionAndScale(selected, startPos);
            startPoint.set(curPoint);
        }
    }

    private PositionAndScale movedPosition() {
        float scale = startPos.scale, scaleX = startPos.scaleX, scaleY = startPos.scaleY;
        float angle = startPos.angle;
        if (curPoint.count > 1 && startPoint.count > 1) {
            if (startPos.updateScale && startPoint.span >= MIN_SPAN) {
                scale = startPos.scale * curPoint.span / startPoint.span;
            }
            if (startPos.updateScaleXY) {
                if (startPoint.spanX >= MIN_SPAN) scaleX = startPos.scaleX * curPoint.spanX / startPoint.spanX;
                if (startPoint.spanY >= MIN_SPAN) scaleY = startPos.scaleY * curPoint.spanY / startPoint.spanY;
            }
            if (startPos.updateAngle) {
                angle = startPos.angle + curPoint.angle - startPoint.angle;
            }
        }
        PositionAndScale pos = new PositionAndScale();
        pos.set(startPos.xOff + curPoint.x - startPoint.x, startPos.yOff + curPoint.y - startPoint.y,
                startPos.updateScale, scale, startPos.updateScaleXY, scaleX, scaleY,
                startPos.updateAngle, angle);
        return pos;
    }

    public interface MultiTouchObjectCanvas<T> {

        /** The object under the touch point, or null. */
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        /** Fills the object's current position, scale and angle, and which of them may change. */
        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        /** Called with the picked object when a gesture starts, and with null when it ends. */
        void selectObject(T obj, PointInfo touchPoint);
    }

    /** The fingers of a touch: their centre, their spread and the angle of the first two. */
    public static class PointInfo {
        private float x, y, span, spanX, spanY, angle;
        private int count;

        void fill(MotionEvent event, int skip) {
            count = 0;
            float sumX = 0, sumY = 0;
            float[] xs = new float[2], ys = new float[2];
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i == skip) continue;
                if (count < 2) {
                    xs[count] = event.getX(i);
                    ys[count] = event.getY(i);
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
            if (count == 0) return;
            x = sumX / count;
            y = sumY / count;
            if (count > 1) {
                spanX = Math.abs(xs[1] - xs[0]);
                spanY = Math.abs(ys[1] - ys[0]);
                span = (float) Math.hypot(spanX, spanY);
                angle = (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
            }
        }

        public void set(PointInfo other) {
            x = other.x;
            y = other.y;
            span = other.span;
            spanX = other.spanX;
            spanY = other.spanY;
            angle = other.angle;
            count = other.count;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getNumTouchPoints() {
            return count;
        }
    }

    public static class PositionAndScale {
        private float xOff, yOff, scale = 1, scaleX = 1, scaleY = 1, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }
}

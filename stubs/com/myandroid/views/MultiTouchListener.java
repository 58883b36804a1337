// Stand-in for com.myandroid.views.MultiTouchListener (outside code, not served), written from its callers:
// a touch listener that drags its view with one finger and drags, scales and rotates it with two.
package com.myandroid.views;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {

    private float prevX, prevY, prevDistance, prevAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // where the fingers are in the parent; the event was measured before this move is applied
        float[] p = pointsInParent(view, event);
        boolean twoFingers = p[6] > 1;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + p[0] - prevX);
            view.setTranslationY(view.getTranslationY() + p[1] - prevY);
            if (twoFingers && prevDistance > 0) {
                float scale = view.getScaleX() * distance(p) / prevDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle(p) - prevAngle);
            }
        }
        prevX = p[0];
        prevY = p[1];
        prevDistance = twoFingers ? distance(p) : 0;
        prevAngle = twoFingers ? angle(p) : 0;
        return true;
    }

    // centre of the fingers still down, the first two of them, and their count, in the parent's coordinates
    private static float[] pointsInParent(View view, MotionEvent event) {
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] points = new float[4];
        float[] p = new float[7];
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted) continue;
            float[] pt = {event.getX(i), event.getY(i)};
            view.getMatrix().mapPoints(pt);
            pt[0] += view.getLeft();
            pt[1] += view.getTop();
            p[0] += pt[0];
            p[1] += pt[1];
            if (n < 2) {
                points[2 * n] = pt[0];
                points[2 * n + 1] = pt[1];
            }
            n++;
        }
        p[0] /= Math.max(n, 1);
        p[1] /= Math.max(n, 1);
        System.arraycopy(points, 0, p, 2, 4);
        p[6] = n;
        return p;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[4] - p[2], p[5] - p[3]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[5] - p[3], p[4] - p[2]));
    }
}

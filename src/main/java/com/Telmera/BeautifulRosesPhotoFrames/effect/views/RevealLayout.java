package com.Telmera.BeautifulRosesPhotoFrames.effect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

/**
 * Holds two children and shows one at a time; next() switches to the other one with a circular
 * reveal that grows from the middle of the layout.
 */
public class RevealLayout extends FrameLayout {
    private int current = 0;

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    public void next() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(current).setVisibility(GONE);
        current = (current + 1) % getChildCount();
        View shown = getChildAt(current);
        shown.setVisibility(VISIBLE);
        if (isAttachedToWindow() && getWidth() > 0) {
            int cx = getWidth() / 2, cy = getHeight() / 2;
            ViewAnimationUtils.createCircularReveal(shown, cx, cy, 0, (float) Math.hypot(cx, cy)).start();
        }
    }
}

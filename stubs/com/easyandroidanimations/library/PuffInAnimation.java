/*
 * Stand-in for com.easyandroidanimations.library.PuffInAnimation (the library is not served),
 * written from its caller: the view puffs in from twice its size and fades in to full opacity.
 */
package com.easyandroidanimations.library;

import android.view.View;

public class PuffInAnimation {
    private final View view;

    public PuffInAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        view.setScaleX(2f);
        view.setScaleY(2f);
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500);
    }
}

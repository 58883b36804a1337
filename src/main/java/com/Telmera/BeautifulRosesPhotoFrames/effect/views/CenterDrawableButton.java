/*
 * Centres a left drawable and its label together inside a button. The text is laid out from the
 * start (START gravity), and the whole canvas is shifted right before the normal drawing runs.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A Button that draws its left compound drawable and its text together in the middle of the button.
 */
public class CenterDrawableButton extends Button {

    public CenterDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            CharSequence text = getTransformationMethod() == null ? getText() : getTransformationMethod().getTransformation(getText(), this);
            float bodyWidth = getPaint().measureText(text.toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: width 300, padding 10 on each side, text 100, icon 24 and gap 8 give a body
            // of 132 and a shift of (280 − 132) / 2 = 74; a body wider than the space gives a
            // negative shift, to the left.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}

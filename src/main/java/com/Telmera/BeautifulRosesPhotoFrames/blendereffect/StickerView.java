/*
 * Builds a movable sticker from a subclass's main view, wrapped in a white-stroked border with two
 * corner handles. The top-left handle removes the sticker from its parent. Dragging the
 * bottom-right handle scales and rotates the whole sticker about its centre. setControlsVisibility
 * hides the handles and stroke without changing the layout. Subclasses supply the content through
 * getMainView, which the constructor calls before any subclass field is initialised.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.myandroid.views.MultiTouchListener;

/**
 * A sticker on the edit view: its main view in a border, a delete handle (top left) and a
 * scale/rotate handle (bottom right). The body is dragged, pinched and rotated by touch.
 */
public abstract class StickerView extends FrameLayout {

    private final FrameLayout border;
    private final ImageView ivDelete, ivScale;
    /**
     * Baseline taken on the handle's ACTION_DOWN; each ACTION_MOVE is measured against it, not
     * against the previous move.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public StickerView(Context context) {
        super(context);
        // Handle side in pixels: 24dp, so 48px at density 2.
        int handle = (int) (24 * getResources().getDisplayMetrics().density);

        border = new FrameLayout(context);
        GradientDrawable frame = new GradientDrawable();
        // Stroke is a twelfth of the handle, at least 1px: 4px when the handle is 48px.
        frame.setStroke(Math.max(1, handle / 12), 0xFFFFFFFF);
        border.setBackground(frame);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Insetting the border by half a handle puts each handle's centre on a border corner, so
        // the handles stick out past the border without being clipped.
        lp.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        // The call happens inside this constructor, so a subclass must create its view lazily here
        // rather than in its own fields.
        border.addView(getMainView(), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(border, lp);

        ivDelete = new ImageView(context);
        ivDelete.setImageResource(R.drawable.image_delete_button);
        addView(ivDelete, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing if the sticker is already detached.
                if (getParent() != null) ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });

        ivScale = new ImageView(context);
        ivScale.setImageResource(R.drawable.image_control_button);
        addView(ivScale, new LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.END));
        ivScale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onScaleHandleTouch(event);
            }
        });

        setOnTouchListener(new MultiTouchListener());
    }

    /** The view the sticker shows; called once, from the constructor. */
    protected abstract View getMainView();

    /**
     * INVISIBLE, not GONE, keeps the handles' space, so the sticker's size and position do not
     * shift when the controls are hidden.
     */
    public void setControlsVisibility(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        ivDelete.setVisibility(visibility);
        ivScale.setVisibility(visibility);
        border.getBackground().setAlpha(isVisible ? 255 : 0);
    }

    // the handle's distance and angle from the sticker's centre set its size and rotation
    private boolean onScaleHandleTouch(MotionEvent event) {
        View parent = (View) getParent();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Touch point relative to the sticker's centre in the parent's coordinates: the raw screen
        // position, less the parent's screen origin, less the layout centre moved by translation.
        // Scale and rotation keep the default centre pivot, so they leave that centre in place.
        float dx = event.getRawX() - location[0] - (getLeft() + getWidth() / 2f + getTranslationX());
        float dy = event.getRawY() - location[1] - (getTop() + getHeight() / 2f + getTranslationY());
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
            startScale = getScaleX();
            startRotation = getRotation();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            // Example: down at distance 100 with scale 1, then a move to distance 150 gives scale
            // 1.5 on both axes.
            setScaleX(startScale * distance / startDistance);
            setScaleY(startScale * distance / startDistance);
            // Example: down at 30° with rotation 0, then a move to 75° gives rotation 45°.
            // Crossing the ±180° line of atan2 jumps the difference by 360°, which looks the same
            // on screen.
            setRotation(startRotation + angle - startAngle);
        }
        // Consuming every event, including the down, keeps the rest of the gesture on this handle.
        return true;
    }
}

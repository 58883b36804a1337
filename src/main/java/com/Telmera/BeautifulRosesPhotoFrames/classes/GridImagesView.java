/*
 * Base layout for a photo grid: it stacks four full-size child layouts, background, shadow, images
 * and border, in that drawing order, while subclasses supply the cell geometry and the images. A
 * single confirmed tap is mapped to a cell through getImageNumberAtPoint and reported to the
 * hosting Context, which must implement OnGridImagesViewListener. An empty slot in
 * WorkSpace.imageBitmaps asks for a picture, and a filled one asks for a popup menu. The
 * background and border setters change the layers and record the choice in WorkSpace, and
 * getContentBitmap renders the whole stack into a bitmap of any size.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

abstract public class GridImagesView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Values kept in touchInWhat.
     */
    static final int TOUCH_IN_NONE = 0;
    static final int TOUCH_IN_VLINE = 1;
    static final int TOUCH_IN_HLINE = 2;
    static final int TOUCH_IN_IMAGE = 3;
    static final int TOUCH_IN_STICKER = 4;
    RelativeLayout layerBackground;
    RelativeLayout layerBorder;
    int touchInNum;
    RelativeLayout layerShadow;
    RelativeLayout layerImages;
    int mPrevMoveX, mPrevMoveY;
    OnGridImagesViewListener mCallbackListener = null;
    List stickerImageViews = new ArrayList();
    GestureDetector mDetector;
    int touchInWhat = 0;               // 0: no selected   1: vline   2: hline 3:image 4:sticker
    Context mContext;

    public GridImagesView(Context context) {
        super(context);
        mContext = context;
        // The cast throws ClassCastException if the Context does not implement the listener.
        mCallbackListener = (OnGridImagesViewListener) context;
        initMe();
    }

    public GridImagesView(Context context, AttributeSet attrs) {
        // Unlike the one-argument constructor, this one does not call initMe, so the layers and
        // the gesture detector stay null until something else builds them.
        super(context, attrs);
        mContext = context;
        mCallbackListener = (OnGridImagesViewListener) context;
    }

    public GridImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        mCallbackListener = (OnGridImagesViewListener) context;
    }

    /**
     * Draws the view into a w by h bitmap by scaling the canvas by the size ratios. Example: a
     * 320x480 view exported at 640x960 gives sX = sY = 2. RGB_565 has no alpha channel.
     */
    public Bitmap getContentBitmap(int w, int h) {
        this.invalidate();
        float sX = (float) w / this.getWidth();
        float sY = (float) h / this.getHeight();


        final Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        WeakReference<Bitmap> weakbitmap = new WeakReference<Bitmap>(b);
        Canvas c = new Canvas(weakbitmap.get());
        c.scale(sX, sY);
        this.draw(c);
        this.destroyDrawingCache();
        return b;
    }

    abstract int getImageNumberAtPoint(Point pt);

    /**
     * By default no sticker is found at any point; subclasses with stickers override this.
     */
    int getStickerNumberAtPoint(Point pt) {
        return -1;
    }

    void initMe() {
        setOnTouchListener(this);

        layerBackground = new RelativeLayout(getContext());
        layerShadow = new RelativeLayout(getContext());
        layerImages = new RelativeLayout(getContext());
        layerBorder = new RelativeLayout(getContext());

        // One params object serves all four layers; the order of addView sets the stacking, so the
        // border layer is drawn over the images.
        LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layerBackground.setLayoutParams(l);
        addView(layerBackground);

        layerShadow.setLayoutParams(l);
        addView(layerShadow);

        layerImages.setLayoutParams(l);
        addView(layerImages);

        layerBorder.setLayoutParams(l);
        addView(layerBorder);

        mDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Taps are ignored while WorkSpace.currentView is set.
                        if (WorkSpace.currentView != null)
                            return false;
                        Point pt = new Point((int) e.getX(), (int) e.getY());
                        int imageNum = getImageNumberAtPoint(pt);                        // number of clicked image

                        if (imageNum >= 0) {
                            int imageCount = WorkSpace.imageBitmaps.length;
                            // Cells beyond the length of the bitmap array are ignored.
                            if (imageCount > imageNum) {
                                if (WorkSpace.imageBitmaps[imageNum] == null) {
                                    mCallbackListener.onRequestImage(imageNum);
                                } else {
                                    mCallbackListener.onRequestPopupMenu(imageNum, pt);
                                }
                            }
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                });
    }

    public abstract void setImageBitmap(Bitmap bitmap, int imgNum);

    public abstract void setGridNumber(int gridNum);

    public void setCustomBackgroundColorId(int i) {

        // Out-of-range ids are ignored; choosing a colour clears the background image choice to
        // -1, and setCustomBackgroundImageId does the reverse.
        if (i >= 0 && i < WorkSpace.selColors.length) {
            layerBackground.setBackgroundColor(WorkSpace.selColors[i]);
            WorkSpace.bgColorNum = i;
            WorkSpace.bgImageNum = -1;
        }
    }

    public void setCustomBackgroundImageId(int i) {                // assign default picture
        if (i >= 0 && i < WorkSpace.bgImageBitmapResourceIds.length) {
            layerBackground.setBackgroundResource(WorkSpace.bgImageBitmapResourceIds[i]);
            WorkSpace.bgColorNum = -1;
            WorkSpace.bgImageNum = i;
        }

    }

    public void setCustomBorderId(int i) {
        System.out.println("i = " + i);
        if (i >= 0) {
            String localPath = "images/frames/s_frame_" + i + ".png";
            // The frame asset is loaded as a square at the view width, or at 640 before layout has
            // given the view a width.
            int size = getWidth();
            if (size == 0) {
                size = 640;
            }
            BitmapDrawable bd = new BitmapDrawable(ImageLoader.getInstance().loadImageSync("assets://" + localPath, new ImageSize(size, size)));

            layerBorder.setBackground(bd);
            WorkSpace.borderImageNum = i;
        } else if (i == -1) {
            layerBorder.setBackgroundDrawable(null);
            WorkSpace.borderImageNum = i;
        }

    }

    public void setCustomBorderBitmap(Bitmap bMap) {
        layerBorder.setBackgroundDrawable(new BitmapDrawable(getResources(), bMap));
    }

    public abstract void setCornerRadious(float radious);

    public abstract void setShadowSize(float shadowSize);

    public abstract void setSize(int canvasWidth, int canvasHeight);

    public abstract void setLineThickness(float thick);

    /**
     * Empty hooks for subclasses that move stickers.
     */
    void initMovingCurrSticker(MotionEvent e) {
    }

    void movingCurrSticker(MotionEvent e) {
    }

    /**
     * The host gets onRequestImage for an empty cell and onRequestPopupMenu for a filled one along
     * with the tap point; onSelectedSticker is not called in this class.
     */
    public interface OnGridImagesViewListener {
        // Call Back interface.
        public void onRequestImage(int imageNum);

        public void onRequestPopupMenu(int imageNum, Point pt);

        public void onSelectedSticker(StickerImageView siv);
    }
}

/*
 * Holds the editor state in static fields shared by MainActivity, BlenderMainActivity and their
 * panels, so only one editor's views can be held at a time. Each activity fills these fields when
 * it starts and clears its view references in onDestroy. The helpers build colour swatches and
 * blurred masks, show or hide the keyboard, and clear sticker selection.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.BlenderMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.blendereffect.OverlayMainActivity;
import com.Telmera.BeautifulRosesPhotoFrames.classes.GridImagesView;
import com.Telmera.BeautifulRosesPhotoFrames.classes.StickerImageView;

// The shared state of the collage and text editors (the work layer, its stickers, style values and palettes).
public class WorkSpace {

    /**
     * The view the current editor draws into. It is null before an editor builds it and after
     * onDestroy.
     */
    public static GridImagesView workLayer;
    /**
     * A child of workLayer that holds the StickerImageView views; resetAllStickerActive and the
     * sticker panel scan it.
     */
    public static RelativeLayout layerStickers;
    public static StickerImageView currentStickerImageView;
    /**
     * The panel fragment on screen, or null on the main page; the activities use it to decide what
     * Save and Back do.
     */
    public static Fragment currentView;

    public static MainActivity mainActivity;
    public static BlenderMainActivity blenderMainActivity;
    public static OverlayMainActivity overlayMainActivity;

    /**
     * width and height are the work layer's size in pixels; maxWorkWidhtHeight is the side of the
     * square work area computed from the screen.
     */
    public static int width, height, maxWorkWidhtHeight;
    public static int screenWidth, screenHeight;
    public static int _gridNumber = 0;
    public static int selectedRatio = 0;
    /**
     * -1 means none has been chosen. When a work layer is rebuilt, a bgImageNum of 0 or more takes
     * precedence over bgColorNum.
     */
    public static int borderImageNum = -1;
    public static int bgImageNum = -1;
    public static int bgColorNum = 0;

    public static float lineThinkness = 0.02f;   // 0..0.1 of the work size
    public static float shadowSize = 0f;         // 0..5
    public static float cornerRadius = 0f;       // 0..50
    public static boolean isKeyBoard = false;

    /**
     * A palette of 20 ARGB colours, indexed by getHintColorDrawable.
     */
    public static int[] selColors = {
            0xFFFFFFFF, 0xFF000000, 0xFF808080, 0xFFC0C0C0, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B,
            0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548};

    // 1:1 3:2 2:3 4:3 3:4 2:1 1:2, in the order StyleFragment switches on
    public static int[] ratioButtonResourceIds = {
            R.drawable.collage_ratio_1_1, R.drawable.collage_ratio_3_2, R.drawable.collage_ratio_2_3,
            R.drawable.collage_ratio_4_3, R.drawable.collage_ratio_3_4, R.drawable.collage_ratio_2_1,
            R.drawable.collage_ratio_1_2};

    public static int[] bgImagePatternResourceIds = {
            R.drawable.collage_pattern_0, R.drawable.collage_pattern_1, R.drawable.collage_pattern_2,
            R.drawable.collage_pattern_3, R.drawable.collage_pattern_4, R.drawable.collage_pattern_5};

    /**
     * This is the same array object, not a copy, so both names index the same six patterns.
     */
    public static int[] bgImageBitmapResourceIds = bgImagePatternResourceIds;

    // assets/fonts/<name>; 0 is the system bold font
    public static String[] fontNames = {"System", "Sofia-Regular.ttf", "constan.ttf"};
    /**
     * Matches fontNames in length and order, index for index.
     */
    public static String[] fontFamilyNames = {"System", "Sofia", "Constan"};

    public static Bitmap[] imageBitmaps = new Bitmap[10];
    public static Bitmap bitmapAddImage;

    public static Drawable getHintColorDrawable(Resources res, int i) {
        // Draws a 24 dp circle with a dark grey outline one twelfth of its size, and at least 1
        // pixel. At density 2 the circle is 48 pixels across with a 4-pixel stroke; i must be in
        // 0..19.
        int size = (int) (24 * res.getDisplayMetrics().density);
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selColors[i]);
        d.setStroke(Math.max(1, size / 12), Color.DKGRAY);
        d.setSize(size, size);
        return d;
    }

    // a blurred shadow of the mask's opaque parts
    public static Bitmap highlightImage(Bitmap src, float size) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint blur = new Paint();
        // BlurMaskFilter needs a radius above zero, so size is floored at 0.1 and then doubled.
        // Size 3 gives a radius of 6, and size 0 gives 0.2.
        blur.setMaskFilter(new BlurMaskFilter(Math.max(size, 0.1f) * 2, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        // extractAlpha returns the blurred mask along with the offset to draw it at; the offset is
        // negative when the blur spreads past the source edges.
        Bitmap alpha = src.extractAlpha(blur, offset);
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        // The output has the size of src, so any blur past its edges is clipped; the mask is
        // painted in opaque black.
        canvas.drawBitmap(alpha, offset[0], offset[1], paint);
        alpha.recycle();
        return out;
    }

    public static boolean isXLargeScreen(Context context) {
        // Compares only the size bits of screenLayout, so only the extra-large size class passes.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static void showSoftInput(Activity activity, EditText editText, boolean show) {
        // The flag is stored before the null checks, so it records the request even when no
        // keyboard call follows.
        isKeyBoard = show;
        if (activity == null || editText == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void resetAllStickerActive() {
        if (layerStickers == null)
            return;
        for (int i = 0; i < layerStickers.getChildCount(); i++) {
            View v = layerStickers.getChildAt(i);
            if (v instanceof StickerImageView)
                ((StickerImageView) v).setActive(false);
        }
    }
}

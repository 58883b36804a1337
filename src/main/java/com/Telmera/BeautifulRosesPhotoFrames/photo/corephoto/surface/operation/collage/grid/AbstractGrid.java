/*
 * Base class for rectangular collage layouts that share one parts array. The constructor allocates
 * parts and immediately calls the subclass's updateParts, and every other method reads that array.
 * Parts act as viewports, are scaled to pixels for the thumbnail, and are hit-tested for a touch
 * point. The hit test inverts y with 1 - y, and the thumbnail is passed through
 * AppUtils.flipBitmap with DIRECTION_VERTICAL. Border width and padding are fractions of the frame
 * that updateParts reads.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;

public abstract class AbstractGrid implements ILayout {
    /**
     * Holds whatever position setIndex assigns, and it appears in getName; nothing here derives
     * it.
     */
    private int index;
    /**
     * Gap between parts and around the frame, as a fraction of its size; it defaults to 0.02 in
     * both sized constructors.
     */
    protected float borderWidth;
    /**
     * Space that the fixed R layouts take away from one side or offset, as a frame fraction; it is
     * 0.2 when built through AbstractGrid(int).
     */
    protected float padding;
    // Each part keeps x and y in left/top and width and height in right/bottom, all relative to the frame.
    protected RectF[] parts;

    @Override
    public abstract void updateParts();

    /**
     * Leaves borderWidth and padding at 0 and parts at null. A subclass using this constructor
     * must set borderWidth, allocate parts and call updateParts itself, as GeneralFC and GeneralFR
     * do.
     */
    public AbstractGrid() {
    }

    public AbstractGrid(int i) {
        this(i, 0.2f);
    }

    /**
     * The fields are set before updateParts because the override reads them. Since this runs
     * inside the superclass constructor, an override may only use these base fields, not fields
     * the subclass assigns after super().
     */
    public AbstractGrid(int i, float f) {
        this.borderWidth = 0.02f;
        this.padding = f;
        this.parts = new RectF[i];
        updateParts();
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getShaderContent() {
        // In this shader snippet, a negative splitMode samples the split texture and zero keeps
        // the texel. A positive value blends the texel 40% with a 0.6 grey, so a channel of 0.5
        // becomes 0.5*0.4+0.6 = 0.8.
        return "if(splitMode<0){\n\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n}else if(splitMode==0){\n\t//render camera\n}else{\n\ttexel=texel*0.4+ vec3(0.6,0.6,0.6);\n}\n";
    }

    @Override
    public String getThumbPath() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    /**
     * The count is fixed when parts is allocated; updateParts only refills the slots.
     */
    @Override
    public int getPartCount() {
        return this.parts.length;
    }

    @Override
    public RectF getViewPort(int i) {
        // Returns the stored RectF itself, so changing it changes the layout. An index outside
        // 0..getPartCount()-1 throws ArrayIndexOutOfBoundsException.
        return this.parts[i];
    }

    @Override
    public void drawThumb(Canvas canvas, int width, int height) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Fills the whole canvas with the background colour first, then paints every part over it
        // in black.
        paint.setColor(-16737319);
        canvas.drawPaint(paint);
        paint.setColor(Color.BLACK);
        for (RectF part : this.parts) {
            // Right and bottom are found by adding the stored size to the origin. For a 120-pixel
            // thumb, part (0.02, 0.02, 0.96, 0.96) covers 2.4 to 117.6 on both axes.
            canvas.drawRect(part.left * width, part.top * height, (part.left + part.right) * width, (part.top + part.bottom) * height, paint);
        }
    }

    @Override
    public Bitmap getThumb() {
        // Draws into a 120x120 RGB_565 bitmap and flips it afterwards with DIRECTION_VERTICAL, the
        // thumbnail side of the y inversion that getIndex(float, float) applies.
        Bitmap thumb = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
        drawThumb(new Canvas(thumb), 120, 120);
        return AppUtils.flipBitmap(thumb, AppUtils.DIRECTION_VERTICAL);
    }

    @Override
    public String getName() {
        // For example, three parts at index 5 give "3 - 5".
        return this.parts.length + " - " + this.index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int i) {
        this.index = i;
    }

    @Override
    public int getIndex(float x, float y) {
        // The y value is inverted to match the parts' y direction, so a touch at y = 0.25 is
        // tested as 0.75. The bounds are strict, so a point exactly on an edge matches nothing.
        // The loop never stops early, so where parts overlap the last match wins, and -1 means no
        // part matched.
        float flippedY = 1.0f - y;
        int found = -1;
        int i = 0;
        while (true) {
            if (i >= this.parts.length) {
                return found;
            }
            RectF part = this.parts[i];
            if (part.left < x && part.left + part.right > x && part.top < flippedY && part.top + part.bottom > flippedY) {
                found = i;
            }
            i++;
        }
    }

    @Override
    public void setBorderWidth(float f) {
        this.borderWidth = f;
    }
}

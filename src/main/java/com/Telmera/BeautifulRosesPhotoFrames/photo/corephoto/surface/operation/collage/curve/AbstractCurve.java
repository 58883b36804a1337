/*
 * Base for collage masks whose parts are closed Paths, described in fractions of the canvas and
 * scaled by width and height. A subclass's initPaths calls this initPaths to store the size, then
 * fills paths. drawPaths then renders an alpha-coded mask: each part's fill alpha is its 1-based
 * index, and borders and background use bgColor. getThumb runs the same steps at 120×120 with the
 * thumb color, then rebuilds paths at the saved size. paths stays null until a subclass fills it,
 * so it must be built before drawPaths, drawBorder or getPartCount is called.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public abstract class AbstractCurve implements ICurve {

    /**
     * Border width as a fraction of width. drawPaths multiplies it by width, so 0.01 at 1000 px
     * gives a 10 px stroke.
     */
    protected float strokeWidth;
    /**
     * Alpha (0–255) written for the background and borders in drawPaths. initPaths resets it to 0,
     * and getThumb sets it to 0xFF.
     */
    protected int bgColor = 0;
    protected Paint paint;
    protected Path[] paths;
    protected int width;
    protected int height;
    private int index;

    public AbstractCurve() {
        paint = new Paint();
        // SRC mode makes each draw replace the destination pixels, alpha included, so a part's
        // index alpha is written as is instead of being blended with what lies beneath.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setAntiAlias(true);
    }

    @Override
    public void setBorderWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Subclasses call this first because the shape helpers read width and height. It also resets
     * bgColor, so a value set before the call is lost.
     */
    @Override
    public void initPaths(int w, int h) {
        this.width = w;
        this.height = h;
        bgColor = 0;
    }

    @Override
    public void drawThumb(Canvas thumbCanvas, int tw, int th) {

    }

    /**
     * Strokes one part's outline with a fixed 15 px width and alpha 10 and leaves the paint in
     * STROKE style. partIndex must be within paths.
     */
    @Override
    public void drawBorder(Canvas canvas, int partIndex) {
        Path path = paths[partIndex];
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15.0F);
        paint.setAlpha(10);
        canvas.drawPath(path, paint);
    }

    /**
     * Draw order matters: the background goes first, then each part's fill followed by its border
     * stroke, so a later part's border overwrites the edges of earlier parts; the frame comes
     * last.
     */
    @Override
    public void drawPaths(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(bgColor);
        canvas.drawPaint(paint);
        for (int i = 1, size = paths.length; i <= size; i++) {
            paint.setStyle(Paint.Style.FILL);
            // The alpha encodes the part: with three parts, pixels inside them get alpha 1, 2 and
            // 3, and everything else gets bgColor.
            paint.setAlpha(i);
            canvas.drawPath(paths[i - 1], paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * width);
            paint.setAlpha(bgColor);
            canvas.drawPath(paths[i - 1], paint);
        }
        paint.setAlpha(bgColor);
        // The frame stroke is centred on the canvas edge, so only half of it shows: 2 × 0.01 ×
        // 1000 = 20 px, of which 10 px lies inside. With no paths the style is still FILL, and the
        // rectangle covers the whole canvas.
        paint.setStrokeWidth(strokeWidth * 2 * width);
        canvas.drawRect(0, 0, width, height, paint);
    }

    /**
     * Saves size and stroke, then rebuilds paths at 120×120 with stroke 5/120, which becomes 5 px
     * once drawPaths multiplies it by 120. After drawing, it calls initPaths with the saved size,
     * which rebuilds paths and resets bgColor to 0. The paint keeps THUMB_BORDER_COLOR afterward.
     */
    @Override
    public Bitmap getThumb() {
        Bitmap thumb = Bitmap.createBitmap(120, 120,
                Bitmap.Config.RGB_565);
        Canvas thumbCanvas = new Canvas(thumb);
        int width = this.width;
        int height = this.height;
        float borderWidth = this.strokeWidth;
        initPaths(120, 120);
        this.strokeWidth = 5f / 120;
        paint.setColor(THUMB_BORDER_COLOR);
        this.bgColor = 0xFF;
        drawPaths(thumbCanvas);
        initPaths(width, height);
        this.strokeWidth = borderWidth;
        return thumb;
    }

    @Override
    public int getPartCount() {
        return paths.length;
    }

    /**
     * itemWidth is a fraction applied to both axes. For example, left 0.1, top 0.1 and itemWidth
     * 0.5 at 200×100 span (20,10) to (120,60).
     */
    protected Path drawSquare(float left, float top, float itemWidth) {
        Path square = new Path();

        float defaultItemWidth = itemWidth;
        square.moveTo(left * width, top * height);
        square.lineTo((left + defaultItemWidth) * width, top
                * height);
        square.lineTo((left + defaultItemWidth) * width, (top + defaultItemWidth) * height);
        square.lineTo(left * width, (top + defaultItemWidth) * height);
        square.close();

        paths.clone();
        return square;
    }

    /**
     * The radius scales by width only, so the circle stays round on any canvas.
     */
    protected Path drawCircle(float x, float y, float radius) {
        Path circle = new Path();
        circle.addCircle(x * width,
                y * height, radius * width, Path.Direction.CW);
        return circle;
    }

    /**
     * Builds six vertices around (x,y), with top and bottom points at ±radius on y and sides at
     * ±√3·radius/2 on x. All of them are fractions that drawPath scales by width and height.
     */
    protected Path drawPentagon(float x, float y, float radius) {
        float dx = (float) (Math.sqrt(3) * radius / 2);
        float dy = radius / 2;

        float[] testx = {x - dx, x, x + dx, x + dx, x, x - dx};
        float[] testy = {y - dy, y - 2 * dy, y - dy, y + dy, y + 2 * dy, y + dy};
        return drawPath(testx, testy);
    }

    /**
     * @param x       star x center
     * @param y       star y center
     * @param radius1 outer radius of star, relative to width
     * @param radius2 inner radius of star, relative to width
     * @param corners corners of star
     */
    protected Path drawStar(float x, float y, float radius1, float radius2, int corners) {
        // Alternates outer and inner vertices, 2 × corners in all, starting at the outer point on
        // the +x axis. For 5 corners delta is 72°, and the inner points sit at 36°, 108° and so
        // on. Both radii scale by width.
        Path star = new Path();
        float firstRadius = radius1 * width;
        float secondRadius = radius2 * width;
        double delta = Math.PI * 2 / corners;

        star.moveTo(x * width + firstRadius, y * height);
        star.lineTo(
                (float) (x * width + (secondRadius * Math.cos(delta / 2))),
                (float) (y * height + (secondRadius * Math.sin(delta / 2))));

        for (int i = 1; i < corners; i++) {
            star.lineTo((float) (x * width + (firstRadius * Math.cos(delta * i))),
                    (float) (y * height + (firstRadius * Math.sin(delta * i))));
            star.lineTo(
                    (float) (x * width + (secondRadius * Math.cos(delta * i + delta / 2))),
                    (float) (y * height + (secondRadius * Math.sin(delta * i + delta / 2))));
        }

        star.close();
        return star;
    }

    /**
     * Straight edges join every point except the last. The last point is reached by one cubic from
     * the second-to-last point through the two control points, and close() then draws a line back
     * to the first. xPos needs at least two entries and each control array needs two.
     */
    protected Path drawCurve(float[] xPos, float[] yPos, float[] xControl, float[] yControl
    ) {
        Path curve = new Path();
        curve.moveTo(xPos[0] * width, yPos[0] * height);
        for (int i = 1, length = xPos.length - 1; i < length; i++) {
            curve.lineTo(xPos[i] * width, yPos[i] * height);
        }

        int last = xPos.length - 1;
        curve.cubicTo(xControl[0] * width, yControl[0] * height, xControl[1] * width,
                yControl[1] * height, xPos[last] * width, yPos[last] * height);
        curve.close();
        return curve;
    }

    /**
     * Closed polygon through all the points in order, each x scaled by width and each y by height.
     */
    protected Path drawPath(float[] xPos, float[] yPos) {
        Path path = new Path();
        path.moveTo(xPos[0] * width, yPos[0] * height);
        for (int i = 1, length = xPos.length; i < length; i++) {
            path.lineTo(xPos[i] * width, yPos[i] * height);
        }
        path.close();
        return path;
    }

    @Override
    public void updateParts() {

    }

    @Override
    public RectF getViewPort(int i) {
        return null;
    }

    /**
     * By default every point maps to part 0.
     */
    @Override
    public int getIndex(float datX, float datY) {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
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

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}

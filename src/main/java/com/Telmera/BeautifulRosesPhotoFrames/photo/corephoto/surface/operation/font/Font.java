/*
 * Represents one font asset as an operation. It holds a file name inside the fonts asset folder
 * and draws a preview of "Aa" in that typeface. Its shader, texture and path methods return null,
 * and getName returns an empty string. The Context is used only to reach the asset manager when
 * the preview is drawn.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class Font implements IFont {

    private String fontName;
    private Context context;

    public Font(String fontName, Context context) {
        this.fontName = fontName;
        this.context = context;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getFontName() {
        return fontName;
    }

    @Override
    public Bitmap getThumb() {

        // A new 120x120 bitmap is made on each call. RGB_565 has no alpha channel, which fits the
        // opaque white background.
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // The typeface is loaded from assets on every call; createFromAsset throws if no such file
        // exists under fonts/.
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/" + fontName));
        textPaint.setTextSize(60);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        // drawPaint fills the whole canvas with the current white color; the paint is switched to
        // black afterwards so the text contrasts with it.
        canvas.drawPaint(textPaint);
        textPaint.setColor(Color.BLACK);
        // The baseline is at y 60 with text size 60, so the glyphs occupy roughly the upper half,
        // starting 20 pixels from the left edge.
        canvas.drawText("Aa", 20, 60, textPaint);
        return b;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    /**
     * Later getThumb calls load whichever file is set here.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public String getThumbPath() {
        return null;
    }
}

/*
 * Renders a string, possibly of several lines, into a bitmap sized to fit it. The SubOverlay base
 * draws that bitmap through the fragment shader here. setText and setFontName raise the changed
 * flag, and createBitmap clears it, so isChanged tells a caller that the bitmap must be made
 * again. The text colour is not drawn into the bitmap: setTextColor only stores it, and
 * updateParams passes it to the shader as a uniform, so a colour change needs no new bitmap and
 * does not raise the flag.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.text.TextPaint;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.manager.SubOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * A text drawn with an asset font into an ALPHA_8 bitmap; the shader colours its coverage with
 * the text colour over the background colour.
 */
public class TextOverlay extends SubOverlay {

    /**
     * The coverage weights premultiplied colours, and the result is divided by the blended alpha
     * to get straight colour again. For example, a transparent background, opaque white text and a
     * cover of 0.5 give an alpha of 0.5 and a texel of 0.5 / 0.5 = 1, which is white at half
     * opacity. The max with 0.001 keeps the division finite when both alphas are 0.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "" +
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform vec4 bgColor;\n" +
            " uniform vec4 textColor;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() { \n" +
            "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
            " float cover = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            " alpha = mix(bgColor.a, textColor.a, cover);\n" +
            " texel = mix(bgColor.rgb * bgColor.a, textColor.rgb * textColor.a, cover) / max(alpha, 0.001);\n" +
            " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";

    private Context context;
    private String text;
    private String fontName;
    /**
     * Components are r, g, b, a in the range 0 to 1, and the default is opaque white.
     */
    private float[] textColor = {1, 1, 1, 1};
    /**
     * Raised by setText and setFontName, and cleared at the start of createBitmap.
     */
    private boolean changed;

    public TextOverlay(Context context, String text, int displayWidth, int displayHeight, int textureId, int textWidth, int textHeight) {
        super("", displayWidth, displayHeight, textureId, textWidth, textHeight);
        this.context = context;
        this.text = text;
    }

    @Override
    public Rect createBitmap() {
        // The flag is cleared before the empty check, so empty or null text also counts as
        // handled, even though no bitmap is made.
        changed = false;
        if (text == null || text.length() == 0) {
            return null;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A non-null name is loaded from assets under fonts/.
        paint.setTypeface(fontName == null ? Typeface.DEFAULT
                : Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        // The size is one tenth of the smaller display side, but never below 24 px. For example,
        // 1080x1920 gives 108, and 200x150 gives 15, which is raised to 24.
        paint.setTextSize(Math.max(24f, Math.min(displayWidth, displayHeight) / 10f));
        // split drops trailing empty strings, so "a\n" gives one line and "\n" gives none.
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        // Starting at 1 keeps the width positive even when every line measures 0.
        int w = 1;
        for (String line : lines) {
            w = Math.max(w, (int) Math.ceil(paint.measureText(line)));
        }
        int h = (int) Math.ceil(lineHeight * lines.length);
        // The +8 leaves a 4 px margin on each side. ALPHA_8 holds only the coverage that the
        // shader reads.
        bitmap = Bitmap.createBitmap(w + 8, h + 8, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // drawText takes a baseline and ascent is negative, so subtracting it puts the top of
            // line i at 4 + i * lineHeight.
            canvas.drawText(lines[i], 4, 4 + i * lineHeight - paint.ascent(), paint);
        }
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    public String getText() {
        return text;
    }

    /** True when text or font changed since the bitmap was last made. */
    public boolean isChanged() {
        return changed;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
        changed = true;
    }

    public void setText(String text) {
        this.text = text;
        changed = true;
    }

    public void setTextColor(int color) {
        // The unsigned shift keeps the alpha positive for colours with the top bit set. For
        // example, 0x80FF0000 gives r = 1, g = 0, b = 0 and a = 128/255.
        textColor = new float[]{(color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f,
                (color & 0xFF) / 255f, (color >>> 24) / 255f};
    }

    @Override
    protected void updateParams() {
        // super runs first, then textColor is looked up by name in mProgram and set.
        super.updateParams();
        GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "textColor"),
                textColor[0], textColor[1], textColor[2], textColor[3]);
    }
}

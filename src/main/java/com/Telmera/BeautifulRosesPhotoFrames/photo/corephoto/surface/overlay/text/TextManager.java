/*
 * Adds and redraws text overlays on the GL surface. Each overlay is built from colours stored in
 * preferences and the chosen asset font, then placed through the inherited bound check. Placing
 * retries once after reload(); an overlay that still doesn't fit is dropped. Each draw first
 * re-renders the overlays that report a change, then lets the parent draw them all.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.manager.OverlayManager;

public class TextManager extends OverlayManager {

    public TextManager(int textureId, Context context) {
        super(textureId, context);
        // Text textures keep only one alpha value per texel.
        textureFormat = GLES20.GL_ALPHA;
    }

    public void addTextOverlay(String text) {
        TextOverlay overlay = new TextOverlay(context, text, displayWidth, displayHeight, textureId, textWidth, textHeight);
        overlay.setFontName(getDefaultFont());
        // Defaults are opaque white text (0xffffffff) and a fully transparent background (0).
        overlay.setTextColor(CfManager.getInstantce().getPrefValue("PREF_TEXT_COLOR", 0xffffffff));
        overlay.setBgColor(CfManager.getInstantce().getPrefValue("PREF_TEXT_BG_COLOR", 0));
        Rect bound = overlay.createBitmap();
        if (bound != null) {
            if (!computeBound(bound)) {
                reload();
                if (!computeBound(bound))
                    return;
            }
            overlay.load(textHandle, bound.left, bound.top);
            overlays.add(overlay);
        }
    }

    // the font PartTextHelper last picked, by its index in the asset folder fonts
    private String getDefaultFont() {
        try {
            String[] fonts = context.getAssets().list("fonts");
            int index = CfManager.getInstantce().getPrefValue("PREF_DEFAULT_FONT_INDEX", 0);
            if (fonts != null && index >= 0 && index < fonts.length)
                return fonts[index];
        } catch (Exception e) {
        }
        // Returns null when the list is missing, the stored index is out of range or listing
        // throws; the overlay is then given a null font name.
        return null;
    }

    /** Texts whose words or font changed since the last frame are drawn again first. */
    @Override
    public void draw() {
        // Every entry is cast to TextOverlay, so only TextOverlay objects may be in overlays.
        for (Object overlay : overlays) {
            if (((TextOverlay) overlay).isChanged())
                reload((TextOverlay) overlay);
        }
        super.draw();
    }
}

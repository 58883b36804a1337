/*
 * Creates RGBA sticker overlays and packs them into the shared atlas, repacking all existing
 * overlays once if the atlas is full.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.manager.OverlayManager;

public class StickerManager extends OverlayManager {

    Context mContext;


    public StickerManager(int textureId, Context context)
    {
        super(textureId,context);
        mContext = context;
        textureFormat = GLES20.GL_RGBA;
    }

    public void addOverlay(String imagePath)
    {
        // Built with the current display and atlas sizes, so initText must already have run.
        StickerOverlay overlay = new StickerOverlay(imagePath, displayWidth,displayHeight,textureId,textWidth,textHeight);
        Rect bound = overlay.createBitmap();
        if (bound != null)
        {
            if(computeBound(bound))
            {
                overlay.load(textHandle,bound.left,bound.top);
                overlays.add(overlay);
            }else
            {
                // Repacking rewinds the cursor first. If the sticker still does not fit, it is
                // dropped without being added.
                reload();
                if(computeBound(bound)) {
                    overlay.load(textHandle, bound.left, bound.top);
                    overlays.add(overlay);
                }
            }
        }
    }
}

/*
 * Sticker overlay that reads its image from a URL or an app asset and draws it with a shader that
 * samples its own region of the shared atlas.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker;

import android.graphics.Rect;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.manager.SubOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class StickerOverlay extends SubOverlay {

    private static final String TAG ="StickerOverlay";

    /**
     * sX, sY, fW and fH are the uniforms SubOverlay.updateParams sets, so textureCoordinate 0..1
     * maps onto the sticker's sub-rectangle. Fully transparent texels are replaced by bgColor.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "" +
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n"+
            " uniform vec4 bgColor;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() { \n" +
            "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            " if(alpha==0.0){texel=bgColor.rgb;alpha=bgColor.a;}\n" +
            " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";

    public StickerOverlay(String imagePath, int displayWidth,int displayHeight,int textureId,int textWidth, int textHeight) {
        super(imagePath,displayWidth,displayHeight,textureId,textWidth,textHeight);
    }

    @Override
    public Rect createBitmap()
    {
        Rect bounds = null;
        // A null or empty path, or a failed decode, yields null, so the manager skips the sticker.
        if(imagePath != null && !imagePath.equals("")) {

            // Any path containing "http" is loaded synchronously through Universal Image Loader
            // with a 240x240 target size; other paths are read as assets.
            if(imagePath.contains("http")){
                int maxSize = 240;
                bitmap = ImageLoader.getInstance().loadImageSync(imagePath, new ImageSize(maxSize, maxSize));

            } else {
                Utils.trackEvent("TestFunction", "StickerOverlay - " + imagePath);
                bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
            }

            if(bitmap != null)
                bounds = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
        }
        return bounds;
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void load(int textHandle, int startX,int startY)
    {
        super.load(textHandle,startX,startY);
        // Sets the scale to 2 after the base load, which has already run initPos.
        this.scaleX = 2f;
        this.scaleY = 2f;
    }
}

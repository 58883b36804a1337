/*
 * Draws a caller-supplied bitmap and keeps only fragments whose alpha is at least about iValue, so
 * the bitmap's alpha works as a cut-out mask. The caller passes the bitmap through updateBitmap,
 * load uploads it, and updateWH makes the image size equal to the display size. setIValue sets the
 * threshold that updateParams sends on each update.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

public class StencilOverlay extends OpenGLOverlay {
    private static final String TAG = "StencilOverlay";
    private float iValue;
    private Bitmap bitmap;

    public StencilOverlay(int drawableResId) {
        super("", 0, 0, drawableResId);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void load() {
        // Nothing is uploaded unless updateBitmap was called first; the bitmap is not recycled
        // here.
        if (bitmap != null) {
            OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
        }
    }

    /**
     * sX, sY, fW, fH, texel and alpha are used without declaration here, so the spliced
     * OpenGLESConstants snippets must supply them. A fragment is kept when iValue - alpha <
     * 0.00195, about half of 1/255; e.g. iValue 0.5 keeps alpha 0.499 and above.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE =
            "precision mediump float;\n" +
                    " varying vec2 textureCoordinate;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform float iValue;\n" +
                    OpenGLESConstants.HEADERS +
                    OpenGLESConstants.SHADER_HEAD_PLACER +
                    "void main() { \n" +
                    "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
                    "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
                    " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
                    " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
                    OpenGLESConstants.SHADER_BODY_PLACER +
                    " if(iValue-alpha<0.00195){gl_FragColor= vec4(texel, alpha);}else{discard;} \n}\n";

    public void setIValue(float v) {
        iValue = v;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "iValue"), iValue);
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void updateWH(int w, int h) {
        this.displayWidth = w;
        this.displayHeight = h;
        this.imageHeight = h;
        this.imageWidth = w;
    }
}

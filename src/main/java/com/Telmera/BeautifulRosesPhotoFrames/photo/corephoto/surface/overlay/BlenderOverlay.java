/*
 * Works in one of two modes fixed by the constructor. Camera mode samples an external camera
 * texture through a template whose coordinate snippets are picked by the current camera id, and it
 * is fed deltaV and deltaH. Edit mode loads two image files into texture units 0 and 7 and
 * computes for each a centred crop window matching the display's aspect. It then passes splitV,
 * blurV and both windows, so spliced body code can combine srcTexel and desTexel. Setters only
 * store values, and updateParams uploads them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

public class BlenderOverlay extends OpenGLOverlay {
    private static final String TAG = "BlenderOverlay";
    /**
     * These local coordinate snippets also read diffH and diffV and go in at SHADER_PART_PLACER2,
     * while the OpenGLESConstants snippets fill SHADER_PART_PLACER. The axes are swapped: s drives
     * coordY and t drives coordX, and the front variant also flips coordX.
     */
    private static final String SHADER_PART_FOR_BACK_CAMERA = "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n" +
            "float coordX= sY+ (textureCoordinate.t+diffV)*fH;\n";
    private static final String SHADER_PART_FOR_FRONT_CAMERA = "float coordY= 1.0 - sX - (textureCoordinate.s+diffH)*fW;\n" +
            "float   coordX= 1.0 - sY - (textureCoordinate.t+diffV)*fH;\n";
    /**
     * Each sampleCoord is (x, y, width, height) of a window in texture space, so s1 = x + s*width
     * maps the 0..1 quad coordinate into that window. The default {0,0,1,1} samples the whole
     * texture.
     */
    private static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform float splitV;\n" +
            " uniform float blurV;\n" +
            " uniform vec4 sampleCoord1;\n" +
            " uniform vec4 sampleCoord2;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            " vec3 blurPixel(){return texel;}\n" +
            "void main() { \n" +
            "float s=textureCoordinate.x;\n" +
            "float t=textureCoordinate.y;\n" +
            "float s1=sampleCoord1.x + s*sampleCoord1.z;\n" +
            "float t1=sampleCoord1.y + t*sampleCoord1.w;\n" +
            "float s2=sampleCoord2.x + s*sampleCoord2.z;\n" +
            "float t2=sampleCoord2.y + t*sampleCoord2.w;\n" +
            "vec3 srcTexel=texture2D(inputImageTexture, vec2(s1,t1)).rgb; \n" +
            "vec3 desTexel=texture2D(inputImageTexture7, vec2(s2,t2)).rgb; \n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor= vec4(texel, 1.0); \n" +
            "}\n";
    /**
     * kernel and channelR are declared here but not used by main itself, so they are there for
     * spliced text. The blur method is pulled in from OpenGLESConstants.
     */
    private static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision highp float;\n precision highp int;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture;\n" +
            " const highp float C=0.00390625; //1/256 \n" +
            " uniform highp float deltaV;\n" +
            " uniform highp float deltaH;\n" +
            " float kernel[5];\n" +
            " float channelR;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            OpenGLESConstants.SHADER_PART_METHOD_BLUR +
            "void main() { \n" +
            OpenGLESConstants.SHADER_PART_PLACER +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";
    private boolean isCamera;
    private float splitV;
    private float blurV;
    private float deltaH;
    private float deltaV;
    private String image1Path;
    private String image2Path;
    private float[] sampleCoord1 = {0, 0, 1, 1};
    private float[] sampleCoord2 = {0, 0, 1, 1};

    /**
     * Camera mode passes an empty path, type 2 and zero sizes, the same values the other camera
     * overlays pass. It loads no files and keeps transform gestures off.
     */
    public BlenderOverlay() {
        super("", 2, 0, 0);
        isCamera = true;
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    /**
     * Edit mode passes a null path, pW as the width and 0 as the height to the base class. The
     * images come from setImagePaths instead.
     */
    public BlenderOverlay(int type, int pW) {
        super(null, type, pW, 0);
        isCamera = false;
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    /**
     * Finds the largest region of an imgW x imgH image that has the display's aspect, then
     * expresses it as a centred window in 0..1 texture space. Example: display 1000 x 2000 and
     * image 3000 x 4000. Since 2000/1000 = 2 ≥ 4000/3000 ≈ 1.33, fH = 4000 and fW = 4000*1000/2000
     * = 2000. Normalised, fW ≈ 0.667 and fH = 1, giving sX ≈ 0.167 and sY = 0, which crops equal
     * side strips.
     */
    private float[] computeFillRatio(float imgW, float imgH) {
        float sX;
        float sY;
        float fW;
        float fH;
        if (displayHeight >= displayWidth) {
            if (displayHeight / displayWidth >= imgH / imgW) {
                fH = imgH;
                fW = fH * displayWidth / displayHeight;
            } else {
                fW = imgW;
                fH = fW * displayHeight / displayWidth;
            }
        } else {
            if (displayWidth / displayHeight >= imgW / imgH) {
                fW = imgW;
                fH = fW * displayHeight / displayWidth;
            } else {
                fH = imgH;
                fW = fH * displayWidth / displayHeight;
            }
        }

        fW /= imgW;
        fH /= imgH;
        sX = (1 - fW) / 2;
        sY = (1 - fH) / 2;
        Utils.printLog(TAG, "sX:" + sX + " sY:" + sY + " fW:" + fW + " fH:" + fH);
        return new float[]{sX, sY, fW, fH};
    }

    /**
     * Left empty so the base class's ratio step does nothing here; in edit mode the sampling
     * window comes from the sampleCoord uniforms instead.
     */
    @Override
    protected void computeRatio() {

    }

    /**
     * Camera id 1 selects the front snippets and any other id the back ones. String.replace leaves
     * the text unchanged when a placeholder is absent. Edit mode returns its template with no
     * substitution.
     */
    @Override
    protected String getFragmentShader() {
        if (isCamera) {
            String shaderTemplate = SHADER_CAMERA_FRAG_TEMPLATE;
            if (CfManager.getInstantce().getCameraId() == 1) {
                return shaderTemplate.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA)
                        .replace(OpenGLESConstants.SHADER_PART_PLACER2, SHADER_PART_FOR_FRONT_CAMERA);
            } else {
                return shaderTemplate.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA)
                        .replace(OpenGLESConstants.SHADER_PART_PLACER2, SHADER_PART_FOR_BACK_CAMERA);
            }
        }
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void load() {
        if (!isCamera) {
            Bitmap srcBmp = AppUtils.readFileBitmap(image1Path, (int) displayWidth, (int) displayHeight);
            if (srcBmp != null) {
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0, srcBmp);
                sampleCoord1 = computeFillRatio(srcBmp.getWidth(), srcBmp.getHeight());
                srcBmp.recycle();
            }
            Bitmap desBmp = AppUtils.readFileBitmap(image2Path, (int) displayWidth, (int) displayHeight);
            if (desBmp != null) {
                sampleCoord2 = computeFillRatio(desBmp.getWidth(), desBmp.getHeight());
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE7, desBmp);
                desBmp.recycle();
            }
            initPos();
        }
    }

    /**
     * Each setter below only stores its value; the value reaches the shader at the next
     * updateParams.
     */
    public void setBlurV(float blurV) {
        this.blurV = blurV;
    }

    public void setDeltaH(float deltaH) {
        this.deltaH = deltaH;
    }

    public void setDeltaV(float deltaV) {
        this.deltaV = deltaV;
    }

    public void setImagePaths(String path1, String path2) {
        this.image1Path = path1;
        this.image2Path = path2;
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        if (isCamera) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "deltaV"), this.deltaV);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "deltaH"), this.deltaH);
        } else {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "splitV"), this.splitV);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "blurV"), blurV);
            GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "sampleCoord1"), sampleCoord1[0], sampleCoord1[1], sampleCoord1[2], sampleCoord1[3]);
            GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "sampleCoord2"), sampleCoord2[0], sampleCoord2[1], sampleCoord2[2], sampleCoord2[3]);
        }
    }
}

/*
 * Draws an image through one fixed fragment shader that applies contrast/saturation/brightness,
 * then colour balance, then vignette to each texel. Callers store seven values with setParams.
 * updateParams uploads the base class's uniforms first, then looks up and uploads each of the
 * seven, so the next draw uses them. Translation, rotation and scaling are switched off at
 * construction.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

public class AdjustOverlay extends OpenGLOverlay {

    /**
     * sX, sY, fW, fH, texel and alpha are used here but not declared in this literal, so they come
     * in through the spliced OpenGLESConstants text. The body placeholder sits before the three
     * adjustment calls, so anything substituted there runs first and its result is still adjusted.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            " uniform float brightness; \n" +
            " uniform float contrast;\n" +
            " uniform float saturation;\n" +
            " uniform float vignette;\n" +
            " uniform float redShift;\n" +
            " uniform float greenShift;\n" +
            " uniform float blueShift;\n" +
            OpenGLESConstants.SHADER_PART_METHOD_CSB +
            OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE +
            OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE +
            "void main() { \n" +
            "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n" +
            " texel = doColorBalance(texel, redShift, greenShift, blueShift);\n" +
            " texel = doVignette(texel, vignette); \n" +
            " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";
    /**
     * These start values are uploaded if setParams is never called: factor 1 for the three CSB
     * inputs, and 0 for vignette and each colour shift.
     */
    private float brightness = 1;
    private float contrast = 1;
    private float saturation = 1;
    private float vignette = 0;

    private float redShift = 0;
    private float greenShift = 0;
    private float blueShift = 0;

    public AdjustOverlay(String path, int type, int pW, int pH) {
        super(path, type, pW, pH);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    /**
     * Only stores the values; nothing reaches the GPU until updateParams runs with this program
     * current. The arguments follow the shader's order: brightness, contrast, saturation,
     * vignette, then the red, green and blue shifts.
     */
    public void setParams(float b, float c, float s, float v, float rs, float gs, float bs) {
        brightness = b;
        contrast = c;
        saturation = s;
        vignette = v;
        redShift = rs;
        greenShift = gs;
        blueShift = bs;

    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // Each location is fetched by name on every call. A name the linked program lacks gives
        // -1, which GL ignores without error.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "brightness"), brightness);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "contrast"), contrast);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "saturation"), saturation);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "vignette"), vignette);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "redShift"), redShift);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "greenShift"), greenShift);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "blueShift"), blueShift);
    }
}

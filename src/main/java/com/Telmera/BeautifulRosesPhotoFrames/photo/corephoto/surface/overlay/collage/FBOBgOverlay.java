/*
 * Draws the same red-edge frame on an FBOOverlay base, reusing BorderOverlay's fragment shader,
 * whose w and h uniforms match the ones this class sets. Thickness is given in pixels and stored
 * as per-axis texture-space fractions until updateParams uploads them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FBOOverlay;

public class FBOBgOverlay extends FBOOverlay {
    private float w;
    private float h;

    public FBOBgOverlay() {
        super("", -1, 0, 0, 0, 0);
    }

    @Override
    protected String getFragmentShader() {
        return BorderOverlay.SHADER_EDIT_FRAG;
    }

    protected static String SHADER_EDIT_FRAG =
            "precision mediump float;\n" +
                    " varying vec2 textureCoordinate;\n" +
                    " uniform float w;\n" +
                    " uniform float h;\n" +
                    " void main() { \n" +
                    "  float ds=abs(textureCoordinate.s-0.5);\n" +
                    "  float dt=abs(textureCoordinate.t-0.5);\n" +
                    "  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}" +
                    "}\n";

    @Override
    public void load() {

    }

    @Override
    public void unload() {

    }

    /**
     * Pixel thickness over drawn size per axis; e.g. thickness 8 on an image 400 tall at scaleY 1
     * gives h = 0.02, so the shader paints where |t-0.5| > 0.48. A zero size or scale divides to
     * Infinity.
     */
    public void setBorderThickness(float thickness) {
        w = thickness / (imageWidth * scaleX);
        h = thickness / (imageHeight * scaleY);
    }

    @Override
    protected void updateParams() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), h);
    }
}

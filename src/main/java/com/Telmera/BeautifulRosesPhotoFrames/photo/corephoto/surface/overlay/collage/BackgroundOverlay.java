/*
 * Draws a full-quad background as either a flat RGB colour or a texture tiled four times on each
 * axis, chosen by a float flag the fragment shader reads. setColor switches to colour mode and
 * setOperations switches to pattern mode, so whichever was called last decides what is drawn.
 * updateParams pushes the flag, the colour and texture unit 0 to the shader on each update.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage;

import android.graphics.Color;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;

public class BackgroundOverlay extends OpenGLOverlay {
    protected float r;
    protected float g;
    protected float b;
    /**
     * Shader flag held as a float: above 0.5 selects the tiled texture, anything else the flat
     * colour.
     */
    protected float isPatternF;

    public BackgroundOverlay() {
        super("", -1, 0, 0);
        // The background stays fixed in place, since translate, rotate and scale are all turned
        // off.
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
        setColor(Color.GRAY);
        isPatternF = 0.0f;
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    protected static String SHADER_EDIT_FRAG = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform float isPatternF;\n" +
            " uniform vec3 color;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " void main() { \n" +
            "  if(isPatternF>0.5){gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate*4.0));}else{gl_FragColor =vec4(color, 1.0);}\n" +
            "}\n";

    @Override
    public void load() {
    }

    @Override
    public void unload() {

    }

    /**
     * Splits a packed int into three 0..1 channels and ignores the alpha byte; e.g. 0xFF336699
     * gives r=0x33/255≈0.2, g=0x66/255=0.4, b=0x99/255=0.6.
     */
    public void setColor(int color) {
        b = color & 0x0000FF;
        g = (color >> 8) & 0x0000FF;
        r = (color >> 16) & 0x0000FF;
        r = r / 255.0f;
        g = g / 255.0f;
        b = b / 255.0f;
        isPatternF = 0.0f;
    }

    @Override
    public void setOperations(IOperation[] ops) {
        super.setOperations(ops);
        // Getting operations switches to pattern mode, which lasts until setColor is called again.
        isPatternF = 1.0f;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isPatternF"), isPatternF);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "color"), r, g, b);
    }
}

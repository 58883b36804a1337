/*
 * Draws the live camera image, sampled from an external OES texture, as a full-screen quad whose
 * shader can replace the colour with a second 2D texture or fade it toward grey. getFragmentShader
 * fills the placement snippet for the front or back camera. The inherited setOperations then fills
 * the head and body placeholders and links the program. The superclass constructor already builds
 * that program, so the camera id read at construction fixes the snippet until setOperations runs
 * again. splitMode and the split texture unit are plain fields that updateParams sends as uniforms
 * on every draw.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

public class CollageCameraSOverlay extends OpenGLOverlay {

    private int splitMode;
    private int inputImageTextureSplit;

    /**
     * A splitMode below zero takes the colour from inputImageTextureSplit at the unmapped
     * textureCoordinate, and zero keeps the camera colour. Above zero the colour is washed out:
     * black 0.0 becomes 0.0*0.4+0.6 = 0.6, and white stays 1.0. Alpha always comes from the camera
     * texture.
     */
    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n" +
            " precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture;\n" +
            " uniform sampler2D inputImageTextureSplit;\n" +
            " uniform int splitMode;\n"+
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() { \n" +
            OpenGLESConstants.SHADER_PART_PLACER +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            "if(splitMode<0){\n\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n"+
            "}else if(splitMode==0){\n"+
            "}else{\n\t    texel=texel*0.4+ vec3(0.6,0.6,0.6);\n" +
            "}\n"+
            "  gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";

    @Override
    protected String getFragmentShader() {
        String tempSource = SHADER_CAMERA_FRAG_TEMPLATE;

        if(CfManager.getInstantce().getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT){
            return tempSource.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        }else {
            return tempSource.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
    }

    public int getInputImageTextureSplit() {
        return inputImageTextureSplit;
    }

    public int getSplitMode() {
        return splitMode;
    }

    public CollageCameraSOverlay() {
        // Goes through the four-argument superclass constructor, so textureId is 0 and the camera
        // image is sampled from texture unit 0.
        super("", 2, 0, 0);

        // Clears the translate, rotate and scale flags after the superclass constructor has run;
        // in FBOOverlay's updateMVMatrix these same flags gate each transform step.
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }


    public void setInputImageTextureSplit(int inputImageTextureSplit) {
        this.inputImageTextureSplit = inputImageTextureSplit;
    }

    public void setSplitMode(int splitMode) {
        this.splitMode = splitMode;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // The value goes into a sampler uniform, so it is read as a texture unit number, not a
        // texture name.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTextureSplit"), inputImageTextureSplit);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "splitMode"), splitMode);
    }
}

/*
 * Renders the live camera frame through the shared camera template, with the coordinate snippet
 * chosen by camera id, and feeds it a time value on each draw. It loads nothing itself and
 * disables transform gestures.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

public class CameraOverlay extends OpenGLOverlay {

    private float globalTime;

    public CameraOverlay() {
        super("", 2, 0, 0);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        String shaderTemplate = OpenGLESConstants.SHADER_CAMERA_FRAG_TEMPLATE;
        if (CfManager.getInstantce().getCameraId() == 1) {
            return shaderTemplate.
                    replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        } else {
            return shaderTemplate.
                    replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
    }

    public void setGlobalTime(float globalTime) {
        this.globalTime = globalTime;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // Sent as iGlobalTime on every draw; GL ignores it if the linked shader lacks that
        // uniform.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "iGlobalTime"), globalTime);
    }

    /**
     * These overrides are empty because the overlay creates no textures of its own, so there is
     * nothing to load or release.
     */
    @Override
    public void load() {

    }

    @Override
    public void unload() {

    }
}

/*
 * Draws a texture with the FBO fragment shader and builds its own transform from the overlay
 * centre, angle and scale, each step gated by its flag.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

public class FBOOverlay extends OpenGLOverlay {

    public FBOOverlay(String name, int mode, int x, int y, int textureId, int imgSrc) {
        super(name, mode, x, y, textureId, imgSrc);
    }

    @Override
    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_FBO_FRAG_TEMPLATE;
    }

    public void resetPos(){
        // Raises firstLoad before initPos, so initPos sees the same flag state as on a first load.
        firstLoad = true;
        super.initPos();
    }

    @Override
    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);

        //先平移
        if(enableTranslate){
            // Pixels become clip units, where the view spans 2.0: centerX 270 on a 1080-wide
            // display moves by 0.5.
            Matrix.translateM(mTRSMatrix, 0, centerX * 2.0f / displayWidth, centerY * 2.0f / displayHeight, 0.0f);
        }
        //再旋转
        if(enableRotate) {
            // angle is in radians and is turned into 180 minus degrees about -z: angle 0 gives 180
            // degrees, and π/2 gives 90.
            Matrix.setRotateM(mRotationMatrix, 0,
                    (float)(180.0f - (angle * 180.0f / Math.PI)), 0.0f, 0.0f, -1.0f);
            // multiplyMM must not write into one of its own inputs, so the left operand is copied
            // first.
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
        }
        //最后缩放
        if(enableScale) {
            // Each step multiplies on the right, so vertices are scaled first, then rotated, then
            // translated.
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1f);
        }
    }
}

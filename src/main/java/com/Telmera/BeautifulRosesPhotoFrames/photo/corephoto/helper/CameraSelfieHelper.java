/*
 * Selfie helper variant that renders through a BlenderCameraGLSV. It adds an r1 button that opens
 * operation list type 101 and stores the half-effect toggle.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSelfieBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.BlenderCameraGLSV;

public class CameraSelfieHelper extends CameraSelfieBaseHelper {
    public CameraSelfieHelper(CameraSelfieBaseActivity ca) {
        super(ca);
    }
    /**
     * Surface view set surface
     */
    @Override
    protected void createSurfaceView() {
        // Prefers activity when it is non-null and falls back to selfieActivity.
        if (this.activity != null) {
            this.mSurfaceView = new BlenderCameraGLSV(this.activity, this);
        } else {
            this.mSurfaceView = new BlenderCameraGLSV(this.selfieActivity, this);
        }
    }
    /**
     * on button click events
     * @param id : the id of the clicked button
     */
    public void onBtnClick(int id) {
        // The r1 button is handled here before the parent sees the click. The list opens once the
        // dismiss animation ends. The base constructor may have hidden this button.
        if (id == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    showOperationList(101);
                }
            });
            return;
        }
        super.onBtnClick(id);
    }

    /**
     * on half effect change event handler
     * @param isHalf : half or fully effect
     */
    @Override
    protected void onHalfEffectChange(boolean isHalf) {
        // The toggle is kept in the field and in PREF_BLENDER_EFFECT_HALF, then all operations are
        // pushed to the surface again.
        this.halfEffect = isHalf;
        CfManager.getInstantce().setPrefValue("PREF_BLENDER_EFFECT_HALF", isHalf);
        updateOperations();
    }
}

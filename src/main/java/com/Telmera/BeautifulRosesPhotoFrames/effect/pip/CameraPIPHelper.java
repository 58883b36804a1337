/*
 * Runs a picture-in-picture camera screen. It builds the two built-in blenders, restores the
 * chosen one and the half-effect flag from preferences, and creates a BlenderCameraGLSV surface
 * bound to this helper. The r1 button closes the current modal and, once its animation ends, opens
 * operation list type 101 with the blenders, pointing at the current one. Picking from that list
 * saves the blender and its index to preferences. Toggling half effect saves the flag, and
 * updateOperations then rebuilds the surface's operation chain from the current blender and the
 * inherited effect and frame.
 */
package com.Telmera.BeautifulRosesPhotoFrames.effect.pip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.BlenderCameraGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.B1;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderHRect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.IBlender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraPIPHelper extends CameraBaseHelper
{

    private static final int OP_TYPE_BLENDER = 101;
    private List blenders;
    private IOperation curBlender;

    public CameraPIPHelper(CameraBaseActivity act)
    {
        super(act);
        blenders = loadBlenders();
        // The stored index defaults to 1, which is the BlenderHRect entry. An index past the end
        // of the list, such as 2 when there are two blenders, also falls back to 1.
        int blenderId = CfManager.getInstantce().getPrefValue("PREF_BLENDER_ID", 1);
        if(blenderId >= blenders.size())
            blenderId = 1;
        curBlender = (IOperation)blenders.get(blenderId);
        enableHalfEffect = true;
        halfEffect = CfManager.getInstantce().getPrefValue("PREF_BLENDER_EFFECT_HALF", true);
    }

    private List loadBlenders()
    {
        List blenders = new ArrayList();
        blenders.add(new B1());
        blenders.add(new BlenderHRect());
        IBlender blender;
        // The update clause runs after each loop body, so setCamera(true) is called on every
        // blender once the entry has been cast to IBlender.
        for(Iterator iterator = blenders.iterator(); iterator.hasNext(); blender.setCamera(true))
        {
            IOperation builtInOp = (IOperation)iterator.next();
            blender = (IBlender)builtInOp;
        }

        return blenders;
    }

    protected void createSurfaceView()
    {
        mSurfaceView = new BlenderCameraGLSV(activity, this);
    }

    public void onBtnClick(int btnId)
    {
        if(btnId == R.id.camera_r1_btn)
        {
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animation)
                {
                    // This runs only after the dismiss animation has ended, so the list opens with
                    // its selection already on the current blender.
                    curOpIndex = blenders.indexOf(curBlender);
                    curOps = blenders;
                    showOperationList(101);
                }
            });
        } else
        {
            super.onBtnClick(btnId);
        }
    }

    protected void onHalfEffectChange(boolean halfEffect)
    {
        this.halfEffect = halfEffect;
        CfManager.getInstantce().setPrefValue("PREF_BLENDER_EFFECT_HALF", halfEffect);
        updateOperations();
    }

    protected void onOperationClick(int pos)
    {
        IOperation op = (IOperation)curOps.get(pos);
        // Only list type 101 (blenders) changes the blender. The saved position is the index the
        // constructor reads back.
        if(curOpType == 101)
        {
            curBlender = op;
            CfManager.getInstantce().setPrefValue("PREF_BLENDER_ID", pos);
        }
        super.onOperationClick(pos);
    }

    public void updateOperations()
    {
        ((IBlender)curBlender).setHalfEffect(halfEffect);
        // With half effect on, curEffect comes before the blender in the array. Otherwise the
        // blender comes first. The frame is last in both cases.
        if(halfEffect)
            mSurfaceView.setOperation(new IOperation[] {
                curEffect, curBlender, curFrame
            });
        else
            mSurfaceView.setOperation(new IOperation[] {
                curBlender, curEffect, curFrame
            });
    }



}

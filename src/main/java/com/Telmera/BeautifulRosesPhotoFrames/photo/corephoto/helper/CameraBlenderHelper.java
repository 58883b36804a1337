/*
 * Extends the camera helper with a third layer, a blender chosen from nine blender operations that
 * are all switched to camera mode. The camera_r1_btn button opens the blender list under its own
 * operation type. A selection is stored as PREF_BLENDER_ID and then passed to the base click
 * handling, which refreshes the surface. The stored half-effect flag sets the order in which the
 * effect and the blender are given to the surface.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.BlenderCameraGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.B1;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderHRect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderLuRd;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRC2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRR2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderUlDr;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderVRect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.IBlender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraBlenderHelper extends CameraBaseHelper {

    /**
     * Kept apart from the base types 1, 2 and 21 to 24, so onOperationClick can tell a blender
     * selection from the others.
     */
    private static final int OP_TYPE_BLENDER = 101;

    private List blenders;
    private IOperation curBlender;

    public CameraBlenderHelper(CameraBaseActivity cameraActivity) {
        super(cameraActivity);
        this.blenders = loadBlenders();
        // The stored index defaults to 1. An index beyond the nine blenders, such as 12, falls
        // back to 3.
        int curIndex = (Integer) CfManager.getInstantce().getPrefValue("PREF_BLENDER_ID", 1);
        if (curIndex >= this.blenders.size())
            curIndex = 3;

        this.curBlender = (IOperation) this.blenders.get(curIndex);

        // Turning this on makes the effect button open a list instead of a grid.
        this.enableHalfEffect = true;
        this.halfEffect = (Boolean) CfManager.getInstantce().getPrefValue("PREF_BLENDER_EFFECT_HALF", true);
    }

    private List loadBlenders() {
        List blenders = new ArrayList();
        blenders.add(new B1());
        blenders.add(new BlenderHRect());
        blenders.add(new BlenderVRect());
        blenders.add(new BlenderRepeatLR2());
        blenders.add(new BlenderRepeatUD2());
        blenders.add(new BlenderLuRd());
        blenders.add(new BlenderUlDr());
        blenders.add(new BlenderRR2());
        blenders.add(new BlenderRC2());
        Iterator iter = blenders.iterator();
        while (iter.hasNext()) {
            ((IBlender) iter.next()).setCamera(true);
        }
        return blenders;
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new BlenderCameraGLSV(activity, this);
    }

    @Override
    public void onBtnClick(int res) {
        if (res == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The list opens only after the dismiss animation ends, with the current
                    // blender marked as selected.
                    curOpIndex = blenders.indexOf(curBlender);
                    curOps = blenders;
                    showOperationList(OP_TYPE_BLENDER);
                }
            });
        } else
            super.onBtnClick(res);
    }

    @Override
    protected void onHalfEffectChange(boolean isHalf) {
        // The flag is saved and the operations are pushed again, so the layer order changes at
        // once.
        halfEffect = isHalf;
        CfManager.getInstantce().setPrefValue("PREF_BLENDER_EFFECT_HALF", isHalf);
        updateOperations();
    }

    @Override
    protected void onOperationClick(int opIndex) {
        IOperation selOp = (IOperation) curOps.get(opIndex);
        // The blender is recorded before the base call runs, because the base call refreshes the
        // surface through the overridden updateOperations. The base switch ignores type 101.
        if (curOpType == OP_TYPE_BLENDER) {
            curBlender = selOp;
            CfManager.getInstantce().setPrefValue("PREF_BLENDER_ID", opIndex);
        }
        super.onOperationClick(opIndex);
    }

    @Override
    public void updateOperations() {
        ((IBlender) curBlender).setHalfEffect(halfEffect);
        // In half-effect mode the effect comes before the blender, and otherwise the blender comes
        // first. The frame is always last, and the blender is told the mode before the operations
        // are pushed.
        if (halfEffect) {
            IOperation ops[] = new IOperation[3];
            ops[0] = curEffect;
            ops[1] = curBlender;
            ops[2] = curFrame;
            mSurfaceView.setOperation(ops);
        } else {
            IOperation ops[] = new IOperation[3];
            ops[0] = curBlender;
            ops[1] = curEffect;
            ops[2] = curFrame;
            mSurfaceView.setOperation(ops);
        }

    }
}

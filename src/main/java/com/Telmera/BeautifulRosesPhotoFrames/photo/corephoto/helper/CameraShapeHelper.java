/*
 * Adds shape operations to the camera screen. It loads five shape categories and restores the last
 * shape from a preference packed as category * 1000 + index. It sends the shape to the surface
 * view between the effect and the frame. The r1 button opens a category menu of type 201, picking
 * a category opens that category's grid, and picking a grid item sets and saves the shape.
 * Randomizing picks a random category and shape before the parent's own randomizing.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.ShapeCameraGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.NoEffect;

import java.util.List;

public class CameraShapeHelper extends CameraBaseHelper {
    private static final int OP_TYPE_MENU_SHAPES = 201;
    protected List basicShapes;
    protected List heartShapes;
    protected List animalShapes;
    protected List flowerShapes;
    protected List coolShapes;
    protected IOperation curShape;
    /**
     * Category position picked from the menu (0 basic, 1 hearts, 2 cool, 3 animals, 4 flowers). It
     * is the thousands part of the saved PREF_SHAPE_ID.
     */
    protected int curShapeCatId;

    public CameraShapeHelper(CameraBaseActivity ca) {
        super(ca);
        // The half-effect option is turned off for this helper.
        this.enableHalfEffect = false;
        // The switches below set which number maps to which list, not this loading order.
        this.basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 7, true);
        this.heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 7, true);
        this.flowerShapes = HelperUtils.loadShapes("flowers/", "flowers/", 10, 7, true);
        this.coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 7, true);
        this.animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 7, true);

        restoreCurShape();
    }
    /**
     * restore current shape that selected from the previous time
     */
    private void restoreCurShape() {
        List listShape;
        // Decodes the packed id. For example, 2005 gives category 2 (cool) and index 5. Any
        // category above 3 falls through to flowers.
        int szId = CfManager.getInstantce().getPrefValue("PREF_SHAPE_ID", 0);
        int movedId = szId / 1000;
        szId %= 1000;
        switch (movedId) {
            case 0:
                listShape = this.basicShapes;
                break;
            case 1:
                listShape = this.heartShapes;
                break;
            case 2:
                listShape = this.coolShapes;
                break;
            case 3:
                listShape = this.animalShapes;
                break;
            default:
                listShape = this.flowerShapes;
                break;
        }
        if (listShape != null) {
            // An out-of-range index leaves curShape null, and the fallback below applies.
            if (listShape.size() > szId) {
                this.curShape = (IOperation) listShape.get(szId);
            }
        }
        if (this.curShape == null) {
            // The fallback needs basicShapes to be non-empty.
            this.curShape = (IOperation) this.basicShapes.get(0);
        }
    }
    /**
     * create surface view
     */
    protected void createSurfaceView() {
        // Always built from activity, unlike the selfie variant's fallback.
        this.mSurfaceView = new ShapeCameraGLSV(this.activity, this);
    }
    /**
     * dismiss ui trigger
     * @param id : the id of the clicked button
     */
    public void onBtnClick(int id) {
        if (id == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // Category names come from the shapeTypesMenuList resource. curOpIndex is
                    // reset to 0 before menu 201 opens.
                    CameraShapeHelper.this.cameraMenuNames = CameraShapeHelper.this.activity.getResources().getStringArray(R.array.shapeTypesMenuList);
                    CameraShapeHelper.this.curOpIndex = 0;
                    CameraShapeHelper.this.showConfigMenu(201);
                }
            });
            return;
        }
        super.onBtnClick(id);
    }
    /**
     * on config click to choose the shape category
     * @param pos : the position id of the configuration
     */
    @Override
    protected void onConfigClick(int pos) {
        // For menu 201, pos selects the category list. Positions outside 0 to 4 keep the previous
        // curOps. curShapeCatId only changes when the grid opens after the dismiss animation.
        if (this.curOpType == 201) {
            switch (pos) {
                case 0:
                    this.curOps = this.basicShapes;
                    break;
                case 1:
                    this.curOps = this.heartShapes;
                    break;
                case 2:
                    this.curOps = this.coolShapes;
                    break;
                case 3:
                    this.curOps = this.animalShapes;
                    break;
                case 4:
                    this.curOps = this.flowerShapes;
                    break;
            }
            final int pp = pos;
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    CameraShapeHelper.this.curShapeCatId = pp;
                    CameraShapeHelper.this.showOperationGrid(201);
                }
            });
        }
        super.onConfigClick(pos);
    }
    /**
     * on operation click configuration to change shape operation
     * @param index : the id of shape operation
     */
    @Override
    protected void onOperationClick(int index) {
        if (this.curOpType == 201) {
            this.curShape = (IOperation) this.curOps.get(index);
            // For example, category 1 (hearts) with index 7 saves 1007, which restoreCurShape
            // decodes back.
            int saveIndex = this.curShapeCatId * 1000 + index;
            CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID", saveIndex);
        }
        super.onOperationClick(index);
    }
    /**
     * random for all configurations from the list of shapes
     */
    public void randomOperations() {
        dismissViewModal();
        List prt;
        // prtId is uniform over 0 to 4 and uses the same numbering as the saved prefix; 4 falls to
        // flowers.
        int prtId = (int) (Math.random() * 5.0);
        switch (prtId) {
            case 0:
                prt = this.basicShapes;
                break;
            case 1:
                prt = this.heartShapes;
                break;
            case 2:
                prt = this.coolShapes;
                break;
            case 3:
                prt = this.animalShapes;
                break;
            default:
                prt = this.flowerShapes;
                break;
        }
        if (prt != null) {
            if (prt.size() > 0) {
                int rComId = (int) (Math.random() * ((double) prt.size()));
                this.curShape = (IOperation) prt.get(rComId);
                // Saved in the same packed form as onOperationClick, so the random pick is
                // restored on the next start.
                CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID", (prtId * 1000) + rComId);
            }
        }
        super.randomOperations();
    }
    /**
     * update operation for surface view
     */
    public void updateOperations() {
        // A NoEffect is swapped for element 1 of effects, so effects needs at least two entries.
        // The order sent is effect, then shape, then frame.
        if (this.curEffect instanceof NoEffect) {
            this.curEffect = (IOperation) this.effects.get(1);
        }
        this.mSurfaceView.setOperation(new IOperation[]{this.curEffect, this.curShape, this.curFrame});
    }
}

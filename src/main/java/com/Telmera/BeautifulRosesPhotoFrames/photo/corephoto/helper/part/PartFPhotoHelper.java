/*
 * Action menu for the overlay currently selected on the editor surface, offering remove, raise,
 * lower, rotate left, rotate right and resize. Most actions act at once on selectedOverlay, which
 * showMenu in PartHelper sets. Only resize opens a seekbar, whose changes arrive in
 * onProgressChanged.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartFPhotoHelper extends PartHelper {
    /**
     * These are the command ids; the right-rotate menu and its case use the literal 505 rather
     * than the constant.
     */
    private static final int OP_TYPE_DOWN = 503;
    private static final int OP_TYPE_LEFT_ROTATE = 506;
    private static final int OP_TYPE_REMOVE = 501;
    private static final int OP_TYPE_RIGHT_ROTATE = 505;
    private static final int OP_TYPE_SIZE = 504;
    private static final int OP_TYPE_UP = 502;

    public PartFPhotoHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
        super(activity, surfaceView);
    }

    @Override
    protected List loadMenus() {
        List result = new ArrayList();
        result.add(new Menu(this.activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", (String) null, OP_TYPE_REMOVE));
        result.add(new Menu(this.activity.getString(R.string.editor_action_up), "thumbs/menus/layer_up.png", (String) null, OP_TYPE_UP));
        result.add(new Menu(this.activity.getString(R.string.editor_action_down), "thumbs/menus/layer_down.png", (String) null, OP_TYPE_DOWN));
        result.add(new Menu(this.activity.getString(R.string.editor_action_left), "thumbs/menus/menu_rotate_left.png", (String) null, OP_TYPE_LEFT_ROTATE));
        result.add(new Menu(this.activity.getString(R.string.editor_action_right), "thumbs/menus/menu_rotate_right.png", (String) null, 505));
        result.add(new Menu(this.activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", (String) null, OP_TYPE_SIZE));
        return result;
    }

    @Override
    protected void onMenuClick(int position) {
        // Any open operation view is dismissed first, without waiting for its animation.
        dismissViewModal();
        IMenu menu = (IMenu) this.menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_REMOVE /*501*/:
                this.surfaceView.removeOverlay(this.selectedOverlay);
                return;
            case OP_TYPE_UP /*502*/:
                this.surfaceView.liftUpOverlay(this.selectedOverlay);
                return;
            case OP_TYPE_DOWN /*503*/:
                this.surfaceView.putDownOverlay(this.selectedOverlay);
                return;
            case OP_TYPE_SIZE /*504*/:
                // The seekbar position comes from the current scale as (scale - 0.5) / 3, so a
                // scale of 2.0 opens at 0.5; this is the inverse of onProgressChanged.
                showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{(this.selectedOverlay.getScaleX() - 0.5f) / 3.0f});
                return;
            case 505:
                // Each tap turns the overlay by a fixed step of 0.08 in the overlay's angle units,
                // and the left button subtracts the same step.
                this.selectedOverlay.setAngle((float) (((double) this.selectedOverlay.getAngle()) + 0.08d));
                this.surfaceView.requestRender();
                return;
            case OP_TYPE_LEFT_ROTATE /*506*/:
                this.selectedOverlay.setAngle((float) (((double) this.selectedOverlay.getAngle()) - 0.08d));
                this.surfaceView.requestRender();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress 0 gives a scale of 0.5, 0.5 gives 2.0, and 1 gives 3.5. Both axes get the same
        // value, so resizing keeps the aspect ratio.
        float scale = 0.5f + (3.0f * progress);
        this.selectedOverlay.setScaleX(scale);
        this.selectedOverlay.setScaleY(scale);
        this.surfaceView.requestRender();
    }
}

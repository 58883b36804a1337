/*
 * Base for the editor's sub-editors. It builds the menu list once, finds the operations and menus
 * containers in the activity, and tracks the overlay the sub-editor acts on. Subclasses supply
 * menus through loadMenus and react through the click and progress callbacks. showMenu selects an
 * overlay and lists the menus, and onLeave closes them down.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.view.ViewGroup;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.UIHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class PartHelper extends UIHelper {
    protected EditorBaseGLSV surfaceView;
    protected Overlay selectedOverlay;
    protected List menus;

    public PartHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
        super(activity);
        this.surfaceView = surfaceView;
        // loadMenus runs inside this superclass constructor, before any subclass constructor body.
        // Overrides therefore must not rely on fields their own constructors assign, such as
        // patterns or frames.
        this.menus = loadMenus();
        this.operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);
        this.menusLl = (ViewGroup) activity.findViewById(R.id.menus_ll);
    }

    protected List loadMenus() {
        return new ArrayList();
    }

    public Overlay getSelectedOverlay() {
        return this.selectedOverlay;
    }

    public boolean onLeave() {
        // If dismissing closed an open view, the selection is kept and true is returned;
        // selectedOverlay is cleared only when nothing was open. curOpType is reset in both cases.
        boolean r = dismissViewModal();
        this.curOpType = 0;
        if (r)
        {
            return r;
        }
        this.selectedOverlay = null;
        return r;
    }

    public void showMenu(Overlay curOverlay) {
        this.selectedOverlay = curOverlay;
        this.curOps = this.menus;
        showMenuList();
    }

    public void setSelectedOverlay(Overlay ol) {
        this.selectedOverlay = ol;
    }

    public IOperation getRandomOperation(List[] opsList) {
        IOperation theOps = null;
        if (opsList != null) {
            if (opsList.length != 1) {
                // Math.random() times the length truncates to an index from 0 to length-1. The
                // code first picks a list uniformly, then an item in it, so each list must be
                // non-empty; a null array returns null.
                List list = opsList[(int) (Math.random() * ((double) opsList.length))];
                theOps = (IOperation) list.get((int) (Math.random() * ((double) list.size())));
            } else {
                theOps = (IOperation) opsList[0].get((int) (Math.random() * ((double) opsList[0].size())));
            }
        }
        return theOps;
    }

    @Override
    protected int getMenuBgColor() {
        return R.color.default_sub_editor_actionbar;
    }
}

/*
 * Drives a filter-grid editor: one layout curve splits the photo into parts, and each part gets
 * its own randomly chosen effect. The starting layout comes from a saved grid preference, and
 * choosing a layout, tapping the effect menu or randomizing all end in updateFilters. That method
 * rebuilds the surface's filter list from the current curve's part count. The surface must be a
 * FiltersEditorGLSV, which createSurfaceView provides when none is given.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.FiltersBorderHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.FiltersEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PhotoFiltersBaseHelper extends PhotoEditorBaseHelper {
    private static final int OP_TYPE_CURVE = 101;
    private static final int OP_TYPE_BORDER = 102;
    private IOperation curCurve;
    private List layouts;
    private FiltersBorderHelper filtersBorderHelper;

    public PhotoFiltersBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);
        // Loads the full layout set once; curCurve must always come from this list.
        layouts = TemplateGenerator.loadAllCurves(5);

        // Init data
        int gridId = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
        // A saved index beyond the list resets to 0; for example, with 20 layouts the default 27
        // becomes 0.
        if (gridId >= layouts.size()) {
            gridId = 0;
        }
        curCurve = (IOperation) layouts.get(gridId);

        // Init part helpers
        filtersBorderHelper = new FiltersBorderHelper(holder, (FiltersEditorGLSV) surfaceView);
    }

    private IOperation getRandomFilter() {
        // Picks an index from 0 to 16, so effects needs at least 17 entries or get throws.
        return (IOperation) effects.get((int) (Math.random() * 17.0d));
    }

    private void updateFilters() {
        ((ICurve) curCurve).initPaths(0, 0);

        int numOfParts = ((ICurve) curCurve).getPartCount();
        ((FiltersEditorGLSV) surfaceView).clearFilters();
        for (int i = 0; i < numOfParts; i++) {
            ((FiltersEditorGLSV) surfaceView).addFilters(new IOperation[]{getRandomFilter()});
        }
        ((FiltersEditorGLSV) surfaceView).setCollage((ICurve) curCurve);
        ((FiltersEditorGLSV) surfaceView).updateFilteredPhoto();
    }

    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        if (surfaceView == null) {
            surfaceView = new FiltersEditorGLSV(activity, this);
        }
        // Assigns the field directly rather than calling the base method.
        this.surfaceView = surfaceView;
    }

    protected List loadMenus() {
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_effect.png", null, 1));
        menus.add(new Menu(activity.getString(R.string.editor_common_border), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
        menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_CURVE));
        return menus;
    }

    protected void onMenuClick(int menuIndex) {
        switch (((IMenu) menus.get(menuIndex)).getCmd()) {
            // Command 1 rerolls the effect for each part while keeping the layout.
            case 1:
                updateFilters();
                return;
            case OP_TYPE_CURVE:
                curOps = layouts;
                curOpIndex = layouts.indexOf(curCurve);
                showOperationList(OP_TYPE_CURVE);
                return;
            case OP_TYPE_BORDER:
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = filtersBorderHelper;
                curPartHelper.showMenu(null);
                return;
            default:
                super.onMenuClick(menuIndex);
                return;
        }
    }

    protected void onOperationClick(int operationIndex) {
        curOpIndex = operationIndex;
        if (curOpType == OP_TYPE_CURVE) {
            // The new layout is stored and effects are rerolled before the base helper updates
            // selection state.
            curCurve = (IOperation) layouts.get(operationIndex);
            updateFilters();
        }
        super.onOperationClick(operationIndex);
    }

    public void onSurfaceChanged(int width, int height) {
        // Filters are rebuilt only when the surface is square; other sizes keep the current
        // filters.
        if (width == height) {
            updateFilters();
        }
    }

    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Text is inserted before the last menu entry only when the surface allows more than 8
        // texts and exactly four menus are present.
        if (surfaceView.getMaxNumOfText() > 8 && menus.size() == 4) {
            menus.add(menus.size() - 1, new Menu("Text", "thumbs/menus/menu_text.png", null, 5));
        }
        int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256);
        surfaceView.updateBackground(bgColor);
    }

    public void randomOperations() {
        // Chooses a random layout from the single list given and gives its parts new random
        // effects.
        curCurve = getRandomOperation(new List[]{layouts});
        updateFilters();
    }
}

/*
 * Runs the photo-collage editor screen on top of the shared editor base. The constructor picks the
 * starting layout curve from the intent's template index, using curve sets that match the number
 * of input photos. Menu and operation-grid clicks are routed through the command codes defined
 * below. A layout pick hands the new curve to the collage surface, and selecting an overlay swaps
 * which part helper owns the menu area. Most methods cast the shared surfaceView to
 * CollageEditorSGLSV, so any surface passed to createSurfaceView must be that type.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoCollageSBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartSBorderHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartSPhotoHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageEditorSGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartSOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageSBaseHelper extends PhotoEditorBaseHelper {
    /**
     * Command codes carried by the menu items built in loadMenus; onMenuClick and onOperationClick
     * switch on them.
     */
    private static final int OP_TYPE_LAYOUT = 101;
    private static final int OP_TYPE_BG = 102;
    protected PartSPhotoHelper partPhotoHelper;
    protected PartSBorderHelper partSBorderHelper;
    /**
     * Raw list of ICurve layouts for the current photo count; curCurve must always be one of its
     * elements so that indexOf finds it.
     */
    protected List curves;
    protected ICurve curCurve;

    public PhotoCollageSBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);

        // Init part helpers
        createPartPhotoHelper();

        // Cast relies on createSurfaceView having produced a CollageEditorSGLSV during super
        // construction; a plain EditorBaseGLSV here throws ClassCastException.
        partSBorderHelper = new PartSBorderHelper(holder, (CollageEditorSGLSV) surfaceView);

        // Init data
        int templateIndex = holder.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        curves = TemplateGenerator.loadCurves(inputFiles.size());
        // The index must fall inside the loaded list for this photo count, or get throws
        // IndexOutOfBoundsException.
        curCurve = (ICurve) curves.get(templateIndex);
    }

    public void addImages(String[] imagePaths) {
        ((CollageEditorSGLSV)surfaceView).fillImageForEmptyOverlays(imagePaths);
    }

    public void changeOrAddImage(File imageFile) {
        // A null file, for example a cancelled pick, leaves the current overlay unchanged.
        if (imageFile != null) {
            ((CollageEditorSGLSV)surfaceView).updateCurrentOverlay(imageFile);
        }
    }

    protected void createPartPhotoHelper() {
        partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, null, null);
    }

    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        // Falls back to a new collage surface only when the caller supplies none, so subclasses
        // can inject their own surface.
        super.createSurfaceView(surfaceView != null ? surfaceView : new CollageEditorSGLSV(activity, this));
    }

    public int getNumOfEmptyOverlays() {
        return ((CollageEditorSGLSV)surfaceView).getNumOfEmptyOverlays();
    }

    public boolean isEmpty() {
        return ((CollageEditorSGLSV)surfaceView).isScreenEmpty();
    }

    protected List loadMenus() {
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_LAYOUT));
        menus.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BG));
        // Command 5 is not handled in onMenuClick here, so it is passed on to the base helper.
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
        return menus;
    }

    protected void onMenuClick(int menuIndex) {
        IMenu menuItem = (IMenu) menus.get(menuIndex);
        // Closes any open modal right away; the layout case closes it again with a listener so the
        // grid appears only after the closing animation ends.
        dismissViewModal();
        switch (menuItem.getCmd()) {
            case OP_TYPE_LAYOUT:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = curves;
                        // indexOf returns -1 if curCurve is not in the list, so no grid cell is
                        // marked as selected.
                        curOpIndex = curves.indexOf(curCurve);
                        showOperationGrid(OP_TYPE_LAYOUT);
                    }
                });
                break;
            case OP_TYPE_BG:
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = partSBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(menuIndex);
        }
    }

    protected void onOperationClick(int operationIndex) {
        curOpIndex = operationIndex;
        updateSelectedOp(false);
        IOperation op = (IOperation) curOps.get(operationIndex);
        // Only layout picks act here; any other operation type is ignored and never reaches the
        // base helper.
        switch (curOpType) {
            case OP_TYPE_LAYOUT:
                curCurve = (ICurve) op;
                ((CollageEditorSGLSV)surfaceView).setCollage(curCurve);
                // A redraw is requested so the new layout shows without waiting for the next frame
                // trigger.
                surfaceView.requestRender();
                return;
        }
    }

    public void onOverlaySelect(Overlay overlay) {
        // With a null overlay, or one of an unknown type, this helper itself becomes the active
        // part helper.
        PartHelper partHelper = this;
        if (overlay != null) {
            if (overlay instanceof TextOverlay) {
                partHelper = partTextHelper;
            } else if (overlay instanceof PartSOverlay) {
                partHelper = partPhotoHelper;
                partHelper.showMenu(overlay);
            } else if (overlay instanceof StickerOverlay) {
                partHelper = partStickerHelper;
            }
        }
        curPartHelper.setSelectedOverlay(overlay);
        // Handlers are switched only when the target changes, so the old helper's onLeave runs
        // before the new menu is shown.
        if (curPartHelper != partHelper) {
            if (curPartHelper != null) {
                curPartHelper.onLeave();
            }
            curPartHelper = partHelper;
            curPartHelper.showMenu(overlay);
        }
    }

    public void onSurfaceChanged(int width, int height) {
        ((CollageEditorSGLSV)surfaceView).setCollage(curCurve);
    }

    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Reads the stored background value, using the default when no preference is saved yet.
        int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232);
        surfaceView.updateBackground(bgColor);
    }

    public void randomOperations() {
        int bgColorId;
        // A coin flip chooses a pattern index or a random RGB color. Pattern values are pattern
        // index plus 16777216, and the colour branch masks to 24 bits, so its values stay below
        // 16777216 and the two ranges never overlap.
        if (((int) (Math.random() * 2.0d)) == 1) {
            bgColorId = ((int) (Math.random() * ((double) partSBorderHelper.getPatternSize()))) + 16777216;
        } else {
            Random color = new Random();
            bgColorId = 0xffffff & Color.argb(255, color.nextInt(256), color.nextInt(256), color.nextInt(256));
        }
        // The choice is saved so that onSurfaceCreated restores it later.
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", bgColorId);
        surfaceView.updateBackground(bgColorId);
        surfaceView.requestRender();
    }

    public void saveEdit(boolean hideBorderMark) {
        ((CollageEditorSGLSV)surfaceView).clearBorderMark();
        super.saveEdit(hideBorderMark);
    }

    public void showMenu(Overlay overlay) {
        super.showMenu(overlay);
        ((CollageEditorSGLSV)surfaceView).clearBorderMark();
        surfaceView.requestRender();
    }
}

/*
 * Specializes the editor for shape photos. The surface is a ShapeEditorGLSV, the home menu offers
 * shape, background and text entries, and shape and background taps hand control to their own part
 * helpers. The background is stored as one preference integer whose top byte sets its meaning;
 * updateOperations decodes it into a pattern, passes the raw value to the surface, and sends the
 * pattern and the shape as the operation chain. randomOperations writes a random value in the same
 * encoding and applies it again.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.graphics.Color;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartShapeBgHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartShapeHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.ShapeEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoShapeBaseHelper extends PhotoEditorBaseHelper {
    /**
     * These command ids are kept apart from the base commands, so any other menu, such as text or
     * the sticker entry, falls through to the base handler.
     */
    private static final int OP_TYPE_SHAPES = 101;
    private static final int OP_TYPE_BG = 102;
    protected PartShapeHelper shapeHelper;
    protected PartShapeBgHelper shapeBgHelper;
    protected IOperation curShape;
    protected IOperation curPattern;
    public PhotoShapeBaseHelper(EditorBaseActivityHolder act) {
        super(act);
        shapeHelper = new PartShapeHelper(act, surfaceView, this);
        shapeBgHelper = new PartShapeBgHelper(act, (ShapeEditorGLSV) surfaceView, this);
        curShape = shapeHelper.getShape();
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV sv) {
        if (sv == null) {
            surfaceView = new ShapeEditorGLSV(activity, this);
        } else {
            surfaceView = sv;
        }
    }

    @Override
    protected List loadMenus() {
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_shape_name), "thumbs/menus/menu_effect.png", null, OP_TYPE_SHAPES));
        menus.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BG));
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
        return menus;
    }

    @Override
    protected void onMenuClick(int pos) {
        dismissViewModal();
        IMenu menu = (IMenu) menus.get(pos);
        switch (menu.getCmd()) {
            case OP_TYPE_SHAPES:
                curPartHelper = shapeHelper;
                curPartHelper.showMenu(null);
                break;
            case OP_TYPE_BG:
                curPartHelper = shapeBgHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(pos);
                break;
        }
    }

    @Override
    public void showMenu(Overlay overlay) {
        super.showMenu(overlay);
    }

    @Override
    public void updateOperations() {
        // Defaults to opaque white when no background has been saved.
        int c = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0xFFFFFFFF);
        int alpha = (c >> 24) & 0xFF;
        int stretch = 0;

        // An alpha byte of 1 marks the low 24 bits as a pattern index rather than a colour
        if (alpha == 1) {
            stretch = c & 0x00FFFFFF;
        }

        // Any value not marked as a pattern uses pattern 0. For example, 0x01000007 selects
        // pattern 7, while the default 0xFFFFFFFF has alpha 0xFF and selects pattern 0.
        curPattern = shapeBgHelper.getPattern(stretch);
        ((ShapeEditorGLSV) surfaceView).updateShapeBg(c);

        surfaceView.setOperation(new IOperation[]{curPattern, curShape});
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // Applies the background and shape again each time the surface size changes.
        updateOperations();
    }

    @Override
    public void randomOperations() {
        dismissViewModal();
        int color;
       
            // Half of the time the background becomes a pattern, encoded as 0x01000000 plus its
            // index so that updateOperations decodes it back to the same pattern.
            if ((int) (Math.random() * 2) == 1){
                int id = (int) (Math.random() * shapeBgHelper.getPatternSize());
                color = 0x01000000 + id;
                setCurPattern(shapeBgHelper.getPattern(id));
            }
            else{
                Random r = new Random();
                // The mask drops the alpha byte, so a solid colour is never read as a pattern; for
                // example, red 0xFFFF0000 is stored as 0x00FF0000.
                color = 0x00000000 + (0x00FFFFFF & Color.argb(0xff, r.nextInt(256), r.nextInt(256), r.nextInt(256)));
            }

        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", color);

        ((ShapeEditorGLSV) surfaceView).updateShapeBg(color);

        setCurShape(shapeHelper.getRandomShape());

        // updateOperations reads the saved preference again, so the value must be saved before
        // this call.
        updateOperations();
        surfaceView.requestRender();
    }

    public void setCurPattern(IOperation curPattern) {
        this.curPattern = curPattern;
    }

    public void setCurShape(IOperation curShape) {
        this.curShape = curShape;
    }
}

/*
 * Runs the shape background menu, which has three entries: a transparency slider, a solid color
 * picker and a pattern grid. Each entry first dismisses the menu, then opens its control when the
 * dismiss animation ends. The color and the pattern share the preference key PREF_SHAPE_BG_COLOR
 * and the surface call updateShapeBg. A color keeps its low 24 bits, while a pattern index is
 * stored with 0x01000000 added. Choosing a pattern also passes the pattern object to the main
 * shape helper and has it refresh its operations. Slider changes go straight to the surface's
 * setSplitV and are saved as they are.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoShapeBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.ShapeEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeBgHelper extends PartHelper {
    /**
     * Command codes for the three menu entries. OP_TYPE_BGPATTERN also tags the pattern grid that
     * onOperationClick handles.
     */
    protected static final int OP_TYPE_SPLITV= 501;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected static final int OP_TYPE_BGCOLOR = 503;

    protected List patterns;

    protected ShapeEditorGLSV surfaceView;

    protected PhotoShapeBaseHelper mainHelper;
    public PartShapeBgHelper(EditorBaseActivityHolder activity, ShapeEditorGLSV sgv, PhotoShapeBaseHelper mainHelper) {
        super(activity, sgv);
        this.mainHelper = mainHelper;
        surfaceView = sgv;
        // Loads pattern set 2 once, when the helper is built; getPattern and the grid both read
        // this list.
        patterns = HelperUtils.loadPatterns(2);
    }

    public IOperation getPattern(int pos){
        // An index past the end falls back to the last pattern: pos 12 with 10 patterns returns
        // index 9.
        if(pos >= patterns.size()) pos = patterns.size()-1;
        return (IOperation) patterns.get(pos);
    }

    public double getPatternSize() {
        return patterns.size();
    }

    @Override
    protected List loadMenus() {
        List<IMenu> ops = new ArrayList<IMenu>();
        ops.add(new Menu(activity.getString(R.string.editor_shape_transparency),
                "thumbs/menus/menu_border.png", null, OP_TYPE_SPLITV));
        ops.add(new Menu(activity.getString(R.string.editor_common_color),
                "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        ops.add(new Menu(activity.getString(R.string.editor_common_pattern),
                "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
        return ops;
    }

    @Override
    protected void onColorChanged(int c) {
        c = c + 0x00000000;
        // Drops the top byte so the stored color never reaches the 0x01000000 range that patterns
        // use. For example, 0xFF112233 becomes 0x00112233.
        c = c & 0x00FFFFFF;
        // Same key as the pattern choice, so a new color replaces a saved pattern.
        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", c);
        surfaceView.updateShapeBg(c);
        surfaceView.requestRender();
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu m = (IMenu) menus.get(position);
        dismissViewModal();
        switch (m.getCmd()) {
            case OP_TYPE_SPLITV:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The slider starts at the surface's current split value; changes arrive
                        // at onProgressChanged unscaled.
                        showOperationSb(OP_TYPE_SPLITV, R.array.adjustV, new float[]{surfaceView.getSplitV()});
                    }
                });

                break;
            case OP_TYPE_BGPATTERN:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The grid lists the patterns instead of the menu; its clicks reach
                        // onOperationClick.
                        curOps = patterns;
                        showOperationGrid(OP_TYPE_BGPATTERN);
                    }
                });

                break;
            case OP_TYPE_BGCOLOR:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Pre-sets the picker with the saved value, or with the given default when
                        // nothing has been saved.
                        int color = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", -1);
                        showColorPickDialog(color);
                    }
                });

                break;


        }
    }

    @Override
    protected void onOperationClick(int position) {
        curOpIndex = position;
        updateSelectedOp(false);
        // Only pattern grid clicks are handled; any other operation type is ignored.
        switch (curOpType) {
            case OP_TYPE_BGPATTERN:
                // Marks the value as a pattern by adding 0x01000000: position 2 is stored as
                // 0x01000002.
                position = position + 0x01000000;
                CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", position);
                surfaceView.updateShapeBg(position);
                // Uses curOpIndex, the original grid index saved before the offset was added, so
                // the main helper gets the matching pattern object before it refreshes its
                // operations.
                mainHelper.setCurPattern((IOperation) patterns.get(curOpIndex));
                mainHelper.updateOperations();
                break;
        }
    }

    @Override
    protected void onProgressChanged(float progress) {
        // The value goes to the surface as it arrives, saved under PREF_SHAPE_BG_TRANSPARENT, then
        // requestRender redraws the shape.
        surfaceView.setSplitV(progress);
        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", progress);
        surfaceView.requestRender();
    }

}

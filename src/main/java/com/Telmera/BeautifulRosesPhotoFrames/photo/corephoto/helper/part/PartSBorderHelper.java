/*
 * Runs the collage background menu, which has three entries: border width through a slider, a
 * solid color through a picker, and a pattern chosen from a grid. Each menu click dismisses the
 * menu and opens its control only once the dismiss animation has ended. The color and the pattern
 * are saved under the same preference key and sent through the same updateBackground call. A color
 * keeps only its low 24 bits, while a pattern index gets 0x01000000 added, so one int can hold
 * either. The border width is saved and pushed to the surface, scaled by ten for the slider.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageEditorSGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartSBorderHelper extends PartHelper {
    /**
     * Command codes for the three background menu entries. OP_TYPE_BGPATTERN is also the operation
     * type of the pattern grid.
     */
    protected static final int OP_TYPE_BORDERWIDTH = 501;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected static final int OP_TYPE_BGCOLOR = 503;

    protected CollageEditorSGLSV surfaceView;
    protected List patterns;
    public PartSBorderHelper(EditorBaseActivityHolder activity, CollageEditorSGLSV sgv) {
        super(activity, sgv);
        surfaceView = sgv;
        // Patterns are loaded once, when the helper is built. The argument selects which pattern
        // set HelperUtils returns.
        patterns = HelperUtils.loadPatterns(0);
    }

    public int getPatternSize() {
        return patterns.size();
    }

    @Override
    protected List loadMenus() {
        List<IMenu> ops = new ArrayList<IMenu>();
        ops.add(new Menu(activity.getString(R.string.editor_common_width),
                "thumbs/menus/menu_border.png", null, OP_TYPE_BORDERWIDTH));
        ops.add(new Menu(activity.getString(R.string.editor_common_color),
                "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        ops.add(new Menu(activity.getString(R.string.editor_common_pattern),
                "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
        return ops;
    }

    @Override
    protected void onColorChanged(int c) {
        c = c + 0x00000000;
        // Clears the top byte, so a color never has bit 24 set and cannot be mistaken for a
        // pattern value. For example, 0xFF336699 becomes 0x00336699.
        c = c & 0x00FFFFFF;
        // Shares its key with the pattern choice, so picking a color replaces any pattern that was
        // saved before.
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", c);
        surfaceView.updateBackground(c);
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu m = (IMenu) menus.get(position);
        dismissViewModal();
        switch (m.getCmd()) {
            case OP_TYPE_BORDERWIDTH:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The slider works in tenths of the surface value: a border width of 0.5
                        // shows as 5. onProgressChanged divides it back.
                        showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageBorderWidth,
                                new float[]{surfaceView.getBorderWidth() * 10});
                    }
                });
                break;
            case OP_TYPE_BGPATTERN:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The grid shows the pattern list instead of the menu, so clicks on it
                        // arrive at onOperationClick.
                        curOps = patterns;
                        showOperationGrid(OP_TYPE_BGPATTERN);
                    }
                });
                break;
            case OP_TYPE_BGCOLOR:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the picker on the last saved background value, or on the given
                        // default when nothing has been saved.
                        int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232);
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
        // Only clicks in the pattern grid act here; other operation types are ignored.
        switch (curOpType) {
            case OP_TYPE_BGPATTERN:
                // Encodes the pattern index above the color bits: position 3 is stored as
                // 0x01000003.
                position = position + 0x01000000;
                CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", position);
                surfaceView.updateBackground(position);
                break;
        }
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Undoes the ×10 slider scaling: a slider value of 5 becomes a stored and applied width of
        // 0.5.
        progress = progress / 10f;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", progress);
        surfaceView.updateBorderWidth(progress);
    }

}

/*
 * Border editor for a filters surface. A three-entry menu opens a seekbar for border width, a list
 * of background patterns, or a color picker, and the chosen value is pushed to the surface view.
 * Pattern and color choices share one preference key, so the last one picked wins and is read back
 * as the picker's starting color. Menu clicks set up the operation view, and the later callbacks
 * from PartHelper apply the edit.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.FiltersEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class FiltersBorderHelper extends PartHelper {
    /**
     * These are the command ids matched in onMenuClick; loadMenus passes the same values as
     * literals, so the two must be kept in step.
     */
    protected static final int OP_TYPE_BGCOLOR = 503;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected static final int OP_TYPE_BORDERWIDTH = 501;
    protected FiltersEditorGLSV surfaceView;
    /**
     * The pattern operations for the pattern list. They are loaded in the constructor, after the
     * superclass constructor has already run loadMenus.
     */
    protected List patterns;

    public FiltersBorderHelper(EditorBaseActivityHolder activity, FiltersEditorGLSV surfaceView) {
        super(activity, surfaceView);
        this.surfaceView = surfaceView;
        this.patterns = HelperUtils.loadPatterns(0);
    }

    public int getPatternSize() {
        return this.patterns.size();
    }

    @Override 
    protected List loadMenus() {
        List result = new ArrayList();
        result.add(new Menu(this.activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", (String)null, 501));
        result.add(new Menu(this.activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", (String)null, 503));
        result.add(new Menu(this.activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", (String)null, 502));
        return result;
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) this.menus.get(position);
        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_BORDERWIDTH /*501*/:
                // The slider works in tenths: a border width of 0.5 starts the seekbar at 5, and
                // onProgressChanged divides by 10 to get back 0.5.
                showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageBorderWidth, new float[]{this.surfaceView.getBorderWidth() * 10.0f});
                return;
            case OP_TYPE_BGPATTERN /*502*/:
                this.curOps = this.patterns;
                showOperationList(OP_TYPE_BGPATTERN);
                return;
            case OP_TYPE_BGCOLOR /*503*/:
                showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 16777232));
                return;
            default:
        }
    }

    @Override
    protected void onOperationClick(int position) {
        this.curOpIndex = position;
        updateSelectedOp(false);
        int pos = position;
        switch (this.curOpType) {
            case OP_TYPE_BGPATTERN /*502*/:
                // A pattern is stored as its position plus 16777216. That is above any value
                // onColorChanged can produce after masking to 24 bits, so the two kinds never
                // collide in the shared key; position 3 stores 16777219.
                int color = pos + 16777216;
                CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
                this.surfaceView.updateBackground(color);
            default:
        }
    }

    @Override
    protected void onColorChanged(int color) {
        // Masking with 0xffffff drops the alpha byte, which keeps every picked color below the
        // pattern range.
        int newColor = color + 0 & 0xffffff;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", newColor);
        this.surfaceView.updateBackground(newColor);
    }

    @Override
    protected void onProgressChanged(float progress) {
        // This divides by 10 to undo the times-10 applied when the seekbar opens.
        // updateBorderWidth then applies the new width.
        float f = progress / 10.0f;
        this.surfaceView.setBorderWidth(f);
        this.surfaceView.updateBorderWidth();
    }
}

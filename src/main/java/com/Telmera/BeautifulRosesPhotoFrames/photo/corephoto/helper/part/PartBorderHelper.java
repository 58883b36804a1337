/*
 * Border editor for the collage surface, offering width, corner radius, background color and
 * background pattern. Each menu click first dismisses the current modal view. For width, radius
 * and pattern, the next panel is built only in the animation-end callback, so the new seekbar or
 * grid appears after the old view is gone. Seekbar changes update the surface and also save width
 * and radius in preferences, while color and pattern share the PREF_COLLAGE_BG_COLOR key. Every
 * change ends with requestRender so the GL view redraws.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartBorderHelper extends PartHelper {
    /**
     * These are the command ids for the four menus. onMenuClick switches on them directly, and
     * onOperationClick and onProgressChanged compare them with curOpType.
     */
    protected static final int OP_TYPE_BGCOLOR = 504;
    protected static final int OP_TYPE_BGPATTERN = 503;
    protected static final int OP_TYPE_BORDER_RADIUS = 502;
    protected static final int OP_TYPE_BORDER_WIDTH = 501;
    protected CollageEditorGLSV surfaceView;
    protected List patterns;

    public PartBorderHelper(EditorBaseActivityHolder activity, CollageEditorGLSV surfaceView) {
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
        result.add(new Menu(this.activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", (String)null, OP_TYPE_BORDER_WIDTH));
        result.add(new Menu(this.activity.getString(R.string.editor_common_radius), "thumbs/menus/menu_border.png", (String)null, OP_TYPE_BORDER_RADIUS));
        result.add(new Menu(this.activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", (String)null, OP_TYPE_BGCOLOR));
        result.add(new Menu(this.activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", (String)null, OP_TYPE_BGPATTERN));
        return result;
    }

    @Override // com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper
    protected void onMenuClick(int position) {
        final IMenu menu = (IMenu) this.menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_BORDER_WIDTH /*501*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        // The seekbar position is the width times 10; for example, a width of 0.3
                        // opens at 3, and onProgressChanged divides by 10 again.
                        PartBorderHelper.this.showOperationSb(OP_TYPE_BORDER_WIDTH, R.array.collageBorderWidth, new float[]{PartBorderHelper.this.surfaceView.getBorderWidth() * 10.0f});
                    }
                });
                return;
            case OP_TYPE_BORDER_RADIUS /*502*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        // This maps the radius back to slider units by inverting br = 0.2 * f from
                        // onProgressChanged, so a radius of 0.4 opens at 2.
                        PartBorderHelper.this.showOperationSb(OP_TYPE_BORDER_RADIUS, R.array.collageBorderRadius, new float[]{(PartBorderHelper.this.surfaceView.getBorderRadius() - 0.0f) / 0.2f});
                    }
                });
                return;
            case OP_TYPE_BGPATTERN /*503*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        // curOps is switched to the pattern list before showOperationGrid, the
                        // same way showMenu points it at the menus before listing them.
                        PartBorderHelper.this.curOps = PartBorderHelper.this.patterns;
                        PartBorderHelper.this.showOperationGrid(OP_TYPE_BGPATTERN);
                    }
                });
                return;
            case OP_TYPE_BGCOLOR /*504*/:
                dismissViewModal();
                // The color picker opens at once, without waiting for the dismiss animation. It
                // starts from the stored background value, or from 16777232 when none is stored.
                showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232));
                return;
            default:
        }
    }

    @Override // com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper
    protected void onOperationClick(int position) {
        this.curOpIndex = position;
        updateSelectedOp(false);
        int pos = position;
        switch (this.curOpType) {
            case OP_TYPE_BGPATTERN /*503*/:
                // A pattern is stored as its position plus 16777216, in the same key as colors.
                // Colors are masked to 24 bits, so the two ranges cannot overlap; position 0
                // stores 16777216.
                int color = pos + 16777216;
                CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
                this.surfaceView.updateBackground(color);
                this.surfaceView.requestRender();
            default:
        }
    }

    @Override // com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper
    protected void onColorChanged(int color) {
        // This drops the alpha byte, so a picked color of 0xFF336699 is stored as 0x336699.
        int newColor = color + 0 & 0xffffff;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", newColor);
        this.surfaceView.updateBackground(newColor);
        this.surfaceView.requestRender();
    }

    @Override // com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper
    protected void onProgressChanged(float progress) {
        float f = progress;
        switch (this.curOpType) {
            case OP_TYPE_BORDER_WIDTH /*501*/:
                // The width is stored as progress divided by 10, matching the times-10 used when
                // the seekbar opens; progress 4 gives a width of 0.4.
                this.surfaceView.setBorderWidth(f / 10.0f);
                CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", f / 10.0f);
                break;
            case OP_TYPE_BORDER_RADIUS /*502*/:
                // The radius is 0.2 per slider step, so progress 3 gives a radius of 0.6; this is
                // the inverse of the mapping used when the seekbar opens.
                float br = 0.0f + (0.2f * f);
                this.surfaceView.setBorderRadius(br);
                CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", br);
                break;
            default:
        }
        // This runs for every op type, including ones no case matches, so the view redraws after
        // each slider move.
        this.surfaceView.requestRender();
    }
}

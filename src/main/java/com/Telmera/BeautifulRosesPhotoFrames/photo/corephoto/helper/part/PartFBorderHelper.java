/*
 * Background editor for the free-collage surface: the user picks a frame, a pattern or a plain
 * color, and each choice is written to preferences and applied to the surface view. The current
 * frame is held in curFrame, which is restored at construction from the saved frame index.
 * onSurfaceCreated pushes both the saved background and that frame into the view. randomOperations
 * picks a background and a frame at random through the same preference and surface calls, and
 * patterns and colors share PREF_FREE_COLLAGE_BG_COLOR.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageEditorFGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PartFBorderHelper extends PartHelper {
    protected static final int OP_TYPE_BGCOLOR = 503;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected CollageEditorFGLSV surfaceView;
    /**
     * These are the frame operations. The saved preference is an index into this list, so the list
     * order must stay the same between runs.
     */
    protected List frames;
    protected List patterns;
    protected IOperation curFrame;

    public PartFBorderHelper(EditorBaseActivityHolder activity, CollageEditorFGLSV surfaceView) {
        super(activity, surfaceView);
        this.surfaceView = surfaceView;
        this.patterns = HelperUtils.loadPatterns(0);
        this.frames = HelperUtils.loadFrames(this.activity);
        // The index defaults to 35 when nothing is saved, so the frame list must hold at least 36
        // entries.
        this.curFrame = (IOperation) this.frames.get(CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_FRAME", 35));
    }

    @Override
    protected List loadMenus() {
        List result = new ArrayList();
        // The frame menu uses command 2, which onMenuClick and onOperationClick match with the
        // literal case 2.
        result.add(new Menu(this.activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", (String) null, 2));
        result.add(new Menu(this.activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", (String) null, 503));
        result.add(new Menu(this.activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", (String) null, 502));
        return result;
    }

    @Override
    protected void onColorChanged(int color) {
        int newColor = color + 0 & 0xffffff;
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", newColor);
        this.surfaceView.updateBackground(newColor);
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) this.menus.get(position);
        dismissViewModal();
        switch (menu.getCmd()) {
            case 2:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public void onAnimationEnd(Animator animation) {
                        PartFBorderHelper.this.curOps = PartFBorderHelper.this.frames;
                        // This preselects the current frame in the grid; indexOf gives -1 if
                        // curFrame is not in the list.
                        PartFBorderHelper.this.curOpIndex = PartFBorderHelper.this.frames.indexOf(PartFBorderHelper.this.curFrame);
                        PartFBorderHelper.this.showOperationGrid(2);
                    }
                });
                return;
            case OP_TYPE_BGPATTERN /*502*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        PartFBorderHelper.this.curOps = PartFBorderHelper.this.patterns;
                        PartFBorderHelper.this.showOperationGrid(PartFBorderHelper.OP_TYPE_BGPATTERN);
                    }
                });
                return;
            case OP_TYPE_BGCOLOR /*503*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        // Here the color picker waits for the dismiss animation to end before it
                        // opens.
                        int prefValue = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 16777232);
                        PartFBorderHelper.this.showColorPickDialog(prefValue);
                    }
                });
                return;
            default:
        }
    }

    @Override
    protected void onOperationClick(int position) {
        this.curOpIndex = position;
        updateSelectedOp(false);
        switch (this.curOpType) {
            case 2:
                // Both the frame object and its index are kept, so the in-memory frame and the
                // restored one at the next construction agree.
                this.curFrame = (IOperation) this.frames.get(position);
                CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_FRAME", position);
                this.surfaceView.setBgOperation(new IOperation[]{this.curFrame});
                return;
            case OP_TYPE_BGPATTERN /*502*/:
                // Adding 16777216 to the position keeps patterns above every 24-bit color;
                // position 5 stores 16777221.
                int newColor = position + 16777216;
                CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", newColor);
                this.surfaceView.updateBackground(newColor);
                return;
            default:
        }
    }

    public void onSurfaceCreated() {
        // This pushes the saved background value, or 16777232 when none is saved, together with
        // curFrame into the view.
        int color = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 16777232);
        this.surfaceView.updateBackground(color);
        this.surfaceView.setBgOperation(new IOperation[]{this.curFrame});
    }

    public void randomOperations() {
        int newColor;
        // Math.random() times 2 truncates to 0 or 1, so a pattern and a plain color are each
        // chosen about half the time.
        if (((int) (Math.random() * 2.0d)) == 1) {
            // This picks a pattern index from 0 to size-1 and encodes it the same way
            // onOperationClick does.
            newColor = ((int) (Math.random() * ((double) this.patterns.size()))) + 16777216;
        } else {
            Random rand = new Random();
            // This builds a random opaque RGB color and masks it to 24 bits like onColorChanged;
            // channels 10, 20 and 30 give 0x0A141E.
            newColor = 0xffffff & Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256)) + 0;
        }
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", newColor);
        this.surfaceView.updateBackground(newColor);
        // Only the color is saved here: curFrame changes in memory, while the saved frame index
        // stays as it was.
        this.curFrame = getRandomOperation(new List[]{this.frames});
        this.surfaceView.setBgOperation(new IOperation[]{this.curFrame});
    }
}

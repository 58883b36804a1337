/*
 * Edits a photo with a single filter: the menu lists HelperUtils.loadEffects(false), a chosen
 * entry becomes curEffect, the only operation on the surface, and its thumbnail is highlighted,
 * scrolled to the centre after randomOperations.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

import java.util.List;

public class FiltersEditorHelper extends PhotoEditorBaseHelper {

    public FiltersEditorHelper(EditorBaseActivityHolder activityHolder) {
        super(activityHolder);
    }

    @Override
    protected List loadMenus() {
        // Points curOps at effects, so updateSelectedOp walks the same list that onMenuClick
        // indexes.
        curOps = effects;
        return HelperUtils.loadEffects(false);
    }

    @Override
    protected void onMenuClick(int index) {
        // Indexes past the effects list are ignored.
        if (index < effects.size()) {
            curEffect = (IOperation) effects.get(index);
            curOpIndex = index;
            updateSelectedOp(false);
            updateOperations();
        }
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();

        // With 10 effects and 11 menus, this removes menus entry 8 (effects.size() - 2).
        List effects = loadMenus();
        if (menus.size() > effects.size()) {
            menus.remove(effects.size() - 2);
        }
    }

    @Override
    public void randomOperations() {
        super.randomOperations();

        // Re-derives the index from the effect the base class picked; if the effect is missing,
        // indexOf gives -1, getChildAt returns null and nothing is highlighted.
        curOpIndex = effects.indexOf(curEffect);
        updateSelectedOp(true);
    }

    @Override
    protected void updateOperations() {
        surfaceView.setOperation(new IOperation[]{curEffect});
    }

    @Override
    protected void updateSelectedOp(boolean fromRandom) {
        if (operationsView != null) {
            // Clears the background of the first curOps.size() thumbnails before the chosen one is
            // marked.
            for (int i = 0; i < curOps.size(); i++) {
                View view1 = operationsView.getChildAt(i);
                if (view1 != null) {
                    view1.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            View selectedView = operationsView.getChildAt(curOpIndex);
            if (selectedView != null) {
                if (fromRandom) {
                    int viewLeft = selectedView.getLeft();
                    int viewTop = selectedView.getTop();

                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);

                    // Centres the thumbnail on the screen width; for a 200px thumbnail at left 900
                    // on a 1080px screen, scrollX = 900 - 440 = 460.
                    int scrollX = viewLeft - (point.x - selectedView.getWidth()) / 2;
                    operationsScrollView.scrollTo(scrollX, viewTop);
                }
                selectedView.setBackgroundColor(activity.getResources().getColor(R.color.gallery_color));
            }
        }
    }
}

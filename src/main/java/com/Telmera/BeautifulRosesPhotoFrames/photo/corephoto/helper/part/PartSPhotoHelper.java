/*
 * Drives the menu for a single cell of the collage surface. A tap on a cell either finishes a
 * pending swap or builds a menu that depends on whether the cell holds an image. onMenuClick
 * starts a gallery chooser, a camera activity or a photo editor through startActivityForResult.
 * The background color and swap commands first dismiss the menu and act only when the dismiss
 * animation ends. Swapping takes two steps: the swap command sets isSwap and shows a prompt, and
 * the next tap on a different cell exchanges the two cells on the surface before the flag is
 * cleared. onColorChanged applies the picked color to the selected cell and redraws.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.provider.MediaStore;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoCollageSBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartSOverlay;

import java.io.File;

public class PartSPhotoHelper extends PartHelper {
    /**
     * Command codes stored in each Menu that showMenu builds and read back by onMenuClick.
     */
    private static final int OP_TYPE_SWAP = 201;
    private static final int OP_TYPE_ADD = 202;
    private static final int OP_TYPE_CHANGE = 203;
    private static final int OP_TYPE_EDIT = 204;
    private static final int OP_TYPE_CAMERA = 205;

    private static final int OP_TYPE_BG_COLOR = 206;

    /**
     * Set by the swap command; while it is true, the next tap on another cell performs a swap
     * instead of opening a menu.
     */
    private boolean isSwap;

    /**
     * Index of the selected cell. It is the first cell of a swap and the base of the editor's
     * output file name.
     */
    private int curIndex;

    private Class cameraActivity;

    private Class editorActivity;

    public PartSPhotoHelper(PhotoCollageSBaseActivity activity, EditorBaseGLSV surfaceView, Class cameraActivity, Class editorActivity) {
        super(activity, surfaceView);
        this.cameraActivity = cameraActivity;
        this.editorActivity = editorActivity;
        this.textSize = 20;
        this.paddingSize = 10;
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Add and change both return under request code 1002, so the activity sees the same result
        // for either command.
        activity.startActivityForResult(Intent.createChooser(intent,"Select Photo"), 1002);
    }

    protected void editPhoto() {
        Intent intent = new Intent(activity, editorActivity);
        // Wraps the selected cell's image in a one-element array; selectedOverlay must be set and
        // hold an image when this runs.
        intent.putExtra("INTENT_FILES", new File[]{new File(selectedOverlay.getImagePath())});
        // The output file is named by cell index, so cell 4 writes "4.jpg" in the external cache,
        // replacing any earlier edit of that cell.
        File notePhoto = new File(activity.getExternalCacheDir(), curIndex + ".jpg");
        intent.putExtra("INTENT_FILE", notePhoto);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        activity.startActivityForResult(intent, 2001);
    }

    protected void goCamera() {
        Intent intent = new Intent (activity, cameraActivity);
        // This is an explicit intent to the supplied camera class; the action is extra information
        // for that activity. The result returns under request code 1001.
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onColorChanged(int c) {
        // Relies on showMenu having stored a PartSOverlay as selectedOverlay. requestRender makes
        // the GL surface draw the new color.
        PartSOverlay o = (PartSOverlay) selectedOverlay;
        o.setBgColor(c);
        surfaceView.requestRender();
    }

    @Override
    public boolean onLeave() {
        // Disarms a half-finished swap so that it does not affect the next use of this helper.
        isSwap = false;
        return super.onLeave();
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu m = (IMenu) menus.get(position);
        switch (m.getCmd()) {
            case OP_TYPE_CAMERA:
                goCamera();
                return;
            case OP_TYPE_ADD:
            case OP_TYPE_CHANGE:
                pickPhoto();
                return;
            case OP_TYPE_BG_COLOR:
                // The color is read inside the callback, when the animation ends, so it is the
                // selected cell's value at that moment.
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        int color = ((PartSOverlay) selectedOverlay).getBgColor();
                        showColorPickDialog(color);
                    }
                });
                break;
            case OP_TYPE_EDIT:
                editPhoto();
                return;
            case OP_TYPE_SWAP:
                // The flag is set at once, before the animation ends, so a tap during the
                // animation already counts as the second cell of the swap.
                isSwap = true;
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showText(activity.getString(R.string.str_select_to_swap));
                    }
                });
                break;
        }
    }

    @Override
    public void showMenu(Overlay overlay) {
        ((PhotoCollageSBaseActivity) activity).dismissViewModal();
        // A repeat tap on the selected cell only closes the modal; a pending swap stays armed.
        if(selectedOverlay == overlay)
            return;
        int index = ((PartSOverlay) overlay).getCurIndex();
        if(isSwap) {
            // Exchanges the previously selected cell (curIndex) with the tapped one. The selection
            // fields stay as they were.
            surfaceView.swapOverlays(curIndex, index);
            surfaceView.requestRender();
            dismissViewModal();
            isSwap = false;
            return;
        }
        // Only a normal tap changes the selection; swap taps returned above.
        curIndex = index;
        selectedOverlay = overlay;
        menus.clear();
        // With an image the menu has four entries (color, change, swap, edit); without one it has
        // three (color, gallery, camera).
        if(((PartSOverlay) selectedOverlay).imageAttached()) {
            menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor),
                    "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
            menus.add(new Menu(activity.getString(R.string.editor_collage_change),
                    "thumbs/menus/part_gallery.png", null, OP_TYPE_CHANGE));
            menus.add(new Menu(activity.getString(R.string.editor_collage_swap),
                    "thumbs/menus/menu_swap.png", null, OP_TYPE_SWAP));
            menus.add(new Menu(activity.getString(R.string.editor_collage_edit),
                    "thumbs/menus/menu_edit.png", null, OP_TYPE_EDIT));
        }else {
            menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor),
                    "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
            menus.add(new Menu(activity.getString(R.string.editor_collage_gallery),
                    "thumbs/menus/part_gallery.png", null, OP_TYPE_ADD));
            menus.add(new Menu(activity.getString(R.string.editor_collage_camera),
                    "thumbs/menus/part_camera.png", null, OP_TYPE_CAMERA));
        }
        // Makes the shared operation list refer to these entries before showMenuList draws them.
        curOps = menus;
        showMenuList();
    }
}

/*
 * Drives the photo editing screen. It reads the input images, the output file and an exit flag
 * from the launching intent, builds the GL surface view behind the center layout's other children,
 * and loads the frame, effect, resolution and menu lists. Menu taps swap the bottom panel once the
 * dismiss animation ends, and operation taps change the current effect or frame, which
 * updateOperations sends to the surface as a two-item chain. Overlay taps hand the menu to the
 * text or sticker part helper held in curPartHelper, and onBackPressed hands it back. Saving is
 * asynchronous: saveEdit asks the surface for a capture, and onImageReady writes the bitmap and
 * then finishes or, in screenshot mode, moves on to the next operation.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartStickerHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartTextHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.resolution.IResolution;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditorBaseHelper extends PartHelper implements GLSVListener {
    protected final static String TAG = "PhotoEditorBaseHelper";
    protected File outputFile;
    protected List inputFiles;
    /**
     * Index of the operation being captured in screenshot mode; onImageReady advances it after
     * each saved image and uses it to name the next output file.
     */
    private int curEffectIndex;
    /**
     * Set once the input files have been turned into overlays, so a recreated surface does not add
     * them again.
     */
    protected boolean isFilesPopulated;
    protected IOperation curEffect;
    protected IOperation curFrame;
    protected List resos;
    protected List effects;
    protected List frames;
    /**
     * Helper that currently owns the bottom menu: this object at home, or the text or sticker part
     * helper while an overlay of that kind is being edited.
     */
    protected PartHelper curPartHelper;
    protected PartHelper partTextHelper;
    protected PartHelper partStickerHelper;
    /**
     * When true, each finished capture applies and saves the next entry of curOps instead of
     * ending the save.
     */
    protected boolean screenShotMode = false;
    /**
     * Read from the launching intent; when set, closing after a save skips opening the gallery.
     */
    protected boolean doneToFinish;
    /**
     * Set by saveEdit when the save should close the editor; cleared once the capture is handled
     * or fails.
     */
    protected boolean goingToFinish;

    public PhotoEditorBaseHelper(EditorBaseActivityHolder act) {
        super(act, null);
        inputFiles = new ArrayList();
        // INTENT_FILES must hold an array of File objects; each one becomes an entry of inputFiles
        // and later an image overlay in onSurfaceCreated.
        if (act.getIntent().getExtras() != null && act.getIntent().getExtras().getSerializable("INTENT_FILES") != null) {
            Object[] files = (Object[]) act.getIntent().getExtras().getSerializable("INTENT_FILES");
            for (int i = 0; i < files.length; i++) {
                inputFiles.add((File) files[i]);
            }
        }
        outputFile = (File) act.getIntent().getExtras().getSerializable("INTENT_FILE");
        doneToFinish = act.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");
        // Subclasses override this to supply a different surface type; it runs before any subclass
        // field initializers, so an override may only use fields this class has already set.
        createSurfaceView(null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout centerRl = (RelativeLayout) act.findViewById(R.id.center_rl);
        // Index 0 puts the surface below the layout's other children, so the panels drawn over it
        // stay visible.
        centerRl.addView(surfaceView, 0, layoutParams);
        operationsLl = (ViewGroup) act.findViewById(R.id.operations_ll);
        menusLl = (ViewGroup) act.findViewById(R.id.menus_ll);
        frames = HelperUtils.loadFrames(20);
        effects = HelperUtils.loadEffects(false);
        resos = HelperUtils.loadResolutions();
        // The first effect and the first frame are the starting selection, so both lists must be
        // non-empty.
        curEffect = (IOperation) effects.get(0);
        curFrame = (IOperation) frames.get(0);
        curOpType = 0;
        menus = loadMenus();
        curOps = menus;
        showMenuList();
        curPartHelper = this;
        // Both part helpers get the same surface view, so their overlay edits land on the one
        // canvas.
        partTextHelper = new PartTextHelper(act, surfaceView);
        partStickerHelper = new PartStickerHelper(act, surfaceView);
    }

    protected void createSurfaceView(EditorBaseGLSV sv) {
        if (sv == null) {
            surfaceView = new EditorBaseGLSV(activity, this);
        } else {
            surfaceView = sv;
        }
    }

    @Override
    protected List loadMenus() {
        return HelperUtils.loadMenus(activity.getResources());
    }

    /**
     * Returns true only when the editor is at its home menu with no part helper active, which
     * tells the caller it may close the screen; otherwise it backs out one level. An open
     * operation panel is dismissed first. If a part helper is active and its onLeave returns
     * false, the selection is cleared and this helper takes back the menu; if onLeave returns
     * true, the part helper stays active.
     */
    public boolean onBackPressed() {
        if (curOpType != 0) {
            resetToHome();
        } else {
            if (curPartHelper == this) {
                return true;
            } else {
                if (!curPartHelper.onLeave()) {
                    surfaceView.clearSelectedOverlay();
                    surfaceView.requestRender();
                    curPartHelper = this;
                    showMenu(null);
                }
            }
        }
        return false;
    }

    @Override
    protected void onColorChanged(int color) {
        super.onColorChanged(color);
    }

    @Override
    protected void onOperationClick(int pos) {
        // curOpType says which list curOps holds: 1 for effects, 2 for frames and 3 for the
        // resolution list. The chosen position is saved under the matching preference key.
        IOperation operation = (IOperation) curOps.get(pos);
        curOpIndex = pos;
        switch (curOpType) {
            case 1:
                curEffect = operation;
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", pos);
                break;
            case 2:
                curFrame = operation;
                CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", pos);
                break;
            case 3:
                updateSelectedOp(false);
                // A resolution entry changes the surface's aspect ratio and returns early, so the
                // effect and frame chain is not sent again; any other entry in this list is
                // treated as an effect.
                if (operation instanceof IResolution) {
                    final float ratio = ((IResolution) operation).getWHRatio();
                    HelperUtils.adjustResolution(activity, surfaceView, ratio);
                    return;
                }
                curEffect = operation;
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", pos);
                break;
        }
        updateSelectedOp(false);
        updateOperations();
    }

    @Override
    protected void onProgressChanged(float val) {
        surfaceView.setSplitV(val);
        surfaceView.requestRender();
    }

    /**
     * Each command builds its panel only after dismissViewModal's animation ends, so the old panel
     * is gone first. Command 9 switches to the sticker helper, 1 shows effects as a list or a grid
     * depending on enableHalfEffect, 5 opens the text dialog, 2 shows frames, 3 shows resolutions
     * and 4 shows a seek bar for the split value.
     */
    @Override
    protected void onMenuClick(int pos) {
        IMenu menu = (IMenu) menus.get(pos);
        switch (menu.getCmd()) {
            case 9:
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = partStickerHelper;
                curPartHelper.showMenu(null);
                break;
            case 1:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = effects;
                        curOpIndex = effects.indexOf(curEffect);
                        if (enableHalfEffect) {
                            showOperationList(1);
                        } else {
                            showOperationGrid(1);
                        }
                    }
                });
                break;
            case 5:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showTextDialog("");
                    }
                });
                break;
            case 2:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = frames;
                        curOpIndex = frames.indexOf(curFrame);
                        showOperationGrid(2);
                    }
                });
                break;
            case 3:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // -1 leaves no resolution entry marked as selected.
                        curOpIndex = -1;
                        curOps = resos;
                        showOperationList(3);
                    }
                });
                break;
            case 4:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showOperationSb(4, R.array.adjustV, new float[]{surfaceView.getSplitV()});
                    }
                });
                break;
        }
    }

    public void onPause() {
        surfaceView.onPause();
    }

    public void onResume() {
        surfaceView.onResume();
    }

    protected void updateOperations() {
        // Sends the effect and the frame as one two-item array, effect first.
        surfaceView.setOperation(new IOperation[]{curEffect, curFrame});
    }

    @Override
    public void showMenu(Overlay overlay) {
        selectedOverlay = null;
        curOps = menus;
        showMenuList();
    }

    /**
     * Runs on the UI thread, so it can be called from capture callbacks such as onImageReady and
     * onSaveFailed whatever thread delivers them.
     */
    protected void resetToHome() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                curOpType = 0;
                dismissViewModal();
            }
        });
    }

    @Override
    public void onSurfaceCreated() {
        // The busy layer stays up until onImagesLoaded hides it.
        showBusyLayer();
        List menus = loadMenus();
        // The sticker entry is offered only when the surface allows more than eight text items.
        if (menus.size() > 0 && surfaceView.getMaxNumOfText() > 8) {
            // Insert the sticker menu once, just before the last entry
            if (this.menus.size() == menus.size()) {
                this.menus.add(menus.size() - 1, new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_effect.png", null, 9));
                curOps = this.menus;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMenuList();
                    }
                });
            }
        }
        if (!isFilesPopulated) {
            surfaceView.addOverlays((File[]) inputFiles.toArray(new File[0]));
            isFilesPopulated = true;
        }
    }

    @Override
    public void onViewReady() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HelperUtils.adjustResolution(activity, surfaceView, 1.0f);
            }
        });
    }

    /**
     * Receives the capture requested by saveEdit.
     */
    @Override
    public void onImageReady(final Bitmap bitmap) {
        try {
            if (bitmap != null) {
                AppUtils.getInstantce().copyImageToFile(bitmap, outputFile);
                if (outputFile != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Image is saved at location " + outputFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // In screenshot mode each capture moves to the next entry of curOps, applies it
                // and saves it as index.jpg in the app root folder, returning before the finish
                // logic. For example, with 5 entries and curEffectIndex at 4, the increment gives
                // 5 and the normal path runs.
                if (screenShotMode) {
                    curEffectIndex++;
                    if (curEffectIndex < curOps.size()) {
                        outputFile = new File(AppUtils.getInstantce().getRootFolder(), curEffectIndex + ".jpg");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onOperationClick(curEffectIndex);
                                saveEdit(true);
                            }
                        });
                        return;
                    }
                }
            }
            // After the last capture the panel is reset. If saveEdit was given isExit, the output
            // file is returned to the caller with RESULT_OK and the screen closes, opening the
            // gallery first unless doneToFinish was set.
            resetToHome();
            if (goingToFinish) {
                if (!doneToFinish) {
                    goGallery();
                }
                goingToFinish = false;
                Intent intent = new Intent();
                intent.putExtra("INTENT_FILE", outputFile);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
            onSaveFailed();
        }
    }

    /**
     * Clears goingToFinish so a failed save never closes the editor, and hides the busy layer that
     * saveEdit showed.
     */
    protected void onSaveFailed() {
        goingToFinish = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBusyLayer();
                Toast.makeText(activity, "Image could not be saved", Toast.LENGTH_LONG).show();
            }
        });
        resetToHome();
    }

    @Override
    protected void onTextAdded(String text) {
        surfaceView.addTextOverlay(text);
    }

    @Override
    public void onImagesLoaded() {
        hideBusyLayer();
    }

    @Override
    public void onOverlayMove(Overlay overlay) {

    }

    /**
     * Picks the part helper by overlay type: text, sticker, or this helper for any other overlay.
     * The overlay is set on the helper that is current before the switch. When the type differs,
     * the old helper's onLeave runs and the new helper shows its menu for the overlay. A null
     * overlay changes nothing.
     */
    @Override
    public void onOverlaySelect(Overlay overlay) {
        if (overlay != null) {
            PartHelper helper = this;
            if (overlay instanceof TextOverlay) {
                helper = partTextHelper;
            } else if (overlay instanceof StickerOverlay) {
                helper = partStickerHelper;
            }
            helper.dismissViewModal();
            curPartHelper.setSelectedOverlay(overlay);
            if (curPartHelper != helper) {
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = helper;
                curPartHelper.showMenu(overlay);
            }
        }
    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {
        // File equality compares path strings, so only an entry whose path is written exactly like
        // the overlay's image path is removed.
        if (inputFiles != null) {
            File file = new File(overlay.getImagePath());
            inputFiles.remove(file);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    protected int getMenuBgColor() {
        return R.color.Col_top;
    }

    /**
     * Closes the activity only when onBackPressed reports the editor is at home; otherwise this
     * call just backs out one level.
     */
    public void cancelEdit() {
        if (onBackPressed()) {
            activity.finish();
        }
    }

    protected void goGallery() {
        Intent galleryIntent = new Intent(activity, GalleryActivity.class);
        galleryIntent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(galleryIntent);
    }

    /**
     * Starts an asynchronous save. The busy layer stays up, the result arrives in onImageReady,
     * and isExit there decides whether the screen closes.
     */
    public void saveEdit(boolean isExit) {
        showBusyLayer();
        goingToFinish = isExit;
        surfaceView.requestToCapture();
    }

    public void trackballClicked() {
        surfaceView.trackballClicked();
    }

    /**
     * Replaces the first input image, or adds it when the list is empty, then clears the surface
     * overlays and adds one overlay for the new file. A null file does nothing.
     */
    public void changeOrAddImage(File file) {
        Utils.printLog(TAG, "changeOrAddImage Start." );
        if (this.inputFiles != null && file != null) {
            if (this.inputFiles.isEmpty()) {
                this.inputFiles.add(file);
            } else {
                this.inputFiles.set(0,file);
            }
            surfaceView.clearOverlays();
            surfaceView.addOverlays(new File[]{file});
        }
    }

    /**
     * The effect index is drawn from 0 to 17 whatever the list length, and an index past the end
     * leaves the effect unchanged; for example, with 12 effects a draw of 15 keeps curEffect. The
     * frame comes from getRandomOperation. Both choices are saved as indexes before the chain is
     * sent again.
     */
    public void randomOperations() {
        dismissViewModal();
        if (effects != null) {
            int index = (int) (Math.random() * 18);
            if (index < effects.size()) {
                curEffect = (IOperation) effects.get(index);
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
            }
        }
        if (frames != null) {
            curFrame = getRandomOperation(new List[]{frames});
            CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
        }
        updateOperations();
    }


}

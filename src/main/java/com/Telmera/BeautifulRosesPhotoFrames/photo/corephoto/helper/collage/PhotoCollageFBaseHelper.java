/*
 * Drives the free-form collage editor on a `CollageEditorFGLSV`. Photos are added as overlays one
 * file at a time, and photo and border selections go to their part helpers. The menu starts with
 * border and frame. `onSurfaceCreated` adds effect, text and sticker entries only when the view
 * reports more than 8 text slots, and in every case trims the photo list to leave slots free. The
 * chosen foreground frame index is saved under `PREF_FREE_COLLAGE_FG_FRAME` and restored in the
 * constructor.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartFBorderHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartFPhotoHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageEditorFGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.NoEffect;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartFOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCollageFBaseHelper extends PhotoEditorBaseHelper {

	protected PartFBorderHelper partFBorderHelper;
	protected PartFPhotoHelper partFPhotoHelper;

	protected static final int OP_TYPE_BORDER = 102;

	public PhotoCollageFBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);		
		
		// With no input files the constructor returns early, so both part helpers stay null and
		// `curFrame` is not set.
		if(inputFiles.size() == 0) return;
		
		// The border helper needs the view as a `CollageEditorFGLSV`, which `createSurfaceView`
		// supplies by default.
		partFBorderHelper = new PartFBorderHelper(holder ,(CollageEditorFGLSV) surfaceView);	
		partFPhotoHelper = new PartFPhotoHelper(holder, surfaceView);
		
		// Without a saved value, frame 6 is used. The saved index must be within `frames`, or
		// `get` throws.
		int frameId = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_FG_FRAME", 6);
		curFrame = (IOperation) frames.get(frameId);
	}
	
	@Override
	public void changeOrAddImage(File file) {
		Utils.printLog("PhotoEditorBaseHelper", "changeImage");
		// The file is recorded in `inputFiles` and also handed to the view as a single-element
		// array, which creates its overlay.
		if (inputFiles != null) if (file != null) {
			inputFiles.add(file);
			
			surfaceView.addOverlays(new File[]{file});
		}
	}
	
	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		if (surfaceView == null) surfaceView = new CollageEditorFGLSV(activity, this);
		super.createSurfaceView(surfaceView);
	}


	@Override
	public void onOverlaySelect(Overlay overlay) {
		PartHelper selected = this;
		if (overlay != null) {
			if (overlay instanceof TextOverlay) {
				selected = partTextHelper;
			} else if (overlay instanceof PartFOverlay) {
				selected = partFPhotoHelper;
			} else if (overlay instanceof StickerOverlay) {				
				selected = partStickerHelper;
			}
		} 

		 // The target helper's modal is closed on every selection, even when the helper does not
		 // change.
		 selected.dismissViewModal();
	
		 curPartHelper.setSelectedOverlay(overlay);
		if (curPartHelper != selected) {
			
			if (curPartHelper != null) {
				curPartHelper.onLeave();
			}
			curPartHelper = selected;				
			curPartHelper.showMenu(overlay);
		}
	}

	@Override
	public void onSurfaceCreated() {		
		int maxText = surfaceView.getMaxNumOfText();
		// Enough texture slots: offer effect, text and sticker menus as well
		if (maxText > 8) {
			// Checking for exactly 2 entries adds the extra menus only once, so a recreated
			// surface does not duplicate them.
			if(menus.size() == 2){
				menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
				menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
				menus.add(new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_sticker.png", null, 9));				
				curOps = menus;	
				// The menu list is refreshed on the UI thread because it updates views.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						showMenuList();
					}
				});
			}
			// For example, `maxText` 20 keeps 9 photos. In the other branch, `maxText` 8 keeps 4
			// photos and effects are turned off.
			if (inputFiles.size() > maxText - 11) {
				inputFiles = inputFiles.subList(0, maxText - 11);
			}
		} else {
			if (inputFiles.size() > maxText - 4) {
				inputFiles = inputFiles.subList(0, maxText - 4);
			}
			curEffect = new NoEffect();
		}

		// The order matters: the photo list is trimmed first, then the superclass setup runs, then
		// the border helper, then `updateOperations`.
		super.onSurfaceCreated();
		partFBorderHelper.onSurfaceCreated();
		updateOperations();
	}

	@Override
	protected void onMenuClick(int idx) {
		IMenu menu = (IMenu) menus.get(idx);		
		

		switch (menu.getCmd()) {
		// Command 2 opens the frame grid after the close animation, with the current frame
		// preselected.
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
		case OP_TYPE_BORDER:
			
			dismissViewModal();
			if(curPartHelper != null) curPartHelper.onLeave();
			curPartHelper = partFBorderHelper;
			curPartHelper.showMenu(null);
			break;
		default:
			super.onMenuClick(idx);
			break;
		}
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));		
		menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
		return menus;
	}

	@Override
	protected void onOperationClick(int idx) {
		// The frame choice is saved before the superclass applies it, so the constructor restores
		// it next time.
		if (curOpType == 2) {
			CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_FG_FRAME", idx);
		}
		super.onOperationClick(idx);
	}

	@Override
	public void randomOperations() {
		// Randomizing only changes the border and background, through `partFBorderHelper`.
		dismissViewModal();
		partFBorderHelper.randomOperations();
	}
}

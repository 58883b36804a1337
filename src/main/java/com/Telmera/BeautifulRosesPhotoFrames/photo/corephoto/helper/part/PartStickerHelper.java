/*
 * Drives the sticker part of the editor in two modes. With no overlay selected, its menus are
 * sticker categories read from "stickers.json" in the assets, and each one opens a grid that adds
 * the tapped sticker to the surface. With an overlay selected, showMenu replaces the menus with
 * remove, rotate and size actions on that overlay. Category menus use their position as command
 * and action menus use codes from 401 up, so onMenuClick treats any command below the category
 * count as a category. Each edit changes selectedOverlay and then asks the surface to render.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.sticker.Sticker;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartStickerHelper extends PartHelper {
	private static final int OP_TYPE_SK_BLUE = 301;
	private static final int OP_TYPE_SK_VIOLET = 302;
	private static final int OP_TYPE_SK_YELLOW = 303;
	private static final int OP_TYPE_REMOVE = 401;
	private static final int OP_TYPE_BG_COLOR = 402;
	private static final int OP_TYPE_SIZE = 403;
	private static final int OP_TYPE_RIGHT_ROTATE = 404;
	private static final int OP_TYPE_LEFT_ROTATE = 405;
	private static final String TAG = "PartStickerHelper";
	private EditorBaseActivityHolder editorBaseActivityHolder;
	RequestQueue rg;
	/**
	 * Holds one sticker list per JSON category, in file order; a category menu's command is its
	 * index here. loadMenus appends to it and never clears it.
	 */
	ArrayList<ArrayList<IOperation>> iOperationSticker=new ArrayList<>();


	public PartStickerHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
		super(activity, surfaceView);
		try {
			this.editorBaseActivityHolder = activity;
		} catch (Exception e) {
		}
	}

	@Override
	protected List loadMenus() {

		// Expects a "category" array whose objects each hold an "images" array of sticker names.
		// If "category" is absent, optJSONArray yields null and the loop throws; like any other
		// parse error, this is caught, and the menus built so far are returned.
		List menuList = new ArrayList();
		try {
			String json = null;
			json = Utils.readFromAssets(activity, "stickers.json");
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("category");


			for (int i = 0; i < jsonArray.length(); i++) {
				ArrayList<IOperation> arrIOperation = new ArrayList<>();
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				JSONArray jsonArray1 = jsonObject1.getJSONArray("images");
				String[] name_stickers = new String[jsonArray1.length()];
				for (int j = 0; j < jsonArray1.length(); j++) {
					name_stickers[j] = jsonArray1.getString(j);
					arrIOperation.add(new Sticker(name_stickers[j]));

				}
				iOperationSticker.add(arrIOperation);
				// each category menu carries its index into iOperationSticker as its command
				menuList.add(new Menu("Stickers", "thumbs/menus/menu_sticker.png", null, i));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}


		return menuList;
	}

	@Override
	protected void onColorChanged(int color) {
		// The colour is saved as the picker's next default, and the cast requires the selected
		// overlay to be a StickerOverlay.
		CfManager.getInstantce().setPrefValue("PREF_STICKER_BG_COLOR", color);
		((StickerOverlay) selectedOverlay).setBgColor(color);
		surfaceView.requestRender();
	}

	@Override
	public boolean onLeave() {
		// When the modal cannot be dismissed, the selection is dropped; in both cases the
		// operation type is reset.
		boolean canLeave = dismissViewModal(null, 0);
		curOpType = 0;
		if (!canLeave)
			selectedOverlay = null;
		return canLeave;
	}

	@Override
	protected void onMenuClick(int index) {
		try {
			final IMenu menu = (IMenu) menus.get(index);

			dismissViewModal();

			// A category command opens its grid, and curOps is switched only inside the animation
			// callback, so the grid's contents change as it appears.
			if(menu.getCmd()<iOperationSticker.size()) {
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						try {
							curOps = iOperationSticker.get(menu.getCmd());
							showOperationGrid(menu.getCmd());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
				return;
			}
			switch (menu.getCmd()) {
				case OP_TYPE_REMOVE:
					surfaceView.removeStickerOverlay(selectedOverlay);
					surfaceView.requestRender();
					activity.onBackPressed();
					break;

				case OP_TYPE_BG_COLOR:
					// Starts the picker at the last saved background colour, defaulting to 0.
					int bgColor = CfManager.getInstantce().getPrefValue("PREF_STICKER_BG_COLOR", 0);
					showColorPickDialog(bgColor, true);
					break;

				case OP_TYPE_SIZE:
					// Inverts the scale formula in onProgressChanged so the slider opens at the
					// current size, e.g. scale 2.0 gives (2.0 - 0.5) / 3 = 0.5.
					showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{(selectedOverlay.getScaleX() - 0.5f) / 3f});
					break;

				case OP_TYPE_LEFT_ROTATE:
					try {
						// Each tap turns the overlay by a fixed 0.08 in the units of getAngle; the
						// right-rotate case adds the same step.
						float angle = (float) (selectedOverlay.getAngle() - 0.08);
						selectedOverlay.setAngle(angle);

						surfaceView.requestRender();

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				case OP_TYPE_RIGHT_ROTATE:
					try {
						float angleR = (float) (selectedOverlay.getAngle() + 0.08);
						selectedOverlay.setAngle(angleR);
						surfaceView.requestRender();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onOperationClick(final int index) {
		final IOperation sticker = (IOperation) curOps.get(index);
		// The full-size image path comes from the thumbnail path by replacing every "small" with
		// "big", e.g. "stickers/small/a.png" becomes "stickers/big/a.png".
		String path = sticker.getThumbPath().replace("small", "big");

		// The sticker is added first, then back is pressed twice to close the open panels.
		surfaceView.addStickerOverlay(path);
		activity.onBackPressed();
		activity.onBackPressed();

	}


	@Override
	protected void onProgressChanged(float progress) {
		// Maps slider progress linearly to a uniform scale: 0 gives 0.5, 0.5 gives 2.0 and 1 gives
		// 3.5.
		float scale = progress * 3 + 0.5f;

		selectedOverlay.setScaleX(scale);
		selectedOverlay.setScaleY(scale);
		surfaceView.requestRender();
	}

	@Override
	public void showMenu(final Overlay overlay) {
		selectedOverlay = overlay;

		if (overlay != null) {
			// The shared menus list is cleared and refilled in place, so an overlay's menu holds
			// only these four actions and no category entries.
			menus.clear();
			menus.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
			menus.add(new Menu(activity.getString(R.string.editor_action_rleft), "thumbs/menus/menu_rotate_left.png", null, OP_TYPE_LEFT_ROTATE));
			menus.add(new Menu(activity.getString(R.string.editor_action_rright), "thumbs/menus/menu_rotate_right.png", null, OP_TYPE_RIGHT_ROTATE));
			menus.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));
		} else {
			menus = loadMenus();
		}

		// curOps is set to the menu list so that showMenuList displays these entries.
		curOps = menus;
		showMenuList();
	}
}

/*
 * Edits a selected text overlay in the editor. Its menu offers remove, background colour, text
 * colour, font and size. Every action except remove first dismisses the current panel and then
 * opens a colour picker, font grid or size slider, whose callbacks change selectedOverlay and
 * request a render. Fonts are listed once from the "fonts" asset folder at construction. Colours
 * and the last font index are stored in preferences so the pickers reopen at the last values.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.font.Font;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;

import java.util.ArrayList;
import java.util.List;

public class PartTextHelper extends PartHelper {
	private static final int OP_TYPE_EDIT = 201;
	private static final int OP_TYPE_REMOVE = 202;
	private static final int OP_TYPE_BG_COLOR = 203;
	private static final int OP_TYPE_TEXT_COLOR = 204;
	private static final int OP_TYPE_FONT = 205;
	private static final int OP_TYPE_SIZE = 206;

	/**
	 * Set by onMenuClick before the picker opens and read by onColorChanged to decide which colour
	 * the picked value replaces.
	 */
	private boolean isTextBg;
	private List fontOps;

	public PartTextHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
		super(activity, surfaceView);

		// If listing or loading fonts fails, the error is swallowed and fontOps keeps only the
		// fonts added before it, possibly none.
		try {
			fontOps = new ArrayList();
			String[] fonts = activity.getAssets().list("fonts");
			for (String f : fonts) {
				Font font = new Font(f, activity);
				fontOps.add(font);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Both the font change and the render request run inside surfaceView.queueEvent, and
	 * selectedOverlay is read when the runnable executes, not when it is queued.
	 */
	protected void changeFont(final String fontName) {
		surfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				surfaceView.changeTextFont((TextOverlay) selectedOverlay, fontName);
				surfaceView.requestRender();
			}
		});
	}

	@Override
	protected List loadMenus() {
		List menuList = new ArrayList();
		menuList.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
		menuList.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
		menuList.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/text_color.png", null, OP_TYPE_TEXT_COLOR));
		menuList.add(new Menu(activity.getString(R.string.editor_text_font), "thumbs/menus/text_font.png", null, OP_TYPE_FONT));
		menuList.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/text_size.png", null, OP_TYPE_SIZE));

		return menuList;
	}

	@Override
	protected void onColorChanged(final int color) {
		if (isTextBg) {
			// The background path and the text path save to separate preference keys, so each
			// picker reopens at its own last colour.
			CfManager.getInstantce().setPrefValue("PREF_TEXT_BG_COLOR", color);
			((TextOverlay) selectedOverlay).setBgColor(color);
		} else {
			CfManager.getInstantce().setPrefValue("PREF_TEXT_COLOR", color);
			((TextOverlay) selectedOverlay).setTextColor(color);
		}
		surfaceView.requestRender();
	}

	@Override
	protected void onMenuClick(int index) {
		final IMenu menu = (IMenu) menus.get(index);

		switch (menu.getCmd()) {
			case OP_TYPE_BG_COLOR:
				isTextBg = true;
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The background colour defaults to 0, while the text colour below
						// defaults to 0xffffffff, opaque white in ARGB.
						int color = CfManager.getInstantce().getPrefValue("PREF_TEXT_BG_COLOR", 0);
						showColorPickDialog(color, true);
					} });
				break;

			case OP_TYPE_TEXT_COLOR:
				isTextBg = false;
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						int color = CfManager.getInstantce().getPrefValue("PREF_TEXT_COLOR", 0xffffffff);
						showColorPickDialog(color);
					} });
				break;

			case OP_TYPE_EDIT:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						showTextDialog(((TextOverlay) selectedOverlay).getText());
					} });
				break;

			case OP_TYPE_REMOVE:
				// Remove skips the animated hand-off: the panel is dismissed, the overlay is
				// removed and rendered away, and back is pressed.
				dismissViewModal();
				surfaceView.removeTextOverlay(selectedOverlay);
				surfaceView.requestRender();
				activity.onBackPressed();
				break;

			case OP_TYPE_FONT:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						curOps = fontOps;
						showOperationGrid(OP_TYPE_FONT);
					} });
				break;

			case OP_TYPE_SIZE:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Inverts the scale formula in onProgressChanged so the slider opens at
						// the current size, e.g. scale 0.5 gives 0.
						showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{(selectedOverlay.getScaleX() - 0.5f) / 3f});
					} });
				break;
		}
	}

	@Override
	protected void onOperationClick(int index) {
		IOperation op = (IOperation) curOps.get(index);

		// Only the font grid applies a change here, and the tapped index is saved as the default
		// font for later text.
		if (curOpType == OP_TYPE_FONT) {
			String font = ((Font) op).getFontName();
			CfManager.getInstantce().setPrefValue("PREF_DEFAULT_FONT_INDEX", index);
			changeFont(font);
		}

		curOpIndex = index;
		updateSelectedOp(false);
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Maps slider progress linearly to a uniform scale: 0 gives 0.5 and 1 gives 3.5.
		float scale = progress * 3 + 0.5f;

		selectedOverlay.setScaleX(scale);
		selectedOverlay.setScaleY(scale);
		surfaceView.requestRender();
	}

	/**
	 * Replaces the selected overlay's text, which must be a TextOverlay, and redraws.
	 */
	@Override
	protected void onTextAdded(String text) {
		((TextOverlay) selectedOverlay).setText(text);
		surfaceView.requestRender();
	}
}

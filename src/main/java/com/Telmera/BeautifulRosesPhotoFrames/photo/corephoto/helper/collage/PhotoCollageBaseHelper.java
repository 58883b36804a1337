/*
 * Drives the grid-based collage editor. It loads layouts ("splits") for the number of photos,
 * applies the chosen one to a `CollageEditorGLSV`, and sends overlay selections and menu commands
 * to the photo, text, sticker or border part helper. `curSplit` holds the active layout and is
 * shared by surface creation, the layout grid and `randomOperations`. The background value is read
 * from and written to the `PREF_COLLAGE_BG_COLOR` preference. `createSurfaceView` assigns the
 * `surfaceView` field, which the constructor then passes to both part helpers.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoCollageBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartBorderHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.part.PartPhotoHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.resolution.IResolution;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageBaseHelper extends PhotoEditorBaseHelper {

	protected CollageEditorGLSV surfaceView;
	protected List splits;
	protected PartBorderHelper partBorderHelper;
	protected PartPhotoHelper partPhotoHelper;	

	protected IOperation curSplit;

	protected int templateIndex;

	protected static final int OP_TYPE_SPLIT = 101;
	protected static final int OP_TYPE_BORDER = 102;

	public PhotoCollageBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);		
		
		// With no input files the constructor stops here, leaving `templateIndex` at 0 and both
		// part helpers null.
		if(inputFiles.size() == 0) return;
		
		// The template index from the intent is optional, and `onSurfaceCreated` resets an
		// out-of-range value to 0.
		if (holder.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX")) {
			templateIndex = holder.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
		}
		createPartPhotoHelper();
		
		partBorderHelper = new PartBorderHelper(holder ,surfaceView);
	}

	protected void createPartPhotoHelper() {
		partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView,null,null);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		// A null argument selects the default view. A view passed in must be a
		// `CollageEditorGLSV`, or the cast below fails.
		if (surfaceView == null) surfaceView = new CollageEditorGLSV(activity, this);
		this.surfaceView = (CollageEditorGLSV) surfaceView;
		super.createSurfaceView(surfaceView);
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
		// Stays as this helper for a null overlay or an overlay of any other type.
		PartHelper selected = this;
		if (overlay != null) {
			if (overlay instanceof TextOverlay) {
				selected = partTextHelper;
			} else if (overlay instanceof PartOverlay) {
				// Photo parts show their menu every time, even when the photo helper is already
				// current, because the block below calls `showMenu` only when the helper changes.
				selected = partPhotoHelper;
				((PartPhotoHelper)selected).showMenu(overlay);
			} else if (overlay instanceof StickerOverlay) {
				selected = partStickerHelper;
			}
		}

		// The current helper receives the overlay before any switch happens.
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

		// Leave texture slots free for text
		if (inputFiles.size() > maxText - 3) {
			// For example, `maxText` 10 allows 7 photos, so 9 input files are cut to the first 7.
			inputFiles = inputFiles.subList(0, maxText - 3);
		}

		// Layouts are loaded for the trimmed count, so every grid matches the number of photos
		// that will be shown.
		splits = TemplateGenerator.loadGrids(inputFiles.size());
		// A layout is picked only when none is set yet, so a recreated surface keeps the user's
		// current layout.
		if (curSplit == null) {
			if (templateIndex >= splits.size()) templateIndex = 0;
			curSplit = (IOperation) splits.get(templateIndex);
			surfaceView.setLayout(curSplit);
		}

		super.onSurfaceCreated();

		int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232);
		surfaceView.updateBackground(bgColor);
	}

	@Override
	protected void onMenuClick(int idx) {
		IMenu menu = (IMenu) menus.get(idx);
		// Every command first closes the open modal. The layout case then closes it again with a
		// listener, so the grid opens only after the animation ends.
		dismissViewModal();

		switch (menu.getCmd()) {
		case OP_TYPE_SPLIT:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = splits;
					curOpIndex = splits.indexOf(curSplit);
					showOperationGrid(OP_TYPE_SPLIT);
				}
			});
			break;
		case OP_TYPE_BORDER:
			
			// The border helper replaces the current one only after the current one has run
			// `onLeave`.
			if(curPartHelper != null) curPartHelper.onLeave();
			curPartHelper = partBorderHelper;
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
		menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_SPLIT));
		menus.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
		// Command 5 is neither of the two local commands, so `onMenuClick` passes it to the
		// superclass.
		menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
		return menus;
	}

	@Override
	protected void onOperationClick(int idx) {
		curOpIndex = idx;
		updateSelectedOp(false);

		IOperation op = (IOperation) curOps.get(idx);
		// Type 3 changes the aspect ratio, and the layout type applies the new grid, rebuilds the
		// overlays, resets their positions and redraws. Other types are ignored, since there is no
		// superclass call.
		switch (curOpType) {
		case 3:
			float ratio = ((IResolution) op).getWHRatio();
			HelperUtils.adjustResolution(activity, surfaceView, ratio);
			break;
		case OP_TYPE_SPLIT:
			curSplit = (IOperation) curOps.get(idx);
			surfaceView.setLayout(curSplit);
			surfaceView.updateOverlays();
			surfaceView.resetPos();
			surfaceView.requestRender();
			break;
		}
	}

	public boolean isEmpty() {
		return surfaceView.isScreenEmpty();
	}

	public void addImages(String[] images) {
		surfaceView.fillImageForEmptyOverlays(images);
	}

	public int getNumOfEmptyOverlays() {
		return surfaceView.getNumOfEmptyOverlays();
	}

	@Override
	public void changeOrAddImage(File file) {
		if (file != null) {
			surfaceView.updateCurrentOverlay(file);
		}
	}

	@Override
	public void randomOperations() {
		// Only layouts are randomized here, and the background is picked below.
		IOperation operation = getRandomOperation(new List[] { splits });

		curSplit = operation;

		surfaceView.setLayout(curSplit);
		surfaceView.updateOverlays();
		surfaceView.resetPos();

		// Background is either a random pattern index or a random RGB colour
		int bgColor = 0;
		// Both branches have even odds, since `(int)(random * 2)` is 0 or 1.
		if ((int) (Math.random() * 2) == 1) {
			// Pattern values start at 16777216 (2^24). For example, with 5 patterns this branch
			// yields 16777216 to 16777220, above every 24-bit colour.
			bgColor = (int) (Math.random() * partBorderHelper.getPatternSize()) + 16777216;
		} else {
			Random random = new Random();
			int bg = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
			// Masking off the alpha keeps the value below 16777216, so it cannot collide with a
			// pattern value.
			bgColor = bg & 0xFFFFFF;
		}
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", bgColor);
		surfaceView.updateBackground(bgColor);

		surfaceView.requestRender();	
	}

	@Override
	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
		surfaceView.setCurIndex(-1);
		surfaceView.requestRender();	
	}

	@Override
	protected int getMenuBgColor() {
		return R.color.Col_top;
	}
}

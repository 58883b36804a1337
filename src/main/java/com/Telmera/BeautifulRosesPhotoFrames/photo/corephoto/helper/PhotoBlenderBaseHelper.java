/*
 * Runs the blender editor on a BlenderEditorGLSV surface, where the chosen blend operation is
 * combined with the inherited effect and frame and sent to the surface as one operation array. The
 * blend menu opens the list of five blenders with a two-slider panel above it for the split and
 * blur values; effect, frame and text menus are left to the base class. The starting blender comes
 * from the PREF_BLENDER_ID preference, and picks made in the blend list update curBlender before
 * the base class handles the click. Half-effect preview is turned off for this editor.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.BlenderEditorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderMerge;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRC2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRR2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PhotoBlenderBaseHelper extends PhotoEditorBaseHelper {
	/**
	 * Command code of the blend menu; the effect and frame menus use codes 1 and 2, handled by the
	 * base class.
	 */
	private static final int OP_TYPE_BLEND = 101;

	/**
	 * Field initializers run after the super constructor returns and before the rest of this
	 * constructor, so the list is filled when the starting blender is picked.
	 */
	private List blenders = loadBlenders();
	private IOperation curBlender;

	public PhotoBlenderBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);

		int blenderId = (int) CfManager.getInstantce().getPrefValue("PREF_BLENDER_ID", 1);
		// A stored index past the end falls back to 1, e.g. 7 with five blenders selects
		// BlenderRepeatUD2.
		blenderId = (blenderId < blenders.size()) ? (blenderId) : (1);
		curBlender = (IOperation) blenders.get(blenderId);

		// Half-effect preview is not used in this editor
		enableHalfEffect = false;
		halfEffect = false;
	}

	/**
	 * Seeds the split slider as value * 100 and the blur slider as value * 200, e.g. blur 0.25
	 * shows as 50; listeners are attached after seeding so no values are pushed back.
	 */
	private View createDoubleRange() {
		View doubleRange = activity.getLayoutInflater().inflate(R.layout.part_operations_double_range, null);

		SeekBar sb1 = (SeekBar) doubleRange.findViewById(R.id.operation_sb1);
		SeekBar sb2 = (SeekBar) doubleRange.findViewById(R.id.operation_sb2);

		sb1.setProgress((int) (surfaceView.getSplitV() * 100));
		sb2.setProgress((int) (((BlenderEditorGLSV) surfaceView).getBlurV() * 200));

		sb1.setOnSeekBarChangeListener(seekBarChangeListener);
		sb2.setOnSeekBarChangeListener(seekBarChangeListener);

		return doubleRange;
	}

	/**
	 * Inverts the seeding scale and requests a render after each change, e.g. blur slider at 50
	 * sets 0.25.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			int viewId = seekBar.getId();

			if (viewId == R.id.operation_sb1) {
				surfaceView.setSplitV((float) progress / 100.0f);
				surfaceView.requestRender();
			}

			if (viewId == R.id.operation_sb2) {
				((BlenderEditorGLSV) surfaceView).setBlurV((float) progress / 200.0f);
				surfaceView.requestRender();
			}
		}
	};

	@Override
	protected View createOperationView(View operationList) {
		// Only the blend list gets the combined panel, with the sliders above the shared
		// operationsScrollView; other types use the base layout.
		if (curOpType == OP_TYPE_BLEND) {
			LinearLayout blendLayout = new LinearLayout(activity);
			blendLayout.setGravity(Gravity.CENTER);
			blendLayout.setOrientation(LinearLayout.VERTICAL);
			blendLayout.addView(createDoubleRange(), hLayoutParams);
			blendLayout.addView(operationsScrollView, hLayoutParams);
			blendLayout.setBackgroundDrawable(operationViewBg);
			blendLayout.setPadding(10, 20, 10, 10);

			return blendLayout;
		} else {
			return super.createOperationView(operationList);
		}
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV sv) {
		surfaceView = (sv == null) ? (new BlenderEditorGLSV(activity, this)) : (sv);
	}

	// This is to load the menus for the editor panel
	@Override
	protected List loadMenus() {

		List l = new ArrayList();

		l.add(new Menu(activity.getString(R.string.editor_blender_name), "thumbs/menus/menu_blender.png", null, OP_TYPE_BLEND));
		l.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
		l.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));

		return l;
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu m = (IMenu) menus.get(position);
		int cmd = m.getCmd();

		if (cmd == OP_TYPE_BLEND) {
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animator) {
					// The blender list and the current blender's position are set before
					// showOperationList, which works on curOps and curOpIndex.
					curOps = blenders;
					curOpIndex = blenders.indexOf(curBlender);
					showOperationList(OP_TYPE_BLEND);
				}});
		} else {
			super.onMenuClick(position);
		}
	}

	// Invoke when user click on one operation
	@Override
	protected void onOperationClick(int position) {
		IOperation op = (IOperation) curOps.get(position);

		// The pick is stored as the blender only while the blend list is open, so effect or frame
		// picks leave curBlender unchanged.
		if (curOpType == OP_TYPE_BLEND) {
			curBlender = op;
		}

		super.onOperationClick(position);
	}

	public void onSurfaceCreated() {
		super.onSurfaceCreated();

		// Insert the text menu before the last entry when the surface supports enough texts
		List l = loadMenus();
		// Inserts the text menu (command 5) at index l.size() - 1, i.e. 2 for three loaded menus,
		// only when the surface allows more than 8 texts and menus holds exactly one entry more
		// than loadMenus; after insertion the sizes no longer match, so later calls do not add it
		// again.
		if (l.size() > 0 && surfaceView.getMaxNumOfText() > 8 && menus.size() == l.size() + 1) {
			menus.add(l.size() - 1, new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
			curOps = menus;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					showMenuList();
				}});
		}

		// Sends the current blender, effect and frame to the surface each time it is created.
		updateOperations();
	}

	public void updateOperations() {
		surfaceView.setOperation(new IOperation[] { this.curBlender, this.curEffect, this.curFrame });
	}

	private List loadBlenders() {
		List l = new ArrayList();

		l.add(new BlenderRepeatLR2());
		l.add(new BlenderRepeatUD2());
		l.add(new BlenderRC2());
		l.add(new BlenderRR2());
		l.add(new BlenderMerge());

		return l;
	}
}

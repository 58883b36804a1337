/*
 * Editor counterpart of the mirror camera helper. It adds a mirror menu to the photo editor,
 * replaces the surface view with a MirrorGLSV, and restores the chosen mirror and the half-effect
 * flag from the same preference keys the camera helper writes. The mirror and effect menu commands
 * swap curOps to the matching list after the modal closes and open a grid or a list, and other
 * commands go to the base helper. updateOperations rebuilds the operation array once the surface
 * is created and after each half-effect change, and picks from the mirror grid update curMirror
 * and store its index.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.MirrorGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.AbstractMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.DUMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.IMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.LRMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.LuRd;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.M1;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.R41;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.R42;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.R43;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.R44;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RLMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.Repeat16;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.Repeat4;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.Repeat61;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.Repeat62;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.Repeat9;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RepeatH3;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RepeatH4;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RepeatLR2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RepeatUD2;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RepeatV3;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.RepeatV4;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.UDMirror;
import com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.surface.operation.mirror.UlDr;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MirrorEditorHelper extends PhotoEditorBaseHelper {

	/**
	 * Built once in the constructor; the menu handler and the grid pick both index into this same
	 * list.
	 */
	private List mirrors;
	/**
	 * Starts as the mirror at the saved index and is replaced by each pick from the mirror grid.
	 */
	private IOperation curMirror;

	private static final int OP_TYPE_MIRROR = 101;

	public MirrorEditorHelper(EditorBaseActivityHolder holder) {
		super(holder);

		enableHalfEffect = true;

		// Load operations
		mirrors = loadMirrors();

		// Get shared preference
		int sMirrorIdx = CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID",
				1);
		// The saved index is used without a range check. It is written by either helper from the
		// same 22-entry order, so it selects the same mirror in both.
		curMirror = (IOperation) mirrors.get(sMirrorIdx);

		// Get shared preference
		halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", true);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV glsv) {
		// The view passed in is discarded, and a MirrorGLSV built for this helper goes to the base
		// class instead.
		super.createSurfaceView(new MirrorGLSV(activity, this));
	}

	@Override
	protected List loadMenus() {
		// The command values are 101 for mirror, then 1, 2, 3 and 5. onMenuClick handles 101 and 1
		// itself and passes the rest to the base helper.
		List lst = new ArrayList();

		lst.add(new Menu(activity.getString(R.string.editor_mirror_name),
				"thumbs/menus/mirror.jpg", null, OP_TYPE_MIRROR));
		lst.add(new Menu(activity.getString(R.string.editor_common_effect),
				"thumbs/menus/menu_effect.png", null, 1));
		lst.add(new Menu(activity.getString(R.string.editor_common_frame),
				"thumbs/menus/menu_frame.png", null, 2));
		lst.add(new Menu(activity.getString(R.string.editor_common_reso),
				"thumbs/menus/menu_reso.png", null, 3));
		lst.add(new Menu(activity.getString(R.string.editor_common_text),
				"thumbs/menus/menu_text.png", null, 5));
		

		return lst;
	}

	/**
	 * Uses the same order as MirrorCameraHelper.loadMirrors, so a stored PREF_MIRROR_ID means the
	 * same mirror in both. These entries get an index but are not flagged as camera mirrors.
	 */
	private List loadMirrors() {
		List ret = new ArrayList();
		ret.add(new M1());
		ret.add(new LRMirror());
		ret.add(new RLMirror());
		ret.add(new RepeatV3());
		ret.add(new RepeatH3());
		ret.add(new RepeatV4());
		ret.add(new RepeatH4());
		ret.add(new UDMirror());
		ret.add(new DUMirror());
		ret.add(new R41());
		ret.add(new R42());
		ret.add(new R43());
		ret.add(new R44());
		ret.add(new LuRd());
		ret.add(new UlDr());
		ret.add(new RepeatLR2());
		ret.add(new RepeatUD2());
		ret.add(new Repeat4());
		ret.add(new Repeat61());
		ret.add(new Repeat62());
		ret.add(new Repeat9());
		ret.add(new Repeat16());

		int index = 0;
		for (Object opObj : ret) {
			IMirror mirror = (IMirror) opObj;
			mirror.setIndex(index++);
		}

		return ret;
	}

	@Override
	public void updateOperations() {
		((AbstractMirror) curMirror).setHalfEffect(halfEffect);

		// When the flag is true, curEffect goes ahead of curMirror in the array; when it is false,
		// the mirror goes first. curFrame stays last in both cases.
		if (halfEffect) {
			surfaceView.setOperation(new IOperation[] { curEffect, curMirror,
					curFrame });
		} else {
			surfaceView.setOperation(new IOperation[] { curMirror, curEffect,
					curFrame });
		}
	}

	@Override
	protected void onMenuClick(int pos) {
		IMenu menu = (IMenu) menus.get(pos);

		switch (menu.getCmd()) {
		case OP_TYPE_MIRROR:
			// The list swap waits for onAnimationEnd, so the open modal is dismissed before the
			// mirror grid appears.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = mirrors;
					curOpIndex = mirrors.indexOf(curMirror);

					showOperationGrid(OP_TYPE_MIRROR);
				}
			});
			break;

		case 1:
			// Effects open as a list rather than a grid, and curOpIndex is where curEffect sits in
			// effects.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = effects;
					curOpIndex = effects.indexOf(curEffect);
					
					showOperationList(1);
				}
			});
			break;

		default:
			super.onMenuClick(pos);
			break;
		}
	}

	@Override
	protected void onOperationClick(int idx) {
		IOperation op = (IOperation) curOps.get(idx);

		// Only a mirror pick is recorded here; idx is a position in mirrors because the mirror
		// menu set curOps to it. The base handler runs for every type.
		switch (curOpType) {
		case OP_TYPE_MIRROR:
			curMirror = op;

			// Save
			CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", idx);
			break;
		}

		super.onOperationClick(idx);
	}

	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();

		// Pushes the mirror and flag restored in the constructor to the surface as soon as it is
		// created.
		updateOperations();
	}

	@Override
	protected void onHalfEffectChange(boolean halfEffect) {
		// The flag is stored under the same key the camera helper reads, so the two screens stay
		// in step.
		this.halfEffect = halfEffect;
		CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF", halfEffect);

		updateOperations();
	}
}

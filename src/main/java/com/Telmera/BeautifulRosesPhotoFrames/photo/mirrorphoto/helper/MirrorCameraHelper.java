/*
 * Adds mirror layouts to the live camera preview. The constructor builds 22 mirror operations and
 * restores the chosen mirror and the half-effect flag from preferences. Both are written back when
 * the user changes them. The right button opens the operation grid over the mirror list once the
 * current modal has animated away, and a pick from that grid sets curMirror. updateOperations puts
 * the effect, the mirror and the frame into the surface view in an order that depends on the
 * half-effect flag.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.CameraBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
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
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.CameraSettingsActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MirrorCameraHelper extends CameraBaseHelper {
	
	/**
	 * Set from mirrors in the constructor and replaced by each pick from the mirror grid.
	 */
	private IOperation curMirror;	
	protected List mirrors;
	
	private static final int OP_TYPE_MIRROR = 101;
	
	/**
	 * The order of the adds fixes each mirror's index, and that index is what PREF_MIRROR_ID
	 * stores. Reordering or inserting entries therefore changes which mirror a saved preference
	 * restores. Each call returns a new list, and every entry is given its list position as its
	 * index and is flagged as a camera mirror.
	 */
	public static List loadMirrors() {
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
			mirror.setIsCamera(true);
		}

		return ret;
	}

	public MirrorCameraHelper(CameraBaseActivity activity) {
		super(activity);

		enableHalfEffect = true;

		// load operation
		mirrors = loadMirrors();

		// get shared preference
		int sMirrorIdx = CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 1);
		// A saved index at or past the list size falls back to 1; for example, 30 with 22 mirrors
		// gives LRMirror.
		if (sMirrorIdx >= mirrors.size()) {
			sMirrorIdx = 1;
		}
		curMirror = (IOperation) mirrors.get(sMirrorIdx);

		// get shared preference
		halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", true);
	}

	@Override
	protected void goCameraSettings() {
		Intent intent = new Intent(activity, CameraSettingsActivity.class);
		intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
		activity.startActivity(intent);
	}

	@Override
	protected void goGallery(File targetFile) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", targetFile);
		activity.startActivity(intent);
	}
	
	@Override
	public void onBtnClick(int id) {
		if (id == R.id.camera_r1_btn) {
			// The list swap runs in onAnimationEnd, so the current modal is gone before the grid
			// opens.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Gives the grid the position of the active mirror in mirrors; curOps then
					// points at the same list that onOperationClick reads.
					curOpIndex = mirrors.indexOf(curMirror);
					curOps = mirrors;

					showOperationGrid(OP_TYPE_MIRROR);
				}
			});
		} else {
			super.onBtnClick(id);
		}
	}
	
	@Override
	protected void onHalfEffectChange(boolean halfEffect) {
		// The flag is stored under the same key that both mirror helpers read at startup, so the
		// camera and the editor share it.
		this.halfEffect = halfEffect;
		CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF",
				halfEffect);
		
		updateOperations();
	}
	
	@Override
	protected void onOperationClick(int idx) {
		IOperation op = (IOperation) curOps.get(idx);

		// Only the mirror type is handled here; the base handler still runs afterwards for every
		// type.
		switch (curOpType) {
		case OP_TYPE_MIRROR:
			curMirror = op;

			// save
			CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", idx);
			break;
		}

		super.onOperationClick(idx);
	}
	
	@Override
	public void updateOperations() {
		((AbstractMirror) curMirror).setHalfEffect(halfEffect);
		
		// When the flag is true, curEffect goes ahead of curMirror in the array; when it is false,
		// curMirror goes first. curFrame is last either way.
		if (halfEffect) {
			mSurfaceView.setOperation(new IOperation[] { curEffect, curMirror,
					curFrame });
		} else {
			mSurfaceView.setOperation(new IOperation[] { curMirror, curEffect,
					curFrame });
		}
	}
}

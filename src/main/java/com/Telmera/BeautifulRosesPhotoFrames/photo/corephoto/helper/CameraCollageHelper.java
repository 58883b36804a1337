/*
 * Runs a collage camera screen. It keeps a list of grid layouts, a list of background patterns and
 * the current grid, and sends the current effect and grid to the GL surface view. A button click
 * closes the open modal, and when the close animation ends it opens either the background menu
 * (type 8) or the grid picker. Config, slider and operation clicks save their values in CfManager
 * preferences and push them to the surface. The background is kept as one int: a 24-bit RGB
 * colour, or 0x1000000 plus a pattern index.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraSettingsActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.GalleryActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageCameraGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.OriginalOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CameraCollageHelper extends CameraBaseHelper {
	/**
	 * These op-type codes are compared with curOpType. 201 and 202 are the two sliders and 101 is
	 * the grid picker. The literals 7 (pattern picker) and 8 (background menu) are used the same
	 * way, so every code must differ from the others.
	 */
	private static final int TYPE_BG_BORDER_WIDTH = 201;
	private static final int TYPE_BG_BORDER_RADIUS = 202;
	private static final int OP_TYPE_GRID = 101;

	private List grids;
	private List patterns;
	private IOperation curGrid;

	public CameraCollageHelper(CameraBaseActivity a) {
		super(a);
		enableHalfEffect = false;

		grids = loadCollageOperations(true);
		// The default saved grid index is 27. An index at or past the list size falls back to 0,
		// so get() stays in range.
		int id = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
		if(id >= grids.size()){
			id = 0;
		}
		curGrid = (IOperation) grids.get(id);
		patterns = HelperUtils.loadPatterns(0);

		cameraMenuNames = a.getResources().getStringArray(R.array.collageCameraMenuList);
	}

	/**
	 * Appends the grids from TemplateGenerator for arguments 1 through 5, in that order. That
	 * order fixes what each saved grid index points to.
	 */
	private List loadCollageOperations(boolean checkHardware){
		ArrayList l = new ArrayList();
		for(int x = 1; x <= 5; x ++){
			l.addAll(TemplateGenerator.loadGrids(x));
		}
		return l;
	}

	@Override
	protected void capturePicture() {
		// The view change is posted to the UI thread, so capturePicture also works when it is
		// called from processImageReady.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
			}
		});
		mSurfaceView.requestToCapture();
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new CollageCameraGLSV(activity, this);
	}

	@Override
	protected void goCameraSettings() {
		Intent i = new Intent(activity, CameraSettingsActivity.class);
		i.putExtra("INTENT_CAMERA_SETTINGS", 2);
		activity.startActivity(i);
	}
	
	@Override
	protected void goGallery(File f) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", f);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResume(Camera c) {
		super.onActivityResume(c);
		((CollageCameraGLSV)mSurfaceView).resetIndex();
	}
	
	@Override
	public void onBtnClick(int id) {
		switch (id) {
		case R.id.camera_frame_btn:
			// The next menu opens in onAnimationEnd, so it only appears after the modal's close
			// animation has finished.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showConfigMenu(8);
				}
			});
			break;

		case R.id.camera_r1_btn:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The picker reads the shared fields curOps and curOpIndex, so both are set
					// before showOperationGrid runs.
					curOpIndex = grids.indexOf(curGrid);
					curOps = grids;
					showOperationGrid(OP_TYPE_GRID);
				}
			});
			break;
			
		default:
			super.onBtnClick(id);
			break;
		}
	}

	@Override
	protected void onColorChanged(int color) {
		// Addition binds tighter than &, so this only masks to the low 24 bits. For example,
		// 0xFF336699 becomes 0x336699. Plain colours then stay below 0x1000000 and cannot clash
		// with pattern codes.
		color = color + 0 & 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraGLSV)mSurfaceView).updateBackground(color);
	}
	
	@Override
	protected void onConfigClick(int index) {
		if(curOpType == 8){
			// The slider position is the stored width scaled into 0..1 against this 0 to 0.2
			// range. The default 0.02 gives 0.02 / 0.2 = 0.1.
			final float max = 0.2f, min = 0.0f;
			switch (index) {
			case 0:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						float maxP = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
						showOperationSb(TYPE_BG_BORDER_WIDTH, R.array.collageBorderWidth, new float[]{ (maxP - min) / (max - min) });
					}
				});
				break;
				
			case 1:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						showOperationSb(TYPE_BG_BORDER_RADIUS, R.array.collageBorderRadius, new float[]{ 
							(((CollageCameraGLSV) mSurfaceView).getBorderRadius() - min) / (max - min)
						});
					}
				});
				break;
				
			case 2:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						showColorPickDialog(0xffffff);
					}
				});
				break;
				
			case 3:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The patterns are shown under op type 7, which onOperationClick turns
						// into a pattern background code.
						curOps = patterns;
						showOperationGrid(7);
					}
				});
				break;
			}
		}else{
			super.onConfigClick(index);
		}
	}

	@Override
	protected void onOperationClick(int index) {
		if(curOpType == OP_TYPE_GRID){
			// Saving the index lets the constructor restore this grid next time.
			curGrid = (IOperation) grids.get(index);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", index);
			super.dismissViewModal();
		} else if(curOpType == 7){
			// pattern backgrounds are stored as 0x1000000 + pattern index
			int color = 0x1000000 + index;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
			((CollageCameraGLSV)mSurfaceView).updateBackground(color);
		}
		// The base handler runs after the local handling for every op type.
		super.onOperationClick(index);
	}

	@Override
	protected void onProgressChanged(float p) {
		if(curOpType == TYPE_BG_BORDER_WIDTH){
			// This reverses the slider scaling, so p = 0.5 gives a width of 0.1. updateBorderWidth
			// takes no argument, so the preference is written before it is called.
			p = p * 0.2f;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", p);
			Utils.printLog("CameraBaseHelper", p + "");
			((CollageCameraGLSV)mSurfaceView).updateBorderWidth();
			mSurfaceView.requestRender();
		} else if(curOpType == TYPE_BG_BORDER_RADIUS){
			// The radius uses the same 0 to 0.2 mapping. It is set on the surface and also saved.
			p = 0.0f + p * 0.2f;
			((CollageCameraGLSV)mSurfaceView).setBorderRadius(p);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", p);
		}
	}
	
	@Override
	public void onSurfaceCreated() {
		// With a text limit of 8 or less, the effect list is cut down to a single
		// OriginalOperation and the grids are reloaded.
		if(mSurfaceView.getMaxNumOfText() <= 8){
			effects = new ArrayList();
			effects.add(new OriginalOperation(""));

			curEffect = (IOperation) effects.get(0);
			grids = loadCollageOperations(false);
		}

		// The effect and grid are pushed before the background is set. The default 0x01000010 is
		// pattern index 16 under the 0x1000000 + index encoding.
		updateOperations();

		// update background color
		int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x01000010);

		((CollageCameraGLSV) mSurfaceView).updateBackground(bgColor);
	}

	@Override
	protected void processImageReady(Bitmap b) {
		// A null bitmap skips saving. If PREF_CAPTURE_N is on (default true), it may pick a random
		// effect and then captures again.
		if (b == null) {
			hideBusyLayer();
			
			if(CfManager.getInstantce().getPrefValue("PREF_CAPTURE_N", true)){
				if(CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", false)){
					if(effects.size() > 0)
						curEffect = (IOperation) getRandomOperation(effects);
					updateOperations();
				}
				
				capturePicture();
			}
			return;
		}
		// The base class handles a real bitmap, and then the surface index is reset.
		super.processImageReady(b);
		
		((CollageCameraGLSV) mSurfaceView).resetIndex();
	}

	@Override
	public void randomOperations() {
		dismissViewModal();
		if(CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", false)
			&& effects.size() > 0)
			curEffect = (IOperation) getRandomOperation(effects);

		curGrid = (IOperation)getRandomOperation(grids);

		// randomize background
		
		int color;
		// (int)(2 * random) is 0 or 1 with about equal odds. So half the time a pattern index from
		// 0 to size-1 is chosen, and otherwise a random RGB colour masked to 24 bits.
		if((int)(2 * (Math.random())) == 1){
			color = 0x1000000 + (int)(Math.random() * patterns.size());
		}else{
			Random rnd = new Random();
			color = (Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)) + 0) & 0xffffff;
		}
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraGLSV) mSurfaceView).updateBackground(color);
		super.randomOperations();
	}

	@Override
	public void updateOperations() {
		// The array order is fixed: effect first, then grid.
		mSurfaceView.setOperation(new IOperation[] {curEffect, curGrid});
	}
}

/*
 * Runs a curve-based collage camera screen. It keeps curve layouts loaded by
 * TemplateGenerator.loadAllCurves(5), a pattern list and the current curve. The curve goes to the
 * surface through setCollage on selection, on surface size change and on randomize, while
 * setOperation gets only the effect. Menus open straight away, with no wait for a close animation.
 * processImageReady saves the captured image itself, and then either opens the gallery or returns
 * the file to the caller. Preference keys are the same as the grid collage helper's, so both read
 * the same saved index and background.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.CameraBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.TemplateGenerator;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.CollageCameraSGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect.NoEffect;

import java.io.File;
import java.util.List;
import java.util.Random;

public class CameraCollageSHelper extends CameraBaseHelper{
	private static final int TYPE_BG_BORDER_WIDTH = 201;
	/**
	 * Here 101 stands for the curve picker.
	 */
	private static final int OP_TYPE_CURVE = 101;

	private List layouts, patterns;
	private IOperation curCurve;

	public CameraCollageSHelper(CameraBaseActivity a) {
		super(a);

		layouts = TemplateGenerator.loadAllCurves(5);
		// The grid helper uses the same preference key, but here it indexes a different list. An
		// out-of-range value is reset to 0.
		int id = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
		if(id >= layouts.size())
			id = 0;
		curCurve = (IOperation) layouts.get(id);
		patterns = HelperUtils.loadPatterns(0);
		cameraMenuNames = a.getResources().getStringArray(R.array.collageCameraMenuList);
	}

	@Override
	protected void capturePicture() {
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
		mSurfaceView = new CollageCameraSGLSV(activity, this);
	}

	@Override
	public void onActivityResume(Camera c) {
		super.onActivityResume(c);
		((CollageCameraSGLSV)mSurfaceView).resetIndex();
	}

	@Override
	public void onBtnClick(int id) {
		switch (id) {
		case R.id.camera_frame_btn:
			super.showConfigMenu(8);
			break;

		case R.id.camera_r1_btn:
			// The shared fields curOps and curOpIndex are set before the picker opens because it
			// reads them.
			curOpIndex = layouts.indexOf(curCurve);
			curOps = layouts;
			super.showOperationGrid(OP_TYPE_CURVE);
			break;
			
		default:
			super.onBtnClick(id);
			break;
		}
	}

	@Override
	protected void onColorChanged(int color) {
		// Keeps only the low 24 bits, so a plain colour never reaches the 0x1000000 pattern range.
		color = color + 0 & 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraSGLSV)mSurfaceView).updateBackground(color);
	}
	
	@Override
	protected void onConfigClick(int index) {
		if(curOpType == 8){
			final float max = 0.2f, min = 0.0f;
			switch (index) {
			case 0:
				// The stored width is normalised against 0 to 0.2. The default 0.02 gives a slider
				// position of 0.1. Index 1 has no case here and does nothing.
				float maxP = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
				super.showOperationSb(TYPE_BG_BORDER_WIDTH, R.array.collageBorderWidth, new float[]{ (maxP - min) / (max - min) });
				break;
				
			case 2:
				super.dismissViewModal();
				super.showColorPickDialog(0xffffff);
				break;
				
			case 3:
				curOps = patterns;
				// Patterns are shown as a list under op type 7.
				super.showOperationList(7);
				break;
			}
		}else{
			super.onConfigClick(index);
		}
	}

	@Override
	protected void onOperationClick(int index) {
		if(curOpType == OP_TYPE_CURVE){
			// The curve is applied right away through setCollage, so every layout entry must be an
			// ICurve.
			curCurve = (IOperation) layouts.get(index);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", index);
			((CollageCameraSGLSV)mSurfaceView).setCollage((ICurve) curCurve);
			super.dismissViewModal();
		} else if(curOpType == 7){
			// pattern backgrounds are stored as 0x1000000 + pattern index
			int color = 0x1000000 + index;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
			((CollageCameraSGLSV)mSurfaceView).updateBackground(color);
		}
		super.onOperationClick(index);
	}

	@Override
	protected void onProgressChanged(float p) {
		if(curOpType == TYPE_BG_BORDER_WIDTH){
			// Maps slider 0..1 to a width of 0..0.2, so 0.25 gives 0.05. The preference is saved
			// before updateBorderWidth, which takes no argument.
			p = p * 0.2f;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", p);
			((CollageCameraSGLSV)mSurfaceView).updateBorderWidth();
		}
	}
	
	/**
	 * Reapplies the current curve on every surface size change.
	 */
	@Override
	public void onSurfaceChanged(int w, int h) {
		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
	}
	
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		
		// update background color
		int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x00547A00);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(bgColor);
		
		// This goes with updateOperations forcing NoEffect: with a text limit of 8 or less, the
		// effect button is hidden on the UI thread.
		if(mSurfaceView.getMaxNumOfText() <= 8){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.findViewById(R.id.camera_effect_btn).setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	
	@Override
	protected void processImageReady(final Bitmap b) {
		try {
			if (b == null) {
				hideBusyLayer();
				
				if(CfManager.getInstantce().getPrefValue("PREF_CAPTURE_N", true)){
					// Here random effect defaults to true. The index runs from 0 to 16, so effects
					// needs at least 17 entries or get() throws into the catch below.
					if(CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", true)){
						if(effects.size() > 0){
							int index = (int)(Math.random() * 17);
							curEffect = (IOperation)effects.get(index);
						}
						updateOperations();
					}
					
					capturePicture();
				}
				return;
			}
			
			// The bitmap is rotated to match the activity's orientation before it is written to
			// outputFile.
			Bitmap b2 = AppUtils.rotateImageIfRequired(b, activity.getOrientation());
			AppUtils.getInstantce().copyImageToFile(b2, outputFile);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}
			});
			
			// In both branches outputFile gets a new timestamped name, so the next capture never
			// overwrites this one. When doneToFinish is set, the file is returned as the result
			// and the activity closes.
			if (!doneToFinish) {
				if(CfManager.getInstantce().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true)){
					goGallery(outputFile);
					outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
				}else{
					outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra("INTENT_FILE", outputFile);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}

			((CollageCameraSGLSV) mSurfaceView).resetIndex();
		} catch (Exception e) {
			// Any failure is logged and the busy layer is still hidden on the UI thread.
			Log.e("CameraCollageSHelper", "processImageReady failed", e);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}
			});
		}
	}

	@Override
	public void randomOperations() {
		// randomize background
		int color;
		// There is a roughly even chance of a pattern index from 0 to size-1 or a random 24-bit
		// RGB colour.
		if((int)(2 * (Math.random())) == 1){
			color = 0x1000000 + (int)(Math.random() * patterns.size());
		}else{
			Random rnd = new Random();
			color = (Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)) + 0) & 0xffffff;
		}
			
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(color);
		
		curCurve = (IOperation) getRandomOperation(layouts);

		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
	}

	@Override
	public void updateOperations() {
		// With a text limit of 8 or less, the effect is forced to NoEffect. The curve is applied
		// separately through setCollage.
		if(mSurfaceView.getMaxNumOfText() <= 8)
			curEffect = new NoEffect();
		
		mSurfaceView.setOperation(new IOperation[] {curEffect});
	}
}

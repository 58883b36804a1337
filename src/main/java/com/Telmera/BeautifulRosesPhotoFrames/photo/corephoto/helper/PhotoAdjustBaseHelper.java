/*
 * Runs the adjust panel of the photo editor on an AdjustBaseGLSV surface, offering contrast,
 * brightness, saturation, vignette and RGB-shift entries. Each menu click dismisses the current
 * modal and opens a slider for that setting once the dismiss animation ends, seeding the slider
 * from the surface's current value. The command of the opened slider is kept in curOpType, which
 * onProgressChanged uses to pick the parameter to set, always followed by updateOverlay to redraw.
 * The RGB panel instead uses its own listener with three sliders. Surface, input files and layout
 * containers are inherited from PhotoEditorBaseHelper.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.AdjustBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.IMenu;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.menu.Menu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PhotoAdjustBaseHelper extends PhotoEditorBaseHelper {
	/**
	 * Shared by the three RGB sliders: maps progress 0..100 linearly to a shift of -1..1 and picks
	 * the channel by view id, e.g. 75 gives 0.75 * 2 - 1 = 0.5, 50 gives 0 and 0 gives -1.
	 */
	private SeekBar.OnSeekBarChangeListener rgbSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			int viewId = seekBar.getId();
			float shift = (float) progress / 100.0f * 2.0f - 1.0f;

			// An id matching none of the three channels still falls through to updateOverlay.
			if (viewId == R.id.redshift_operation_sb) {
				((AdjustBaseGLSV) surfaceView).setRedShift(shift);
			} else if (viewId == R.id.greenshift_operation_sb) {
				((AdjustBaseGLSV) surfaceView).setGreenShift(shift);
			} else if (viewId == R.id.blueshift_operation_sb) {
				((AdjustBaseGLSV) surfaceView).setBlueShift(shift);
			}

			((AdjustBaseGLSV) surfaceView).updateOverlay();
		}
	};

	/**
	 * Command codes carried by each Menu and stored in curOpType; they must match the cases in
	 * onMenuClick and onProgressChanged.
	 */
	private static final int OP_TYPE_CONTRAST = 101;
	private static final int OP_TYPE_BRIGHTNESS = 102;
	private static final int OP_TYPE_SATURATION = 103;
	private static final int OP_TYPE_EXPOSURE = 104;
	private static final int OP_TYPE_WARMTH = 105;
	private static final int OP_TYPE_VIGNETTE = 106;
	private static final int OP_TYPE_RGBSHIFT = 107;
	
	public PhotoAdjustBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	/**
	 * Inflates the RGB panel, adds it to operationsLl and records it in curTempView, then seeds
	 * each slider with the inverse of the listener mapping, e.g. a shift of 0.5 gives (1.5 / 2) *
	 * 100 = 75.
	 */
	private void showRGBShiftOperationSb() {
		curOpType = OP_TYPE_RGBSHIFT;
		
		View operationView = activity.getLayoutInflater().inflate(R.layout.part_operations_rgbshift_range, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(10, 10, 10, 10);

		operationView.setBackgroundDrawable(operationViewBg);
		operationView.setPadding(10, 20, 10, 10);

		operationsLl.addView(operationView, params);
		curTempView = operationView;

		SeekBar sb1 = (SeekBar) operationView.findViewById(R.id.redshift_operation_sb);
		SeekBar sb2 = (SeekBar) operationView.findViewById(R.id.greenshift_operation_sb);
		SeekBar sb3 = (SeekBar) operationView.findViewById(R.id.blueshift_operation_sb);

		float redshift = ((AdjustBaseGLSV) surfaceView).getRedShift();
		float greenshift = ((AdjustBaseGLSV) surfaceView).getGreenShift();
		float blueshift = ((AdjustBaseGLSV) surfaceView).getBlueShift();

		// Progress is set before the listeners are attached, so seeding does not push values back
		// to the surface.
		sb1.setProgress((int) ((redshift + 1.0f) / 2.0f * 100.0f));
		sb2.setProgress((int) ((greenshift + 1.0f) / 2.0f * 100.0f));
		sb3.setProgress((int) ((blueshift + 1.0f) / 2.0f * 100.0f));

		sb1.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
		sb2.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
		sb3.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
	}
	
	@Override
	protected void createSurfaceView(EditorBaseGLSV sv) {
		// A surface passed in is reused, otherwise a new AdjustBaseGLSV bound to this helper is
		// made; every other method casts surfaceView to AdjustBaseGLSV, so a passed surface of
		// another type would throw ClassCastException.
		surfaceView = (sv == null) ? (new AdjustBaseGLSV(activity, this)) : (sv);
	}

	// This is to load the menus for the editor panel
	@Override
	protected List loadMenus() {
		// List order is the menu order; onMenuClick looks entries up by position.
		List l = new ArrayList();

		l.add(new Menu(activity.getString(R.string.editor_adjust_contrast), "thumbs/menus/adjust_contrast.png", null, OP_TYPE_CONTRAST));
		l.add(new Menu(activity.getString(R.string.editor_adjust_brightness), "thumbs/menus/adjust_brightness.png", null, OP_TYPE_BRIGHTNESS));
		l.add(new Menu(activity.getString(R.string.editor_adjust_saturation), "thumbs/menus/adjust_saturation.png", null, OP_TYPE_SATURATION));
		l.add(new Menu(activity.getString(R.string.editor_adjust_vignette), "thumbs/menus/adjust_vignette.png", null, OP_TYPE_VIGNETTE));
		l.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/adjust_rgb.png", null, OP_TYPE_RGBSHIFT));

		return l;
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu m = (IMenu) menus.get(position);
		int cmd = m.getCmd();

		// Each slider opens only after the dismiss animation ends, and its start value inverts the
		// mapping in onProgressChanged, e.g. contrast 1.2 shows as 0.6 and brightness 0.7 shows as
		// 0.2.
		switch (cmd) {
		case OP_TYPE_CONTRAST:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animator) {
					showOperationSb(OP_TYPE_CONTRAST, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getContrast() / 2.0f });
				}});
			break;
		case OP_TYPE_BRIGHTNESS:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animator) {
					showOperationSb(OP_TYPE_BRIGHTNESS, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getBrightness() - 0.5f });
				}});
			break;
		case OP_TYPE_SATURATION:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animator) {
					showOperationSb(OP_TYPE_SATURATION, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getSaturation() / 2.0f });
				}});
			break;
		case OP_TYPE_VIGNETTE:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animator) {
					showOperationSb(OP_TYPE_VIGNETTE, R.array.adjustV, new float[] { ((AdjustBaseGLSV) surfaceView).getVignette() });
				}});
			break;
		case OP_TYPE_RGBSHIFT:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animator) {
					showRGBShiftOperationSb();
				}});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Slider values map to surface parameters per command: contrast and saturation are doubled
		// and brightness is offset by 0.5, e.g. 0.3 gives contrast 0.6 and brightness 0.8.
		switch (curOpType) {
			case OP_TYPE_CONTRAST:
				((AdjustBaseGLSV) surfaceView).setContrast(progress * 2.0f);
				break;
			case OP_TYPE_BRIGHTNESS:
				((AdjustBaseGLSV) surfaceView).setBrightness(progress + 0.5f);
				break;
			case OP_TYPE_SATURATION:
				((AdjustBaseGLSV) surfaceView).setSaturation(progress * 2);
				break;
			case OP_TYPE_VIGNETTE:
				((AdjustBaseGLSV) surfaceView).setVignette(progress);
				break;
			case OP_TYPE_RGBSHIFT:
				((AdjustBaseGLSV) surfaceView).setRedShift(progress);
				break;
			default:
				break;
		}

		((AdjustBaseGLSV) surfaceView).updateOverlay();
	}

	/**
	 * isFilesPopulated makes the input files be added as overlays only on the first surface
	 * creation, so a recreated surface does not get duplicates.
	 */
	public void onSurfaceCreated() {
		showBusyLayer();
		if (!isFilesPopulated) {
			surfaceView.addOverlays((File[]) inputFiles.toArray(new File[0]));
			isFilesPopulated = true;
		}
	}
	
	/**
	 * Decodes only the header of the first input file to get its aspect ratio without loading
	 * pixels, e.g. 4000x3000 gives 1.333; no files or a failed decode (zero size) falls back to a
	 * ratio of 1.
	 */
	public void onViewReady() {
		final float fWhRatio;
		float wf = 1.0f, hf = 1.0f;
		
		if (inputFiles != null && inputFiles.size() > 0) {
			File file = (File) inputFiles.get(0);
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		
			wf = (float) options.outWidth;
			hf = (float) options.outHeight;
						
			if (wf == 0.0f || hf == 0.0f) {
				wf = hf = 1.0f;
			}
		}
		
		fWhRatio = wf / hf;
		
		// The resolution change is posted with runOnUiThread, so it runs on the UI thread
		// whichever thread calls onViewReady.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				HelperUtils.adjustResolution(activity, surfaceView, fWhRatio);
			}});
	}

	/**
	 * Closes any open panel, restores the surface's default parameters and redraws; any exception
	 * on the way is discarded.
	 */
	public void resetParams() {
		try {
			dismissViewModal();
			((AdjustBaseGLSV) surfaceView).resetParams();
			((AdjustBaseGLSV) surfaceView).updateOverlay();
		} catch (Exception e) {}
	}
}

/*
 * Holds colour-adjustment parameters for an editor surface and hands them to an AdjustOverlay on
 * request. Setters only store values; nothing reaches the overlay until updateOverlay copies all
 * seven to the current overlay and requests a render. Callers can therefore set any number of
 * values and then call updateOverlay once. addOverlays must have run on the GL thread first, since
 * it is what makes the current overlay an AdjustOverlay.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.AdjustOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;

import java.io.File;

public class AdjustBaseGLSV extends EditorBaseGLSV {
	private static final String TAG = "AdjustBaseGLSV";

	private  float contrast;
	private  float saturation;
	private  float brightness;
	private  float vignette;
	private  float redShift;
	private  float greenShift;
	private  float blueShift;


	public AdjustBaseGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);

		resetParams();
	}

	@Override
	public void addOverlays(final File[] files) {
		// Overlay creation is queued to run on the renderer thread, after events queued earlier,
		// and uses the surface size at that moment.
		queueEvent(new Runnable(){
			@Override
			public void run() {
				// Init Overlays
				if (files != null) {
					int length = files.length;
					for (int i = 0; i < length; i++){
						// Each overlay's last argument is its position in the list, taken before
						// the add.
						AdjustOverlay overlay = new AdjustOverlay(files[i].getAbsolutePath(), (int)surWidth, (int)surHeight, overlays.size());
						overlays.add(overlay);
					}
					// The first overlay becomes current; a null array leaves the list and the
					// current overlay unchanged.
					if (!overlays.isEmpty())
						curOverlay = (OpenGLOverlay) overlays.get(0);
				}
			}
		});
	}

	@Override
	public boolean isSquare() {
		return false;
	}

	public float getBlueShift() {
		return blueShift;
	}

	public float getBrightness() {
		return brightness;
	}

	public float getContrast() {
		return contrast;
	}

	public float getGreenShift() {
		return greenShift;
	}

	public float getRedShift() {
		return redShift;
	}

	public float getSaturation() {
		return saturation;
	}

	public float getVignette() {
		return vignette;
	}

	/**
	 * Logs the previous values, then restores neutral ones: brightness, contrast and saturation go
	 * to 1, and vignette and the three colour shifts go to 0. When called from the constructor,
	 * the log shows the field defaults of 0.
	 */
	public void resetParams(){
		Utils.printLog(TAG, " Adjust Parameters1: contrast:" + contrast + " brightness:" + brightness + " saturation:" + saturation + " vignette:" + vignette);
		Utils.printLog(TAG, " Adjust Parameters2: redshift:" + redShift + " greenshift:" + greenShift + " blueshift:" + blueShift);
		brightness 		= 1;
		contrast 		= 1;
		saturation 		= 1;
		vignette 		= 0;
		redShift		= 0;
		greenShift		= 0;
		blueShift		= 0;
	}

	public void setBlueShift(float shift) {
		this.blueShift = shift;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	public void setGreenShift(float shift) {
		this.greenShift = shift;
	}

	public void setRedShift(float shift) {
		this.redShift = shift;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public void setVignette(float vignette) {
		this.vignette = vignette;
	}

	/**
	 * Passes values in the order brightness, contrast, saturation, vignette, red, green, blue; the
	 * cast fails if the current overlay is not an AdjustOverlay.
	 */
	public void updateOverlay() {
		((AdjustOverlay) curOverlay).setParams(brightness, contrast, saturation, vignette, redShift, greenShift, blueShift);
		requestRender();
	}
}

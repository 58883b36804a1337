/*
 * Camera-related accessors layered on the editor holder; as shown, each getter returns null and
 * setCamera does nothing with its argument.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder;

import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;

public class CameraBaseActivityHolder extends EditorBaseActivityHolder {
	public Camera getCamera() {
		return null;
	}

	public void setCamera(Camera camera) {
	}

	public View getActionBarView() {
		return null;
	}

	public SeekBar getZoomSb() {
		return null;
	}

}

/*
 * Draws the live camera feed through a BlenderOverlay. Each frame it feeds the overlay the fill
 * offsets from computeFillRatio and a horizontal and vertical step derived from splitV.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.BlenderOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BlenderCameraGLSV extends CameraGLSV {

	public BlenderCameraGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);

		splitV = 0.2f;
	}


	@Override
	protected void drawFrame() {
		float[] mtx=new float[16];

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// Latches the newest camera frame into the texture before the overlay draws it.
		surface.updateTexImage();
		surface.getTransformMatrix(mtx);

		// Prepare
		computeFillRatio(); // compute offset and fill ratio

		// Render
		curOverlay.setSX(sX);
		curOverlay.setSY(sY);
		curOverlay.setFH(fH);
		curOverlay.setFW(fW);
		((BlenderOverlay)curOverlay).setDeltaH(splitV * 30/surWidth);
		((BlenderOverlay)curOverlay).setDeltaV(splitV * 30/surHeight);
		curOverlay.draw();

	}
	
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// The overlay is created before super.onSurfaceCreated, so it already exists when the
		// parent setup runs.
		curOverlay = new BlenderOverlay();
		super.onSurfaceCreated(unused, config);
	}
}

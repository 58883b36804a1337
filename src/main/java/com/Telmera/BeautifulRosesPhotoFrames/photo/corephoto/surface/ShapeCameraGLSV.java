/*
 * Draws the live camera preview through a shape overlay. Each frame it takes the newest camera
 * image, pushes the base class's fill values and the split value into the overlay, and draws it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.ShapeOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 相机背景控制器	<p>
 */

public class ShapeCameraGLSV extends CameraGLSV {
	public static final int SHAPE_TEXT_ID = 7;

	public ShapeCameraGLSV(Context context, GLSVListener listener) {
		super(context, listener);
	}

	@Override
	protected void drawFrame() {
		float[] transformMatrix = new float[16];

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// Takes the newest camera frame into the external texture before drawing.
		surface.updateTexImage();
		surface.getTransformMatrix(transformMatrix);

		computeFillRatio();
		curOverlay.setSX(sX);
		curOverlay.setSY(sY);
		curOverlay.setFH(fH);
		curOverlay.setFW(fW);
		((ShapeOverlay)curOverlay).setSplitV(splitV);
		curOverlay.draw();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The overlay is created on texture unit SHAPE_TEXT_ID before the base setup runs.
		curOverlay = new ShapeOverlay(SHAPE_TEXT_ID);
		super.onSurfaceCreated(gl, config);
	}
}

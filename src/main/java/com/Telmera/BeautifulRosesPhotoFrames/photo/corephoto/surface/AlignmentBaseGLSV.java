/*
 * Shows an image with a fixed model picture drawn over it, so the user can line the image up, and
 * captures only the image. addOverlays queues the image overlays, followed by the model overlay,
 * on the GL thread. drawFrame renders only when exactly two overlays exist, meaning one image plus
 * the model. Touch handling always targets the image overlay, and selection does nothing.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AlignmentBaseGLSV extends EditorBaseGLSV{
	private static final String TAG = "AlignmentGLSV";
	private String MODEL_FILE_NAME = "textures/shapes/model.png";

	public AlignmentBaseGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);
	}

	@Override
	public void addOverlays(final File[] files) {
		queueEvent(new Runnable(){
			@Override
			public void run() {
				// Init Overlays
				if (files != null) {
					int length = files.length;
					for (int i = 0; i < length;i ++){
						// Each overlay's fifth argument is its list position, taken before the
						// add.
						OpenGLOverlay overlay = new OpenGLOverlay(files[i].getAbsolutePath(), 0, (int)surWidth, (int)surHeight, overlays.size(),1);
						overlays.add(overlay);
					}

					// The model overlay is drawn on top of the image
					OpenGLOverlay overlay = new OpenGLOverlay(MODEL_FILE_NAME, 1, (int)surWidth, (int)surHeight, overlays.size(),1);
					overlays.add(overlay);
				}
			}
		});
	}

	@Override
	public void selectObject(Overlay object, MultiTouchController.PointInfo touchPoint) {
	}

	@Override
	public void captureImage() {
		// Runs only after a capture was requested. It reads the whole surface into a bitmap and
		// hands it to the listener. It then clears the flag, so the next frame draws the model
		// again.
		if (requestToCapture){
			Bitmap bmp = createBitmapFromGLSurface(0, 0, (int)surWidth, (int)surHeight);
			listener.onImageReady(bmp);
			requestToCapture 		= false;
		}
	}

	@Override
	public void drawFrame() {
		// With any other count (nothing loaded yet, or more than one image) this method draws
		// nothing.
		if (overlays.size() == 2){
			GLES20.glClearColor(1, 1, 1, 0.0f);
			GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
			((Overlay) overlays.get(0)).draw();
			// While a capture is pending the model is skipped, so the captured pixels contain only
			// the image.
			if (!requestToCapture){
				((Overlay) overlays.get(1)).draw();
			}
		}
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		super.onSurfaceCreated(unused, config);
		// Depth testing is off and alpha blending is on, so the model's transparent areas let the
		// image show through and draw order alone decides what ends up on top.
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		listener.onSurfaceCreated();
	}

	/**
	 * Ignores the touch point: drags always move the image overlay at index 0 and never the model.
	 */
	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		return (Overlay) overlays.get(0);
	}
}

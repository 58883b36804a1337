/*
 * Blends two still images through one BlenderOverlay, pushing splitV and blurV to it on every
 * frame. The overlay is created when the surface is created and receives its image paths from
 * addOverlays. loadOverlays then sizes and loads it on the GL thread and tells the listener the
 * images are ready.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.BlenderOverlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BlenderEditorGLSV extends EditorBaseGLSV {

	private float blurV;
	public BlenderEditorGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);
		this.splitV = 0.5f;
		
		this.blurV = 0.05f;
		this.textTextureId = 9;
	}

	@Override
	public void addOverlays(final File[] files) {
		// Any count other than two files is ignored. The paths are set directly on the caller's
		// thread, so the overlay must already exist from onSurfaceCreated.
		if (files != null && files.length == 2) {
			((BlenderOverlay)curOverlay).setImagePaths(files[0].getAbsolutePath(), files[1].getAbsolutePath());
		}
	}

	@Override
	protected void drawFrame() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
		((BlenderOverlay)curOverlay).setSplitV(splitV);
		((BlenderOverlay)curOverlay).setBlurV(blurV);
		curOverlay.draw();
	}

	public float getBlurV() {
		return blurV;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// Uses the surface size known when the surface is created; loadOverlays later refreshes it
		// with updateWH.
		curOverlay = new BlenderOverlay((int)surWidth, (int)surHeight);
		super.onSurfaceCreated(unused, config);
	}

	public void setBlurV(float blurV) {
		this.blurV = blurV;
	}

	@Override
	protected void loadOverlays() {
		super.loadOverlays();
		// The size update and load run on the GL thread, behind any events queued earlier, and
		// onImagesLoaded fires only after load returns.
		queueEvent(new Runnable(){
			@Override
			public void run() {
				curOverlay.updateWH((int)surWidth, (int)surHeight);
				curOverlay.load();

				listener.onImagesLoaded();
			}
		});
	}
}

/*
 * Renders the background and photo overlays into an off-screen framebuffer, then draws that
 * framebuffer's colour texture to the screen through fboToScreenOverlay. Operations then apply to
 * the composed image as a whole. onSurfaceCreated creates the screen overlay first. Each accepted
 * size change rebuilds the framebuffer at the surface size. drawFrame runs the off-screen pass and
 * then the screen pass. Stickers and text keep the parent's direct drawing.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FBOOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FBOEditorBaseGLSV extends EditorBaseGLSV {

	private static final String TAG = "FBOEditorBaseGLSV";
	protected IntBuffer fboIds;
	protected OpenGLOverlay fboToScreenOverlay; 
	/**
	 * The framebuffer's colour texture is created on this texture unit, and fboToScreenOverlay is
	 * built with the same number so it samples that texture.
	 */
	protected int fboTextureId = 7;
	private int fboColorTexId = 0;

	public FBOEditorBaseGLSV(Context context, GLSVListener listener) {
		super(context, listener);
	}

	/**
	 * Unlike the parent, this creates FBOOverlay instances and never sets curOverlay, because
	 * operations here go to the screen overlay.
	 */
	public void addOverlays(final File[] files) {
		queueEvent(new Runnable() {
			public void run() {
				if (files != null) {
					for (File f : files) {
						FBOOverlay overlay = new FBOOverlay(f.getAbsolutePath(), 0, (int)surWidth, (int)surHeight, overlays.size(), 1);
						overlays.add(overlay);
					}
				}
			}
		});
	}

	@Override
	protected void drawFrame() {
		GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);

		// 1. Bind FBO.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
		// Clearing after binding wipes the off-screen image, so each frame is composed from
		// scratch.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// 2. Draw off-screen objects.
		{
			// background
			surfaceBgOverlay.draw();

			// draw overlays
			for (Overlay overlay :  (List<Overlay>)overlays) {
				overlay.draw();
			}
		}

		// 3. Unbind FBO, draw to screen.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		// Binding framebuffer 0 returns drawing to the window. It is cleared separately before the
		// composed texture is drawn over it.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// draw FBO texture to screen.
		fboToScreenOverlay.draw();
	}

	public void onSurfaceChanged(GL10 gl, int _surWidth,
			int _surHeight) {
		// The square check is repeated so that no framebuffer is built for a size the parent
		// rejects.
		if (isSquare() && _surWidth != _surHeight) {
			return;
		}
		super.onSurfaceChanged(gl, _surWidth, _surHeight);

		// Cleanup old framebuffer.
		if (fboIds != null)
			GLES20.glDeleteFramebuffers(1, fboIds);
		if (fboColorTexId != 0)
			GLES20.glDeleteTextures(1, new int[] { fboColorTexId }, 0);

		int colorTexId = -1;
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + fboTextureId);
		{ 
			// The colour texture matches the new surface size exactly, so the off-screen image
			// maps one-to-one onto the screen.
			colorTexId = OpenGLUtils.createTexture(_surWidth, _surHeight, GLES20.GL_RGBA);
		}	
		fboColorTexId = colorTexId;

		// 1. Create fboId
		fboIds = IntBuffer.allocate(1);
		GLES20.glGenFramebuffers(1, fboIds);

		// 2. Bind fboId and attach textures.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
				GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, colorTexId, 0);

		// 3. Check framebuffer status.
		int checkFrameBufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		// A status other than complete is only logged, and later frames still draw into this
		// framebuffer.
		if (checkFrameBufferStatus == GLES20.GL_FRAMEBUFFER_COMPLETE) {
			Utils.printLog(TAG, "\tFBO setup successfully. ");
		}
		else {
			Utils.printLog(TAG, "\tError to setup FBO. ");
		}

		// 4. Resize the screen overlay.
		fboToScreenOverlay.setImageHeight(_surHeight);
		fboToScreenOverlay.setImageWidth(_surWidth);
		fboToScreenOverlay.updateWH(_surWidth, _surHeight);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		fboColorTexId = 0;
		// It is created after super.onSurfaceCreated, so the background, border and GL state set
		// up by the parent are already in place.
		fboToScreenOverlay = new OpenGLOverlay("", 0, 0, fboTextureId);
	}

	public void setOperation(final IOperation[] ops) {
		Utils.printLog(TAG, "setOperation: ");
		queueEvent(new Runnable() {
			public void run() {
				// ops is passed through even when null, unlike the parent, which checks it and
				// targets curOverlay.
				if (fboToScreenOverlay != null)
				{
					fboToScreenOverlay.setOperations(ops);
					requestRender();
				}
			}
		});
	}

}

/*
 * Renders a collage editor through an offscreen framebuffer. Each frame draws the background to
 * the screen, then draws the background and every overlay into a texture-backed framebuffer, and
 * `curOverlay` copies that texture back onto the screen. The helper only swaps in this surface
 * view. The framebuffer and its texture are rebuilt on every size change, so `drawFrame` relies on
 * `onSurfaceChanged` having run first to fill `fboIds`. Touch selection tries text overlays, then
 * stickers, and otherwise falls back to the first overlay.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.collage;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FBOOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorBaseHelper extends PhotoEditorBaseHelper {

	public CollageEditorBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		// Ignores the view passed in and always supplies an `EditorGLSV` that reports back to this
		// helper.
		super.createSurfaceView(new EditorGLSV(activity, this));
	}

	class EditorGLSV extends EditorBaseGLSV implements GLSurfaceView.Renderer, MultiTouchController.MultiTouchObjectCanvas {

		private static final String TAG = "EditorGLSV";
		private IntBuffer fboIds;
		private int fboTextureId;
		public EditorGLSV(Context context, GLSVListener listener) {
			super(context, listener);
			
			textTextureId = 8;			
		}

		@Override
		public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo arg0) {

			// Hit testing runs in priority order and the first hit wins, so text drawn over a
			// sticker is picked before the sticker.
			Overlay dragObj = textManager != null ? textManager.getDraggableObjectAtPoint(arg0) : null;

			if (dragObj == null && stickerManager != null) {
				dragObj = stickerManager.getDraggableObjectAtPoint(arg0);
			}

			if (dragObj == null) {
				// Fallback selection needs at least one overlay, because `get(0)` on an empty list
				// throws.
				dragObj = (Overlay) overlays.get(0);
			}
			// The listener and the redraw fire only when the selection changes, so repeated
			// touches on the same overlay cause no extra work.
			if (dragObj != selectedOverlay) {
				selectedOverlay = dragObj;

				listener.onOverlaySelect(selectedOverlay);

				this.requestRender();
			}

			return dragObj;
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			super.onSurfaceCreated(gl, config);
			// A newly created context has no texture from before, so resetting to 0 makes
			// `onSurfaceChanged` skip deleting one.
			fboTextureId = 0;
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			super.onSurfaceChanged(gl, width, height);

			// Final pass draws the offscreen texture to the default framebuffer
			curOverlay = new OpenGLOverlay("", 0, (int) surWidth, (int) surHeight, 7, 1) {
				@Override
				protected void updateParams() {
					// Rebinding framebuffer 0 here makes the final pass land on the screen and not
					// on the offscreen framebuffer that `drawFrame` left bound.
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
					super.updateParams();
				}
			};

			// Old framebuffer and texture are released before new ones are built at the new size,
			// so a resize does not keep both allocated.
			if (fboIds != null) {
				GLES20.glDeleteFramebuffers(1, fboIds);
			}
			if (fboTextureId != 0) {
				GLES20.glDeleteTextures(1, new int[] { fboTextureId }, 0);
			}

			// The texture is created while unit 7 is active, the same index that is given to
			// `curOverlay` above.
			GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
			int tempTexture = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
			fboTextureId = tempTexture;

			fboIds = IntBuffer.allocate(1);
			GLES20.glGenFramebuffers(1, fboIds);
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, tempTexture, 0);

			// The status is only logged, and rendering goes on the same way whether or not the
			// framebuffer is complete.
			int samplerComplete = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
			if (samplerComplete == GLES20.GL_FRAMEBUFFER_COMPLETE) {
				Utils.printLog(TAG, "FBO setup successfully. ");
			} else {
				Utils.printLog(TAG, "Error to setup FBO. ");
			}
		}

		@Override
		public void drawFrame() {

			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			surfaceBgOverlay.draw();

			// From here on, every draw goes into the offscreen texture until
			// `curOverlay.updateParams` binds framebuffer 0 again.
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			surfaceBgOverlay.draw();
			for (Overlay o : (List<Overlay>) overlays) {
				o.draw();
			}

			// A start of (0,0) with a fraction of 1×1 copies the whole offscreen texture.
			curOverlay.setSX(0f);
			curOverlay.setSY(0f);
			curOverlay.setFW(1f);
			curOverlay.setFH(1f);
			curOverlay.draw();			
		}

		@Override
		public void addOverlays(final File[] files) {


			// Overlays are created on the GL thread through `queueEvent`. Each new overlay gets
			// the list size as its index, so with 2 existing overlays, two files get indices 2 and
			// 3.
			queueEvent(new Runnable() {
				public void run() {

					if (files != null) {
						for (File file : files) {
							FBOOverlay overlay = new FBOOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), 1);
							overlays.add(overlay);
						}
					}
				}
			});
		}
	}
}

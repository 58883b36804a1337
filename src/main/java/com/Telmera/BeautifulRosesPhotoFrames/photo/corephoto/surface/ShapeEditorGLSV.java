/*
 * Edits a photo inside a shape, with a background made of image layers or a plain color. Every
 * image layer is first drawn into an offscreen framebuffer, and then the shape overlay draws onto
 * the screen using the split value read from preferences. onSurfaceChanged rebuilds the shape
 * overlay for each accepted size. Operations are passed to the overlay on the GL thread.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.widget.Toast;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.FBOOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.ShapeOverlay;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 形状背景控制器
 */
public class ShapeEditorGLSV extends FBOEditorBaseGLSV {
	protected static final String TAG = "ShapeGLSV";
	public static final int SHAPE_TEXTURE_ID = 1;
	public static final int PATTERN_TEXTURE_ID = 2;
	Context mContext;

	public ShapeEditorGLSV(Context context, GLSVListener listener) {
		super(context, listener);
		// Stored preference value, with 0.8 as the default, passed to the shape overlay every
		// frame.
		splitV = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0.8F);
		fboTextureId = 3;
		textTextureId = 7;
		this.mContext = context;
	}

	@Override
	public void addOverlays(final File[] files) {
		// Each file becomes one framebuffer layer; layers are drawn in the order they were added.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (files != null) {
					for (File one : files) {
						FBOOverlay overlay = new FBOOverlay(one
								.getAbsolutePath(), 0, (int) surWidth,
								(int) surHeight, 0, 1);
						overlays.add(overlay);
					}
				}
			}
		});
	}

	@Override
	public void drawFrame() {
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glClearColor(1f, 1f, 1f, 1f);

		// Binds the offscreen framebuffer so the layers render into its texture instead of onto
		// the screen.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glClearColor(1f, 1f, 1f, 1f);

		for (Overlay overlay : (List<Overlay>) overlays) {
			overlay.draw();
		}
		// Binding 0 brings back the screen for the shape overlay's draw.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

		((ShapeOverlay) curOverlay).setSplitV(splitV);
		curOverlay.draw();

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		if (isSquare() && width != height) {
			return;
		}

		// The size is stored before the overlay is built, because the overlay's constructor reads
		// it.
		surWidth = width;
		surHeight = height;

		curOverlay = new ShapeOverlay((int)surWidth, (int)surHeight, SHAPE_TEXTURE_ID);
		super.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void setOperation(final IOperation[] ops) {
		Utils.printLog(TAG, "setOperation: ");
		queueEvent(new Runnable() {
			@Override
			public void run() {
				// Ignored until onSurfaceChanged has created the overlay.
				if (curOverlay != null) {
					curOverlay.setOperations(ops);
					requestRender();
				}
			}
		});
	}

	public void updateShapeBg(int color) {
		try {

			// Takes the top byte; a nonzero value turns color mode off, and a zero value uses the
			// RGB bytes, e.g. 0x00FF8000 gives 1.0, about 0.502 and 0.0.
			int alpha = color >> 24 & 0xFF;
			if (alpha != 0) {
				((ShapeOverlay)curOverlay).setIsColor(false);
			} else {
				int r = ((color >> 16) & 0xFF);
				int g = ((color >> 8) & 0xFF);
				int b = (color & 0xFF);
				((ShapeOverlay) curOverlay).setColor((float) r / 255, (float) g / 255, (float) b / 255);
				((ShapeOverlay) curOverlay).setIsColor(true);
			}
		} catch (Exception e) {
			// Any failure, such as a missing overlay or one of another type, shows a toast
			// instead; if the toast itself fails, the error is only logged.
			try {
			Toast.makeText(mContext, "Failed to update, please try again...", Toast.LENGTH_SHORT).show();
			} catch (Exception ex){
				Utils.printLogException(ex);
			}
		}
	}

}

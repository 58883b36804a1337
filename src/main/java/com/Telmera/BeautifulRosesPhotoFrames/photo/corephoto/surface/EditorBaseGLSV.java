/*
 * Hosts a photo-editing OpenGL ES 2.0 surface that draws a background layer, a stack of photo
 * overlays, then stickers and text, and lets touch gestures pick and transform them. The surface
 * renders only on request, so each change is followed by requestRender, and work that touches GL
 * state is sent to the GL thread with queueEvent. onSurfaceCreated builds the background and
 * border layers and initialises GL resources. onSurfaceChanged then loads overlays at the new
 * surface size. MultiTouchController calls back into getDraggableObjectAtPoint,
 * getPositionAndScale and setPositionAndScale to find and move the overlay under the finger.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BorderOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EditorBaseGLSV extends CmGLSV implements MultiTouchController.MultiTouchObjectCanvas {

	private static final String TAG = "EditorBaseGLSV";
	
	public static final int UI_MODE_ROTATE = 1;
	/**
	 * Modes are bit flags tested with a mask in getPositionAndScale; mode 0 means neither rotation
	 * nor anisotropic scaling.
	 */
	public static final int UI_MODE_ANISOTROPIC_SCALE = 2;
	
	protected Overlay borderOverlay;
	protected StickerManager stickerManager;
	protected BackgroundOverlay surfaceBgOverlay;
	protected TextManager textManager;
	/**
	 * Set by hit-testing in getDraggableObjectAtPoint; drawStickers and drawTexts outline it only
	 * when it is a sticker or text overlay.
	 */
	protected Overlay selectedOverlay;
	private MultiTouchController multiTouchController = new MultiTouchController(this);
	private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
	private int mUIMode = UI_MODE_ROTATE;
	/**
	 * List order is draw order: index 0 is drawn first, so it sits at the bottom, and the last
	 * entry ends up on top.
	 */
	protected List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	protected int textTextureId = 7;
	protected int stickerTextureId = 8;
	protected int startTextureId = 0;
	protected List patterns = HelperUtils.loadPatterns(0);

	public EditorBaseGLSV(Context context, GLSVListener listener) {
		super(context, listener);
		// Requests 8-bit RGBA with a 16-bit depth and 8-bit stencil buffer. Because of
		// RENDERMODE_WHEN_DIRTY, nothing is redrawn until requestRender is called.
		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		setRenderer(this);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public void addOverlays(final File[] files) {
		queueEvent(new Runnable() {
			public void run() {
				if (files != null) {
					for (File f : files) {
						// Each overlay gets the current list size as its index, so files added in
						// one call get consecutive indices after any existing overlays.
						OpenGLOverlay overlay = new OpenGLOverlay(f
								.getAbsolutePath(), 0, (int) surWidth,
								(int) surHeight, overlays.size(), 1);
						overlays.add(overlay);
					}
					// curOverlay, which setOperation edits, becomes the first overlay in the whole
					// list, not the first one added by this call.
					if (!overlays.isEmpty())
						curOverlay = (OpenGLOverlay) overlays.get(0);
				}
			}
		});
	}

	public void addStickerOverlay(final String path) {
		queueEvent(new Runnable() {
			public void run() {
				Log.i(TAG, "run: path = " + path);
				stickerManager.addOverlay(path);
				requestRender();
			}
		});

	}

	public void addTextOverlay(final String text) {
		try {
			queueEvent(new Runnable() {
				public void run() {
					if (text != null) {
						// The text manager is created lazily on the GL thread, with its texture id
						// reset to 7 before loadTextOverlays uses it.
						if (textManager == null) {
							textTextureId = 7;
							loadTextOverlays();
						}
						textManager.addTextOverlay(text);
						requestRender();
					}
				}
			});
		} catch (Exception e) {
		}
	}

	public void changeTextFont(final TextOverlay textOverlay,
			final String fontName) {
		// The font name is set on the caller's thread, while the texture reload that applies it
		// runs later on the GL thread.
		textOverlay.setFontName(fontName);
		queueEvent(new Runnable() {
			public void run() {
				textManager.reload(textOverlay);
			}
		});
	}

	public void clearOverlays() {
		overlays.clear();
	}

	public void clearSelectedOverlay() {
		selectedOverlay = null;
	}

	@Override
	protected void drawFrame() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		// truoc tien draw lop nen
		surfaceBgOverlay.draw();
		// ve overlais
		// With depth testing disabled, later overlays are blended over earlier ones, which is why
		// liftUpOverlay and putDownOverlay reorder the list.
		for (Overlay overlay : overlays) {
			overlay.draw();
		}
	}

	@Override
	protected void drawStickers() {
		if (stickerManager != null) {
			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			stickerManager.draw();
			// The selection outline is skipped while a capture is pending, so the saved image
			// leaves it out.
			if (!requestToCapture) {
				// neu khong chup thi ve vien cho overlay dang chon
				if (selectedOverlay != null
						&& (selectedOverlay instanceof StickerOverlay)) {
					// The shared border overlay is given the selected sticker's full geometry
					// every frame, so it follows moves without being told about them.
					borderOverlay.setDisplayHeight(surHeight);
					borderOverlay.setDisplayWidth(surWidth);
					borderOverlay.setCenterX(selectedOverlay.getCenterX());
					borderOverlay.setCenterY(selectedOverlay.getCenterY());
					borderOverlay.setScaleX(selectedOverlay.getScaleX());
					borderOverlay.setScaleY(selectedOverlay.getScaleY());
					borderOverlay.setAngle(selectedOverlay.getAngle());
					borderOverlay
							.setWidthRatio(selectedOverlay.getWidthRatio());
					borderOverlay
							.setHeightRatio(selectedOverlay.getHeightRatio());
					borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
					borderOverlay.setImageHeight(selectedOverlay
							.getImageHeight());
					((BorderOverlay) borderOverlay).setBorderThickness(10f);
					borderOverlay.draw();
				}
			}
		}
	}

	@Override
	protected void drawTexts() {
		if (textManager != null) {
			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			textManager.draw();
			if (!requestToCapture) {
				// neu khong chup thi ve vien cho overlay dang chon
				if (selectedOverlay != null
						&& (selectedOverlay instanceof TextOverlay)) {
					borderOverlay.setDisplayHeight(surHeight);
					borderOverlay.setDisplayWidth(surWidth);
					borderOverlay.setCenterX(selectedOverlay.getCenterX());
					borderOverlay.setCenterY(selectedOverlay.getCenterY());
					borderOverlay.setScaleX(selectedOverlay.getScaleX());
					borderOverlay.setScaleY(selectedOverlay.getScaleY());
					borderOverlay.setAngle(selectedOverlay.getAngle());
					borderOverlay
							.setWidthRatio(selectedOverlay.getWidthRatio());
					borderOverlay
							.setHeightRatio(selectedOverlay.getHeightRatio());
					borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
					borderOverlay.setImageHeight(selectedOverlay
							.getImageHeight());
					((BorderOverlay) borderOverlay).setBorderThickness(10f);
					borderOverlay.draw();
				}
			}
		}
	}

	public Overlay getDraggableObjectAtPoint(
			MultiTouchController.PointInfo touchPoint) {
		// Hit priority is text first, then stickers, then photo overlays. Text therefore wins
		// whenever both lie under the finger.
		Overlay overlay = textManager != null ? textManager
				.getDraggableObjectAtPoint(touchPoint) : null;
		if (overlay == null && stickerManager != null) {
			overlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
		}
		if (overlay == null) {
			Overlay touchedOverlay = null;
			// Photo overlays are searched from the end of the list, so the topmost one drawn is
			// picked. Touch coordinates are shifted to a centre origin: on a 1080x1920 surface, a
			// touch at (540, 960) is tested as (0, 0).
			for (int i = overlays.size(); --i >= 0;) {
				touchedOverlay = (Overlay) overlays.get(i);
				if (touchedOverlay.containsPoint(touchPoint.getX() - surWidth
						/ 2.0f, touchPoint.getY() - surHeight / 2.0f)) {
					overlay = touchedOverlay;
					break;
				}
			}
		}
		// The listener is told, and a redraw requested, only when the selection actually changes,
		// and that includes changing to null when nothing is hit.
		if (overlay != selectedOverlay) {
			selectedOverlay = overlay;
			listener.onOverlaySelect(selectedOverlay);
			requestRender();
		}
		return overlay;
	}

	public void getPositionAndScale(Overlay overlay,
			MultiTouchController.PositionAndScale objPosAndScaleOut) {
		// When the anisotropic bit is clear, a single uniform scale is reported as the mean of
		// scaleX and scaleY; for example, 1.0 and 2.0 give 1.5. Rotation is enabled only while the
		// rotate bit is set.
		objPosAndScaleOut.set(overlay.getCenterX(), overlay.getCenterY(),
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
				(overlay.getScaleX() + overlay.getScaleY()) / 2,
				(mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
				overlay.getScaleX(), overlay.getScaleY(),
				(mUIMode & UI_MODE_ROTATE) != 0, overlay.getAngle());
	}

	/**
	 * Called from onSurfaceCreated after a new GL context exists. Every entry in overlays must be
	 * an OpenGLOverlay, or the cast throws.
	 */
	protected void initOpenGLContext() {
		Overlay overlay;
		for (int i = 0; i < overlays.size(); i++) {
			overlay = (Overlay) overlays.get(i);
			((OpenGLOverlay) overlay).initOpenGL();
		}
		if (textManager != null)
			textManager.initOpenGL();
		if (stickerManager != null)
			stickerManager.initOpenGL();
	}

	public void liftUpOverlay(Overlay overlay) {
		if (overlays.remove(overlay))
			overlays.add(overlays.size(), overlay);
		requestRender();
	}

	protected void loadOverlays() {
		queueEvent(new Runnable() {
			public void run() {
				for (Overlay overlay : (List<Overlay>) overlays) {
					// Each overlay is resized to the current surface before loading.
					// onImagesLoaded fires once, after all of them have loaded.
					overlay.updateWH((int) surWidth, (int) surHeight);
					overlay.load();
				}
				listener.onImagesLoaded();
			}
		});
	}

	protected void loadStickerOverlays() {
		if (stickerManager == null)
			stickerManager = new StickerManager(stickerTextureId, getContext());
		stickerManager.initText((int) surWidth, (int) surHeight,
				maxTextSize);
		stickerManager.reload();
	}

	protected void loadTextOverlays() {
		if (textManager == null)
			textManager = new TextManager(textTextureId, getContext());
		textManager.initText((int) surWidth, (int) surHeight,
				maxTextSize);
		textManager.reload();
	}

	public void onSurfaceChanged(GL10 gl, int _surWidth, int _surHeight) {
		// In square mode, a non-square size is ignored entirely and nothing is loaded until a
		// square size arrives.
		if (isSquare() && _surWidth != _surHeight) {
			return;
		}
		super.onSurfaceChanged(gl, _surWidth, _surHeight);
		listener.onSurfaceChanged(_surWidth, _surHeight);
		// Text and photo overlays are reloaded on every size change. Stickers are loaded only when
		// maxNumOfText exceeds 8.
		loadTextOverlays();
		loadOverlays();
		if (maxNumOfText > 8)
			loadStickerOverlays();
		requestRender();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// Depth testing is off, so stacking comes purely from draw order. Standard source-alpha
		// blending lets transparent areas of later layers show earlier ones.
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The background and border overlays exist only once the surface has been created, and
		// drawFrame and the selection outline need them.
		surfaceBgOverlay = new BackgroundOverlay();
		borderOverlay = new BorderOverlay();
		initOpenGLContext();
		listener.onSurfaceCreated();
	}

	public boolean onTouchEvent(MotionEvent event) {
		// All touch handling goes through the multi-touch controller, which calls back into this
		// class's MultiTouchObjectCanvas methods.
		return multiTouchController.onTouchEvent(event);
	}

	public void putDownOverlay(Overlay overlay) {
		if (overlays.remove(overlay))
			overlays.add(0, overlay);
		requestRender();
	}

	public void removeOverlay(Overlay overlay) {
		// As long as the list is non-empty, the listener is notified and the selection cleared,
		// even if this overlay was not in the list.
		if (overlays != null && overlays.size() > 0) {
			overlays.remove(overlay);
			listener.onOverlayRemoved(overlay);
			selectedOverlay = null;
			listener.onOverlaySelect(selectedOverlay);
		}
		requestRender();
	}

	public void removeStickerOverlay(Overlay overlay) {    
		stickerManager.removeOverlay(overlay);
	}

	public void removeTextOverlay(Overlay overlay) {
		textManager.removeOverlay(overlay);
	}

	public void selectObject(Overlay overlay,
			MultiTouchController.PointInfo touchPoint) {
	}

	public void setOperation(final IOperation[] ops) {
		Utils.printLog(TAG, "setOperation: ");
		queueEvent(new Runnable() {
			public void run() {
				// Operations apply only to curOverlay, and nothing happens before addOverlays has
				// set it.
				if (curOverlay != null)
					if (ops != null) {
						curOverlay.setOperations(ops);
						requestRender();
					}
			}
		});
	}

	public boolean setPositionAndScale(Overlay overlay,
			MultiTouchController.PositionAndScale newObjPosAndScale,
			MultiTouchController.PointInfo touchPoint) {
		// The touch point is copied into a reused field, and its finger count lets setPos tell
		// one-finger drags from multi-finger gestures.
		currTouchPoint.set(touchPoint);
		boolean ok = overlay.setPos(newObjPosAndScale, mUIMode,
				currTouchPoint.getNumTouchPoints());
		// The listener hears about every move attempt, but a redraw is requested only when setPos
		// reports success.
		listener.onOverlayMove(overlay);
		if (ok)
			requestRender();
		return ok;
	}

	public void swapOverlays(int fromPosition, int toPosition) {
		// This swaps draw order and does not request a redraw itself.
		Collections.swap(overlays, fromPosition, toPosition);
	}

	public void trackballClicked() {
		// Cycles the modes 1 (rotate) to 2 (anisotropic scale) to 0 (uniform scale, no rotation)
		// and back to 1.
		mUIMode = (++mUIMode) % 3;
		requestRender();
	}

	public void updateBackground(final int value) {
		// The top byte chooses the background kind. For example, 0x00FF0000 has type 0 and is used
		// directly as a colour. Type 1 uses the low 24 bits as a pattern index, and other types are
		// ignored.
		int type = value >> 24 & 0xff;
		if (type == 0) {
			surfaceBgOverlay.setColor(value);
			requestRender();
		} else if (type == 1) {
			// Setting pattern operations is queued to the GL thread, while a plain colour is set
			// directly on the calling thread.
			queueEvent(new Runnable() {
				public void run() {
					surfaceBgOverlay
							.setOperations(new IOperation[] { ( IOperation) patterns
									.get(value & 0xFFFFFF) });
					requestRender();
				}
			});
		}
	}

	@Override
	public void getPositionAndScale(Object obj,
			MultiTouchController.PositionAndScale objPosAndScaleOut) {
		// These Object-typed bridges for MultiTouchController cast to Overlay and hand off to the
		// typed overloads above.
		getPositionAndScale((Overlay) obj, objPosAndScaleOut);
	}

	@Override
	public void selectObject(Object obj,
			MultiTouchController.PointInfo touchPoint) {
		selectObject((Overlay) obj, touchPoint);
	}

	@Override
	public boolean setPositionAndScale(Object obj,
			MultiTouchController.PositionAndScale newObjPosAndScale,
			MultiTouchController.PointInfo touchPoint) {
		return setPositionAndScale((Overlay) obj, newObjPosAndScale, touchPoint);
	}
}

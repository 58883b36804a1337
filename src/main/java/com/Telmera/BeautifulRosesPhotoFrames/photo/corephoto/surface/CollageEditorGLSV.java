/*
 * Renders a photo collage on a GL surface. Each part overlay is drawn into the viewport that the
 * current layout gives for its index, with a background fill under it and a rounded mask over it,
 * plus a border around the chosen cell. Layout rects are fractions of the surface, and their right
 * and bottom values act as width and height. Work that touches GL objects is posted with
 * queueEvent to the GL thread. onSurfaceCreated must run before drawFrame or updateBackground,
 * since it creates the mask and photo background overlays and picks texture units.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.HelperUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.listener.GLSVListener;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.AbstractGrid;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.grid.GeneralFC;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.Overlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.BorderOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.MaskOverlay;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorGLSV extends EditorBaseGLSV
{
	protected BackgroundOverlay photoBgOverlay;
	protected MaskOverlay maskOverlay;
	protected float borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02F);
	protected float borderRadius = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", 0.02F);
	/**
	 * Every viewport and size lookup goes through this layout; setLayout replaces it and applies
	 * the border width.
	 */
	protected ILayout curLayout = new GeneralFC(new int[]{1});
	//current chosen index
	protected int curIndex;

	public CollageEditorGLSV(Context context)
	{
		this(context, null);
	}

	public CollageEditorGLSV(Context context, GLSVListener listener)
	{
		super(context, listener);
		patterns = HelperUtils.loadPatterns(0);
		// -1 means no cell is chosen, so drawFrame draws no border.
		curIndex = -1;
	}

	@Override
	public void addOverlays(final File[] files)
	{
		queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				if (files != null)
					for (int i = 0; i < files.length; i++)
					{
						String imgPath = files[i] == null ? null : files[i].getAbsolutePath();
						// Texture units follow the base chosen in onSurfaceCreated, so with more
						// than 8 units file 0 uses unit 3, file 1 uses unit 4, and so on.
						int textureId = startTextureId + i;
						RectF rect = curLayout.getViewPort(i);
						// The size comes from the cell fractions; for example a 1000x800 surface
						// with right 0.5 and bottom 0.25 gives 500x200.
						PartOverlay ol = new PartOverlay(imgPath, (int)(surWidth * rect.right), (int)(surHeight * rect.bottom), textureId);
						overlays.add(ol);
						// New overlays are appended to the existing list, so calling this twice
						// adds a second set.
						curOverlay = (OpenGLOverlay)overlays.get(0);
					}
			}
		});

	}

	@Override
	public void loadOverlays()
	{
		queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				for (int i = 0; i < overlays.size(); i++)
				{
					RectF rect = curLayout.getViewPort(i);
					Overlay ol = (Overlay)overlays.get(i);
					// Sizes are reapplied by list position, so after a swap each overlay takes the
					// size of its new cell before it loads.
					ol.updateWH((int)(surWidth * rect.right), (int)(surHeight * rect.bottom));
					ol.load();
				}
				// The listener fires on the GL thread, after every overlay has loaded.
				listener.onImagesLoaded();
			}
		});
	}

	@Override
	public void drawFrame()
	{
		// Clear background
		GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// Draw surface
		surfaceBgOverlay.draw();
		for (int i = 0; i < overlays.size(); i++)
		{
			PartOverlay curOl = (PartOverlay)overlays.get(i);
			RectF rect = curLayout.getViewPort(i);
			float pW = rect.right * surWidth;
			float pH = rect.bottom * surHeight;
			// Cells with zero or negative size are skipped, so nothing is drawn for them.
			if (pW <= 0 || pH <= 0)
				continue;

			GLES20.glViewport((int)(rect.left * surWidth), (int)(rect.top * surHeight), (int)pW, (int)pH);
			photoBgOverlay.setColor(curOl.getBgColor());
			photoBgOverlay.draw();
			curOl.draw();
			// Draw mask
			if (pW > pH)
				maskOverlay.setWH(pH / pW, 1);
			else
				maskOverlay.setWH(1, pW / pH);
			// The radius is scaled so it stays a fixed fraction of the surface width; 0.02 with
			// surWidth 1000 and pW 500 gives 0.04.
			maskOverlay.setRadius(borderRadius * surWidth / pW);
			maskOverlay.draw();
		}
		// Draw border of chosen box
		if (!requestToCapture && curIndex >= 0)
		{
			RectF rect = curLayout.getViewPort(curIndex);
			float pW = rect.right * surWidth;
			float pH = rect.bottom * surHeight;
			if (pW <= 0 || pH <= 0)
				return;
			// The viewport is widened by 10 pixels on each side, so the 9-pixel border has room
			// around the cell.
			GLES20.glViewport((int)(rect.left * surWidth) - 10, (int)(rect.top * surHeight) - 10, (int)pW + 20,
					(int)pH + 20);
			borderOverlay.setDisplayHeight(surHeight);
			borderOverlay.setDisplayWidth(surWidth);
			borderOverlay.setImageWidth(pW);
			borderOverlay.setImageHeight(pH);
			borderOverlay.setCenterX(0);
			borderOverlay.setCenterY(0);
			borderOverlay.setScaleX(1);
			borderOverlay.setScaleY(1);
			borderOverlay.setAngle(0);
			borderOverlay.setWidthRatio(1);
			borderOverlay.setHeightRatio(1);
			((BorderOverlay)borderOverlay).setBorderThickness(9);
			borderOverlay.draw();
		}
	}

	@Override
	public void swapOverlays(int oldIndex, int newIndex)
	{
		// The swap happens on the calling thread, while the reload is queued to the GL thread.
		Collections.swap(overlays, oldIndex, newIndex);
		loadOverlays();
	}

	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint)
	{
		// Resetting first means a touch that hits nothing leaves no cell chosen.
		curIndex = -1;// reset
		// Text is checked first, then stickers, and collage cells only when neither is hit.
		Overlay objectFound = textManager != null ? textManager.getDraggableObjectAtPoint(touchPoint) : null;
		if (objectFound == null && stickerManager != null)
			objectFound = stickerManager.getDraggableObjectAtPoint(touchPoint);
		if (objectFound == null)
		{
			// Touch coordinates are turned into surface fractions to match the layout's rects.
			curIndex = curLayout.getIndex(touchPoint.getX() / surWidth, touchPoint.getY() / surHeight);
			if (curIndex >= 0)
				objectFound = (Overlay)overlays.get(curIndex);
		}
		// The listener is told and a render is requested only when the selection actually changes.
		if (objectFound != selectedOverlay)
		{
			selectedOverlay = objectFound;
			if (selectedOverlay instanceof PartOverlay)
				((PartOverlay)selectedOverlay).setCurIndex(curIndex);
			listener.onOverlaySelect(selectedOverlay);
			requestRender();
		}
		return objectFound;
	}

	@Override
	public void updateBackground(int color)
	{
		// top byte: 0 = plain color, 1 = pattern index in the lower bytes
		int colorType = (color >> 24) & 0x000000FF;
		if (colorType == 0)
		{
			surfaceBgOverlay.setColor(color);
			maskOverlay.setColor(color);
			requestRender();
		}
		else if (colorType == 1)
		{
			queueEvent(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// The lower 24 bits index the pattern list; for example 0x01000003 selects
						// pattern 3.
						surfaceBgOverlay.setOperations(new IOperation[]{(IOperation)patterns.get(color & 0x00FFFFFF)});
						maskOverlay.setOperations(new IOperation[]{(IOperation)patterns.get(color & 0x00FFFFFF)});
						// If the lookup or setOperations throws, the exception is swallowed and no
						// render is requested.
						requestRender();
					} catch (Exception e)
					{
					}
				}
			});
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		int[] maxStep = new int[1];
		// The number of texture units decides whether stickers get their own unit; with 8 or
		// fewer, stickerTextureId is not set here and photos start at unit 2.
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, maxStep, 0);
		maxNumOfText = maxStep[0];
		textTextureId = 1;
		if (maxNumOfText > 8)
		{
			stickerTextureId = 2;
			startTextureId = 3;
		}
		else
		{
			startTextureId = 2;
		}
		// These are created on the GL thread, before the base setup, because drawFrame and
		// updateBackground use them.
		maskOverlay = new MaskOverlay();
		photoBgOverlay = new BackgroundOverlay();
		super.onSurfaceCreated(gl, config);
	}

	public float getBorderWidth()
	{
		return borderWidth;
	}

	public void setBorderWidth(float borderWidth)
	{
		this.borderWidth = borderWidth;
		// This recomputes the layout's parts but not the overlay sizes; updateOverlays or
		// loadOverlays applies those.
		curLayout.setBorderWidth(borderWidth);
		curLayout.updateParts();
	}
	
	public float getBorderRadius()
	{
		return borderRadius;
	}
	
	public void setBorderRadius(float borderRadius)
	{
		this.borderRadius = borderRadius;
	}

	public void setLayout(IOperation layout)
	{
		// The cast means any operation that is not an AbstractGrid throws ClassCastException.
		curLayout = (AbstractGrid)layout;
		curLayout.setBorderWidth(borderWidth);
		curLayout.updateParts();
	}

	public void setCurIndex(int curIndex)
	{
		this.curIndex = curIndex;
	}

	public void updateCurrentOverlay(final File file)
	{
		// The index is captured now, so a later change of selection does not retarget the queued
		// load.
		final int index = curIndex;
		if (index >= 0 && index < overlays.size())
		{
			queueEvent(new Runnable()
			{
				@Override
				public void run()
				{
					Overlay currentOl = (Overlay)overlays.get(index);
					if (currentOl != null)
					{
						currentOl.setImagePath(file.getAbsolutePath());
						currentOl.load();
					}
				}
			});
		}
	}

	public void updateOverlays()
	{
		// This runs on the caller's thread and only resizes; it does nothing unless the overlay
		// count matches the layout's part count.
		if (overlays == null || overlays.size() != curLayout.getPartCount())
			return;
		for (int i = 0; i < curLayout.getPartCount(); i++)
		{
			RectF rect = curLayout.getViewPort(i);
			Overlay ol = (Overlay)overlays.get(i);
			ol.updateWH((int)(surWidth * rect.right), (int)(surHeight * rect.bottom));
		}
	}

	public void fillImageForEmptyOverlays(final String[] newImagePaths)
	{
		queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				int currentIndex = 0;
				for (Overlay overlay : (List<Overlay>)overlays)
				{
					// Empty overlays are filled in list order from the start of the array, and any
					// extra paths are ignored.
					if (overlay.getImagePath() == null && currentIndex < newImagePaths.length)
					{
						overlay.setImagePath(newImagePaths[currentIndex]);
						overlay.load();
						currentIndex += 1;
					}
				}
			}
		});
	}

	@Override
	public void selectObject(Object object, MultiTouchController.PointInfo touchPoint)
	{
		// This delegates to the overload below, which does nothing.
		selectObject((Overlay)object, touchPoint);
	}

	@Override
	public void selectObject(Overlay object, MultiTouchController.PointInfo touchPoint)
	{
		
	}

	public void resetPos()
	{
		if (overlays != null)
		{
			// Every overlay is cast to PartOverlay, so another overlay type throws
			// ClassCastException.
			for (Overlay overlay : (List<Overlay>)overlays)
			{
				((PartOverlay)overlay).resetPos();
			}
		}
	}

	public int getNumOfEmptyOverlays()
	{
		int count = 0;
		for (Overlay overlay : (List<Overlay>)overlays)
		{
			if (overlay.getImagePath() == null)
				count += 1;
		}
		return count;
	}

	public boolean isScreenEmpty()
	{
		// An empty overlay list also counts as an empty screen, because 0 equals 0.
		return getNumOfEmptyOverlays() == overlays.size();
	}
}

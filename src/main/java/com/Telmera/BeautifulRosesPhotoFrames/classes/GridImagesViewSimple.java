/*
 * Shows a photo grid of rectangular cells split by draggable vertical and horizontal divider
 * lines, with one CustomImageView per cell. Each LineDescription has a fractional position varp,
 * and its startp and endp give the lines in the other list where it begins and ends, with a
 * negative value meaning the view edge. A touch is routed to a sticker, a vertical line, a
 * horizontal line or an image, in that order. Dragging a line moves varp by the finger delta and
 * keeps the move only if every ImageDescription can still compute its margins. refreshMe turns
 * those margins into layout margins for each view and rebuilds the shadow, so setGridNumber must
 * run first to fill _images, _vLines, _hLines and _imageViews.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.Telmera.BeautifulRosesPhotoFrames.StickerFragment;
import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GridImagesViewSimple extends GridImagesView {

	/**
	 * Cell descriptions whose fLeftM, fTopM, fRightM and fBottomM margins are recomputed by
	 * calcRealMargins; entry i goes with _imageViews entry i.
	 */
	List _images = null;
	/**
	 * Divider lines as LineDescription entries; a horizontal line's startp and endp index into
	 * _vLines, and a vertical line's index into _hLines.
	 */
	List _vLines = null;
	List _hLines = null;
	
	List _imageViews = new ArrayList();
	
	public GridImagesViewSimple(Context context) {
		super(context);
	}

	/**
	 * A horizontal line's hit zone is a band th pixels above and below y = varp * height.
	 * Thickness is floored at 0.02 so thin lines stay grabbable: with lineThinkness 0.01,
	 * maxWorkWidhtHeight 1000, varp 0.5 and height 800, th is 20 and the band is y 380 to 420. Its
	 * x range runs between the vertical lines named by startp and endp, or to the edges when they
	 * are negative; all bounds are strict.
	 */
	private int getHLineNumberAtPoint(Point p) {
		float th = Math.max(WorkSpace.lineThinkness,0.02f) * WorkSpace.maxWorkWidhtHeight;
		if (_hLines == null) {
			return -1;
		}
		
		for (int i = 0; i < _hLines.size(); i++) {
			LineDescription linrDescr = (LineDescription)_hLines.get(i);
			
			int linePosTop = (int) (linrDescr.varp * WorkSpace.height - th);
			
			int linePosLeft = 0; 
			if (linrDescr.startp >= 0) {
				LineDescription leftLineDescr = (LineDescription) _vLines.get(linrDescr.startp);
				float fLeftPos = leftLineDescr.varp;
				linePosLeft = (int)(fLeftPos * WorkSpace.width);
			}
			
			int linePosBottom = (int) (linrDescr.varp * WorkSpace.height + th);

			int linePosRigth = WorkSpace.width;
			if (linrDescr.endp >= 0) {
				LineDescription rigthLineDescr = (LineDescription) _vLines.get(linrDescr.endp);
				float fRigthPos = rigthLineDescr.varp;
				linePosRigth = (int)(fRigthPos * WorkSpace.width);
			}
			
			if (p.x > linePosLeft && p.x < linePosRigth) {
				if (p.y > linePosTop && p.y < linePosBottom) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Mirror of the horizontal test: a band th wide on each side of x = varp * width, with a y
	 * range limited by the horizontal lines at startp and endp.
	 */
	private int getVLineNumberAtPoint(Point p) {
		float th = Math.max(WorkSpace.lineThinkness,0.02f) * WorkSpace.maxWorkWidhtHeight;
		
		if (_vLines == null) {
			return -1;
		}
		
		for (int i = 0; i < _vLines.size(); i++) {
			LineDescription linrDescr = (LineDescription)_vLines.get(i);
			
			int linePosLeft = (int) (linrDescr.varp * WorkSpace.width - th);
			
			int linePosTop = 0; 
			if (linrDescr.startp >= 0) {
				LineDescription topLineDescr = (LineDescription) _hLines.get(linrDescr.startp);
				float fTopPos = topLineDescr.varp;
				linePosTop = (int)(fTopPos * WorkSpace.height);
			}
			
			int linePosRigth = (int) (linrDescr.varp * WorkSpace.width + th);

			int linePosBottom = WorkSpace.height; 
			if (linrDescr.endp >= 0) {
				LineDescription bottomLineDescr = (LineDescription) _hLines.get(linrDescr.endp);
				float fBottomPos = bottomLineDescr.varp;
				linePosBottom = (int)(fBottomPos * WorkSpace.height);
			}
			
			if (p.x > linePosLeft && p.x < linePosRigth) {
				if (p.y > linePosTop && p.y < linePosBottom) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Finger movement since the previous event becomes a fraction of the height; for example,
	 * moving 40 px on an 800 px grid adds 0.05 to varp. Every cell's margins are then recomputed
	 * against the moved line.
	 */
	private void resetCurrHLine(float x, float y) {
		
		float prevY = ((LineDescription)_hLines.get(touchInNum)).varp;
		float currY = prevY + (y - mPrevMoveY) / (float) WorkSpace.height;
		((LineDescription)_hLines.get(touchInNum)).varp = currY;

		// restore the previous position if any image no longer fits
		for(int i = 0; i < _images.size(); i++) {
			ImageDescription im = (ImageDescription) _images.get(i);
			if (!im.calcRealMargins(WorkSpace.width, WorkSpace.height,WorkSpace.lineThinkness, _vLines, _hLines)) {
				((LineDescription)_hLines.get(touchInNum)).varp = prevY;
				refreshMe();
				return;
			}
		}
		
		refreshMe();
	}

	/**
	 * Same as resetCurrHLine on the x axis, using the delta from mPrevMoveX divided by
	 * WorkSpace.width.
	 */
	private void resetCurrVLine(float x, float y) {
		float prevX = ((LineDescription)_vLines.get(touchInNum)).varp;
		float currX = prevX + (x - mPrevMoveX) / (float) WorkSpace.width;
		((LineDescription)_vLines.get(touchInNum)).varp = currX;

		// restore the previous position if any image no longer fits
		for(int i = 0; i < _images.size(); i++) {
			ImageDescription im = (ImageDescription) _images.get(i);
			if (!im.calcRealMargins(WorkSpace.width, WorkSpace.height,WorkSpace.lineThinkness, _vLines, _hLines)) {
				((LineDescription)_vLines.get(touchInNum)).varp = prevX;
				refreshMe();
				return;
			}
		}
		
		refreshMe();
	}
	
	/**
	 * Uses the margins from the last calcRealMargins: a cell spans fLeftM to width − fRightM and
	 * fTopM to height − fBottomM, and the first match wins.
	 */
	int getImageNumberAtPoint(Point p) {
		
		if (_images == null) {
			return -1;
		}
		
		for(int i = 0; i < _images.size(); i++) {
			ImageDescription di = (ImageDescription)_images.get(i);
			if (p.x > di.fLeftM && p.x < WorkSpace.width - di.fRightM) {
				if (p.y > di.fTopM && p.y < WorkSpace.height - di.fBottomM) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		
		// Touches are ignored while a non-sticker panel is current, and the gesture detector gets
		// first refusal, as in the fancy grid.
		if (WorkSpace.currentView != null && !(WorkSpace.currentView instanceof StickerFragment)) {
			return true;
		}
		
		boolean ret = mDetector.onTouchEvent(event);
		if (ret) {
			return true;
		}
		
		int numPtr = event.getPointerCount();
	
		// touchInWhat: 0 - nothing, 1 - vertical line, 2 - horizontal line, 3 - image, 4 - sticker
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			
			WorkSpace.resetAllStickerActive();
			
			// A multi-pointer press selects an image only if pointers 0 and 1 fall in the same
			// cell; lines are never picked with two fingers.
			if (numPtr >= 2) {
				Point pos1  = new Point((int)event.getX(0), (int)event.getY(0));
				Point pos2  = new Point((int)event.getX(1), (int)event.getY(1));
				
				int numImg1 = getImageNumberAtPoint(pos1);
				
				if (numImg1 >= 0) {
					int numImg2 = getImageNumberAtPoint(pos2);
					if (numImg1 == numImg2) {
						touchInWhat = 3;
						touchInNum = numImg1;
					}
				}
			} else {
		
				mPrevMoveX = (int) event.getX();
				mPrevMoveY = (int) event.getY();
				
				Point pos = new Point(mPrevMoveX, mPrevMoveY);
				
				// A press inside a line's band goes to the line even when it is also inside a
				// cell, because lines are tested before images.
				int numSticker = getStickerNumberAtPoint(pos);
				if (numSticker >= 0) {
					touchInWhat =  4;
					touchInNum = numSticker;
					
				} else
				{
					int numVLine = getVLineNumberAtPoint(pos);
					if (numVLine >=0) {
						touchInWhat = 1;
						touchInNum = numVLine;		
						
						// Grabbing a line refreshes the layout and refits every image before any
						// movement is applied.
						refreshMe();
						for (Iterator i = _imageViews.iterator(); i.hasNext();) {
							CustomImageView imgView = (CustomImageView) i.next();
							imgView.scaleImageToFitFrame();
						}
						
					} else {		
						int numHLine = getHLineNumberAtPoint(pos);
						if (numHLine >= 0) {
							touchInWhat =  2;
							touchInNum = numHLine;
							
							refreshMe();
							for (Iterator i = _imageViews.iterator(); i.hasNext();) {
								CustomImageView imgView = (CustomImageView) i.next();
								imgView.scaleImageToFitFrame();
							}
							
						} else {
							int numImg = getImageNumberAtPoint(pos);
							if (numImg >= 0) {
								touchInWhat = 3;
								touchInNum = numImg;
							} else {
								touchInWhat = 0;
								touchInNum = numImg;
							}
						}
					}
				}
			}
			
			if (touchInWhat == 3) {
				CustomImageView imgView = (CustomImageView) _imageViews.get(touchInNum);
				imgView.processTouchEvent(event);
			} else if (touchInWhat == 4) {
				initMovingCurrSticker(event);
			}
			
			// For a single-pointer press, mPrevMoveX and mPrevMoveY were just set to this point,
			// so the line handlers see a zero delta and the line stays where it is.
			if (touchInWhat == 3) {
				CustomImageView imgView = (CustomImageView) _imageViews.get(touchInNum);
				imgView.processTouchEvent(event);
			} else if (touchInWhat == 1) {
				resetCurrVLine(event.getX(), event.getY());
				refreshMe();
				
				for (Iterator i = _imageViews.iterator(); i.hasNext();) {
					CustomImageView imgView = (CustomImageView) i.next();
					imgView.scaleImageToFitFrame();
				}
				
			} else if (touchInWhat == 2) {
				resetCurrHLine(event.getX(), event.getY());
				refreshMe();
				
				for (Iterator i = _imageViews.iterator(); i.hasNext();) {
					CustomImageView imgView = (CustomImageView) i.next();
					imgView.scaleImageToFitFrame();
				}
			} else if (touchInWhat == 4) {
				movingCurrSticker(event);
			}
			
			// This position becomes the baseline for the first move delta.
			mPrevMoveX = (int) event.getX();
			mPrevMoveY = (int) event.getY();
			return true;
		
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
		case MotionEvent.ACTION_UP:
			
			if (touchInWhat == 3) {
				// The image view is reached only when touchInNum is inside _imageViews.
				if (_imageViews.size() > touchInNum) {
					CustomImageView imgView = (CustomImageView) _imageViews.get(touchInNum);
					imgView.processTouchEvent(event);
				}
			} else if (touchInWhat == 1) {
				// Release applies the last delta before the selection is cleared, so the final
				// finger position counts.
				resetCurrVLine(event.getX(), event.getY());
				refreshMe();
				
				for (Iterator i = _imageViews.iterator(); i.hasNext();) {
					CustomImageView imgView = (CustomImageView) i.next();
					imgView.scaleImageToFitFrame();
				}
				
			} else if (touchInWhat == 2) {
				resetCurrHLine(event.getX(), event.getY());
				refreshMe();
				
				for (Iterator i = _imageViews.iterator(); i.hasNext();) {
					CustomImageView imgView = (CustomImageView) i.next();
					imgView.scaleImageToFitFrame();
				}
			} else if (touchInWhat == 4) {
				movingCurrSticker(event);
			}
			
			touchInWhat = 0;
			return true;
			
		case MotionEvent.ACTION_MOVE:
			
			if (touchInWhat == 3) {
				if (_imageViews.size() > touchInNum) {
					CustomImageView imgView = (CustomImageView) _imageViews.get(touchInNum);
					imgView.processTouchEvent(event);
				}
			} else if (touchInWhat == 1) {
				// Each move shifts the line by the delta since the previous event and then refits
				// all images; the baseline is updated afterwards.
				resetCurrVLine(event.getX(), event.getY());
				refreshMe();
				
				for (Iterator i = _imageViews.iterator(); i.hasNext();) {
					CustomImageView imgView = (CustomImageView) i.next();
					imgView.scaleImageToFitFrame();
				}
				
			} else if (touchInWhat == 2) {
				resetCurrHLine(event.getX(), event.getY());
				refreshMe();
				
				for (Iterator i = _imageViews.iterator(); i.hasNext();) {
					CustomImageView imgView = (CustomImageView) i.next();
					imgView.scaleImageToFitFrame();
				}
			} else if (touchInWhat == 4) {
				movingCurrSticker(event);
			}
			
			mPrevMoveX = (int) event.getX();
			mPrevMoveY = (int) event.getY();
			return true;
	
		default:
			return true;
		}
	}

	/**
	 * For each cell, margins are recomputed from the current lines and thickness and applied as
	 * layout margins on a MATCH_PARENT view, so the view fills exactly its cell. calcRealMargins'
	 * result is ignored here, and _imageViews must be at least as long as _images.
	 */
	void refreshMe() {
		
		for(int i = 0; i < _images.size(); i++) {
			
			ImageDescription di = (ImageDescription) _images.get(i);
			CustomImageView curImgView = (CustomImageView)_imageViews.get(i);
			
			di.calcRealMargins(WorkSpace.width, WorkSpace.height, WorkSpace.lineThinkness, _vLines, _hLines);

			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			l.setMargins((int)di.fLeftM, (int)di.fTopM, (int)di.fRightM, (int)di.fBottomM);
			curImgView.setLayoutParams(l);
		}

		// The shadow follows the new cell rectangles only when shadows are on.
		if (WorkSpace.shadowSize > 0.0f) {
			resetShadow();
		}
	}
	
	void resetShadow() {
		
		// The mask is always 200x200 whatever the aspect ratio, so each axis gets its own scale:
		// width 1000 gives widthScale 0.2, and a 100 px left margin maps to 20. The corner radius
		// is scaled per axis to match that stretch.
		float widthScale  = 200.0f / (float) WorkSpace.width;
		float heightScale = 200.0f / (float) WorkSpace.height;
		
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		
		Paint p = new Paint();
		p.setAntiAlias(true);
		// The bitmap starts fully transparent, so only the cell rectangles add to the highlight.
		c.drawARGB(0,  0,  0,  0);
		
		p.setColor(0xFF7C7C7C);
		p.setStyle(Paint.Style.FILL);
		
		for(int i = 0; i < _images.size(); i++) {
			ImageDescription im = (ImageDescription) _images.get(i);
			RectF r = new RectF(
					im.fLeftM * widthScale,
					im.fTopM * heightScale,
					200 - im.fRightM * widthScale,
					200 - im.fBottomM * heightScale);
			
			c.drawRoundRect(r, WorkSpace.cornerRadius * widthScale, WorkSpace.cornerRadius * heightScale, p);
		}
		
		// The mask is turned into the shadow by WorkSpace.highlightImage, and the drawable is
		// stretched back over layerShadow to the view's real size.
		Bitmap b2 = WorkSpace.highlightImage(b, WorkSpace.shadowSize);
		Drawable btd = new BitmapDrawable(getResources(), b2);
		layerShadow.setBackgroundDrawable(btd);
	}
	
	@Override
	public void setCornerRadious(float c) {
		
		// The radius is stored in WorkSpace, applied to every cell view and, when shadows are on,
		// to the shadow rounding as well.
		WorkSpace.cornerRadius = c;
		
		if (_imageViews != null) {
			for (Iterator i = _imageViews.iterator(); i.hasNext();) {
				CustomImageView imgView = (CustomImageView) i.next();
				imgView.setCornerRadius(WorkSpace.cornerRadius);
			}
		}
		
		if (WorkSpace.shadowSize > 0.0f) {
			resetShadow();
		}
	}

	@Override
	public void setGridNumber(int n) {
		
		WorkSpace._gridNumber = n;
		// Unlike the fancy grid, the grid number is used as given to look up cells and both line
		// lists.
		_images = ImageDescription.getImagesForSimpleGrid(WorkSpace._gridNumber);
		
		_vLines = LineDescription.getVLinesForSimpleGrid(WorkSpace._gridNumber);
		_hLines = LineDescription.getHLinesForGrid(WorkSpace._gridNumber);
		
		// clear images
		layerImages.removeAllViews();
		_imageViews.clear();
		
		// Each view gets bitmap i from WorkSpace.imageBitmaps; its margins come later from
		// refreshMe, and setCornerRadious then reapplies the stored radius and rebuilds the
		// shadow.
		for(int i = 0; i < _images.size(); i++) {
			CustomImageView imgView = new CustomImageView(this.getContext());
			imgView.setImageBitmap(WorkSpace.imageBitmaps[i]);
			_imageViews.add(imgView);
			layerImages.addView(imgView);
		}
		
		refreshMe();
		setCornerRadious(WorkSpace.cornerRadius);
	}

	@Override
	public void setImageBitmap(Bitmap bm, int num) {
		// An index past the current views is ignored; otherwise the bitmap is also kept in
		// WorkSpace for later grid changes.
		if (num < _imageViews.size()) {
			WorkSpace.imageBitmaps[num] = bm;
			
			CustomImageView imgView = (CustomImageView) _imageViews.get(num);
			imgView.setImageBitmap(bm);
		}
	}

	@Override
	public void setLineThickness(float v) {
		
		// Thickness feeds both calcRealMargins and the line hit bands, so the margins are
		// refreshed and the images refitted to their new cells.
		WorkSpace.lineThinkness = v;
		
		refreshMe();
		
		for (Iterator i = _imageViews.iterator(); i.hasNext();) {
			CustomImageView imgView = (CustomImageView) i.next();
			imgView.scaleImageToFitFrame();
		}
		
	}

	@Override
	public void setShadowSize(float v) {
		
		// Zero or negative sizes are stored as 0 and clear the shadow background instead of
		// building a bitmap.
		if (v <= 0.0f) {
			
			WorkSpace.shadowSize = 0.0f;
			layerShadow.setBackgroundDrawable(null);
			return;
		}
		
		WorkSpace.shadowSize = v;
		
		resetShadow();
	}

	@Override
	public void setSize(int w, int h) {
		
		// The grid is centred in its parent at w by h, and WorkSpace width and height are updated
		// before refreshMe, which converts line fractions to pixels with them.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		this.setLayoutParams(lp);
		
		WorkSpace.width = w;
		WorkSpace.height = h;
		
		refreshMe();
	}
}

/*
 * Shows a "fancy" photo grid whose cells are shapes described by FuncyImageDescription, with one
 * FuncyImageView per shape stacked in layerImages. Touches go first to the gesture detector, then
 * to a sticker or to the image under the finger, through touchInWhat and touchInNum, which are
 * kept across events. Layout state is read from and written to WorkSpace statics: size, shadow
 * size, line thickness, grid number and bitmaps. setGridNumber has to run before touch handling or
 * resetShadow is useful, because it fills _images and _imageViews with matching indices.
 * resetShadow builds a small mask bitmap of all shapes and sets its highlighted version as the
 * shadow layer background.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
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

public class GridImagesViewFancy extends GridImagesView {
	
	/**
	 * Descriptions of the current grid's shapes; null until setGridNumber runs, and entry i goes
	 * with _imageViews entry i.
	 */
	List _images = null;
	List _imageViews = new ArrayList();
	

	public GridImagesViewFancy(Context context) {
		super(context);
	}

	/**
	 * Returns the index of the first shape in list order that contains p, so overlapping shapes
	 * resolve to the lower index; -1 when nothing matches or no grid is loaded yet.
	 */
	int getImageNumberAtPoint(Point p) {
		
		if (_images == null) {
			return -1;
		}
		
		for(int i = 0; i < _images.size(); i++) {
			FuncyImageDescription di = (FuncyImageDescription)_images.get(i);
			if (di.isPointInThis(p)) {
				return i;
			}
		}
		
		return -1;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		
		// While WorkSpace has a current panel other than a StickerFragment, touches are consumed
		// and do nothing.
		if (WorkSpace.currentView != null && !(WorkSpace.currentView instanceof StickerFragment)) {
			return true;
		}
		
		// The gesture detector sees each event first, and if it reports the event handled, no
		// image or sticker handling runs.
		boolean ret = mDetector.onTouchEvent(event);
		if (ret) {
			return true;
		}
		
		int numPtr = event.getPointerCount();
		// touchInWhat: 0 - nothing, 3 - image, 4 - sticker
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			
			WorkSpace.resetAllStickerActive();
			
			// With two or more pointers only pointers 0 and 1 are tested, and an image is chosen
			// only when both land in the same shape; for example, a pinch inside shape 2 gives
			// touchInWhat 3 and touchInNum 2. Otherwise the earlier selection is left as it was.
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
				// A single pointer sets the baseline for the sticker move deltas, and stickers are
				// tested before images.
				mPrevMoveX = (int) event.getX();
				mPrevMoveY = (int) event.getY();
				
				Point pos = new Point(mPrevMoveX, mPrevMoveY);
				
				int numSticker = getStickerNumberAtPoint(pos);
				if (numSticker >= 0) {
					touchInWhat =  4;
					touchInNum = numSticker;
					
				} else {
					int numImg = getImageNumberAtPoint(pos);
					if (numImg >= 0) {
						touchInWhat = 3;
						touchInNum = numImg;
					} else {
						touchInWhat = 0;
						// No hit leaves touchInNum at -1 from getImageNumberAtPoint, which
						// touchInWhat 0 keeps from being used as an index.
						touchInNum = numImg;
					}
				}
			}
			
			// touchInNum is used straight as an index into _imageViews, which depends on both
			// lists being built together in setGridNumber.
			if (touchInWhat == 3) {
				FuncyImageView imgView = (FuncyImageView) _imageViews.get(touchInNum);
				imgView.processTouchEvent(event);
			} else if (touchInWhat == 4) {
				initMovingCurrSticker(event);
			}
			
			if (touchInWhat == 3) {
				FuncyImageView imgView = (FuncyImageView) _imageViews.get(touchInNum);
				imgView.processTouchEvent(event);
			} else if (touchInWhat == 4) {
				movingCurrSticker(event);
			}
			// The position is saved so the next move event measures its delta from here.
			mPrevMoveX = (int) event.getX();
			mPrevMoveY = (int) event.getY();
			return true;
			
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
		case MotionEvent.ACTION_UP:
			
			// On release the owner gets the final event, and touchInWhat goes back to 0 so later
			// moves are ignored until a new press.
			if (touchInWhat == 3) {
				FuncyImageView imgView = (FuncyImageView) _imageViews.get(touchInNum);
				imgView.processTouchEvent(event);
			} else if (touchInWhat == 4) {
				movingCurrSticker(event);
			}
			touchInWhat = 0;
			return true;
			
		case MotionEvent.ACTION_MOVE:
			
			if (touchInWhat == 3) {
				FuncyImageView imgView = (FuncyImageView) _imageViews.get(touchInNum);
				imgView.processTouchEvent(event);
			} else if (touchInWhat == 4) {
				movingCurrSticker(event);
			}
			// The baseline is updated after each move, so sticker movement is applied step by step
			// rather than from the first press.
			mPrevMoveX = (int) event.getX();
			mPrevMoveY = (int) event.getY();
			return true;
	
		default:
			return true;
		}
	}
	
	void resetShadow() {
		
		// A zero shadow size clears the shadow background and skips building the bitmap.
		if (WorkSpace.shadowSize == 0.0f) {
			layerShadow.setBackgroundDrawable(null);
			return;
		}
		
		// The mask is scaled so its longer side is 200 px: a 1000x500 work area gives scale 0.2,
		// so bw is 200 and bh is 100. Math.max(1, …) keeps each side at least 1 px.
		float scale = 200 / (float) Math.max(WorkSpace.width, WorkSpace.height);
		int bw = Math.max(1, Math.round(WorkSpace.width * scale));
		int bh = Math.max(1, Math.round(WorkSpace.height * scale));
		RectF r = new RectF(0,0,bw,bh);
		
		boolean isErasePolyMode = false;
		// If any shape has an erase mask or erase polygon, each shape is drawn into a blank bitmap
		// of its own and composited; otherwise all shapes are drawn straight onto one canvas.
		for(int i = 0; i < _images.size(); i++) {
			FuncyImageDescription im = (FuncyImageDescription) _images.get(i);
			if (im.eraseMasks != null || im.erasePolygon != null) {
				isErasePolyMode = true;
				break;
			}
		}
				
		Bitmap b = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		
		Paint p = new Paint();
		p.setAntiAlias(true);

		p.setColor(0xFFCCCCCC);
		p.setStyle(Paint.Style.FILL);
		
		if (!isErasePolyMode) {
			for(int i = 0; i < _images.size(); i++) {
				FuncyImageDescription im = (FuncyImageDescription) _images.get(i);
				im.drawMask(c, r, p);
			}
		} else {
			for(int i = 0; i < _images.size(); i++) {
				
				Bitmap b1 =  Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
				Canvas c1 = new Canvas(b1);
				
				FuncyImageDescription im = (FuncyImageDescription) _images.get(i);
				im.drawMask(c1, r, p);
				
				c.drawBitmap(b1, null, r, p);
			}
		}
		
		// The grey mask is turned into the shadow by WorkSpace.highlightImage, and the
		// BitmapDrawable is stretched over layerShadow as its background.
		Bitmap b2 = WorkSpace.highlightImage(b, WorkSpace.shadowSize);
		Drawable btd = new BitmapDrawable(getResources(), b2);
		layerShadow.setBackgroundDrawable(btd);
	}
	
	@Override
	public void setGridNumber(int n) {
		
		// WorkSpace keeps the raw number, while grid numbers of 256 or more are reduced by 256 for
		// the lookup; for example, 260 picks description set 4.
		WorkSpace._gridNumber = n;
		int num = WorkSpace._gridNumber;
		if (num >= 256) {
			num -= 256;
		}
		
		_images = FuncyImageDescription.getFuncyImageDescriptions(num);
		
		// clear images
		layerImages.removeAllViews();
		_imageViews.clear();
		
		// Each view fills the whole parent, and its description decides the visible shape. Bitmap
		// i comes from WorkSpace.imageBitmaps, so that array needs at least as many entries as
		// there are shapes.
		for(int i = 0; i < _images.size(); i++) {
			FuncyImageView imgView = new FuncyImageView(this.getContext());
			imgView.setImageBitmap(WorkSpace.imageBitmaps[i]);
			imgView.setImageDescriptios((FuncyImageDescription) _images.get(i));
			_imageViews.add(imgView);
			layerImages.addView(imgView);
			
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imgView.setLayoutParams(l);
		}
		
		if (WorkSpace.shadowSize > 0.0f) {
			resetShadow();
		}
		
		// The whole view is invalidated so the new shapes and shadow are redrawn.
		invalidate(new Rect(0,0,getWidth(), getHeight()));
	}

	@Override
	public void setImageBitmap(Bitmap bm, int num) {
		// An index past the current views is ignored; otherwise the bitmap is also stored in
		// WorkSpace so the next setGridNumber reuses it.
		if (num < _imageViews.size()) {
			WorkSpace.imageBitmaps[num] = bm;
			
			FuncyImageView imgView = (FuncyImageView) _imageViews.get(num);
			imgView.setImageBitmap(bm);
		}
	}

	@Override
	public void setLineThickness(float v) {
		
		WorkSpace.lineThinkness = v;
		
		if  (WorkSpace.shadowSize > 0.0f) {
			resetShadow();
		}
		
		// The first pass resets every view's rect and requests a redraw, and only then does the
		// second pass refit the images, so fitting always sees the updated rects.
		for (Iterator i = _imageViews.iterator(); i.hasNext();) {
			FuncyImageView view = (FuncyImageView)i.next();
			view.resetRect();
			view.postInvalidate(0,0,getWidth(), getHeight());
		}
		
		for (Iterator i = _imageViews.iterator(); i.hasNext();) {
			FuncyImageView view = (FuncyImageView)i.next();
			view.scaleImageToFitFrame();
		}
	}

	@Override
	public void setCornerRadious(float v) {
	}


	@Override
	public void setShadowSize(float v) {
		
		// resetShadow itself handles a zero size by clearing the background.
		WorkSpace.shadowSize = v;
		
		resetShadow();
		invalidate(new Rect(0,0,getWidth(), getHeight()));
	}

	@Override
	public void setSize(int w, int h) {
		
		// The grid is centred in its parent at w by h, and WorkSpace width and height are updated
		// before the shadow is rebuilt because resetShadow reads them.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		this.setLayoutParams(lp);
		
		WorkSpace.width = w;
		WorkSpace.height = h;
		
		if  (WorkSpace.shadowSize > 0.0f) {
			resetShadow();
		}
		
		invalidate(new Rect(0,0,getWidth(), getHeight()));
	}

}

/*
 * Implements a draggable sticker as a RelativeLayout that draws either a bitmap or text over a
 * background bitmap, inset by margin on every side. While selected it also draws a rounded border,
 * a delete handle at the top-left and a control handle at the bottom-right. The constructor path
 * decides the content: an asset image, text, or a URL whose bitmap arrives later through
 * onBitmapLoadedSuccess. On touch-down the view picks a region, and later moves feed moveTo (drag)
 * or scaleAndRotateTo (scale and spin). Lifting inside the delete handle removes the view from
 * WorkSpace.layerStickers. Screen size, the sticker layer and the host activities all come from
 * shared static fields on WorkSpace.
 */
package com.Telmera.BeautifulRosesPhotoFrames.classes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.StickerFragment;
import com.Telmera.BeautifulRosesPhotoFrames.WorkSpace;
import com.Telmera.BeautifulRosesPhotoFrames.myinterface.UrlToBitmapListener;
import com.Telmera.BeautifulRosesPhotoFrames.util.UrlToBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class StickerImageView extends RelativeLayout implements View.OnTouchListener, UrlToBitmapListener{

	/**
	 * With STICKER_NONE, onDraw draws no content, and it still draws the border and handles when
	 * the view is active.
	 */
	public static final int STICKER_NONE=-1;
	public static final int STICKER_IMAGE=0;
	public static final int STICKER_TEXT=1;

	public int stickerType=STICKER_NONE;

	float alpha = 1;					//此贴纸的透明度
	Typeface typeface = Typeface.create("System",Typeface.BOLD);
	String text;  						//当显示文字时，此字段存文字内容
	int textColor = Color.WHITE;	
	int shadowColor = Color.WHITE;
	float shadowSize = 0f;
	float textAlpha=1f;
	float shadowAlpha=1f;
	boolean _isResponse=true;					//是否响应手势

	boolean _isActive=true;  					//当前状态，判断是否被选中，用于绘制边框
	public int myWidth;		//此view宽度--像素
	public int myHeight;	 	//此view高度
	/**
	 * Both sizes scale from a 480-pixel-wide reference. For example, a screenWidth of 1080 gives
	 * margin 27000/480 = 56 by integer division, and controlSize min(100, 112) = 100.
	 */
	int margin = WorkSpace.screenWidth*25/480;			// 绘制边框时，内框距离外框的距离
	int controlSize = Math.min(100, WorkSpace.screenWidth*50/480);	//控制箭头及删除箭头较宽高

	/**
	 * 0 means drag, 1 means the scale/rotate handle and 2 means the delete handle. The value is
	 * fixed on touch-down and read by every later event of the gesture.
	 */
	private int touchIn=0;			//手指放在控制箭头、删除箭头还是移动区域

	private float mPrevMoveX=0;                //上次的状态--之前的坐标变化
	private float mPrevMoveY=0;	
	private float mFirstX=0;		//此View的左上角坐标
	private float mFirstY=0;

	private int fontNum=0;

	private int textBackground = 0;            //背景图片
	/**
	 * Mirrors the view's scaleX/scaleY. Dividing controlSize by it converts the handle size into
	 * local units, so handles keep the same on-screen size at any scale.
	 */
	private float mscale = 1;  			//绑定了图片的缩放比例因素，

	Bitmap bsticker; 
	Bitmap bcontrol;
	Bitmap bdelete;

	GestureDetector mDetector = null; 

	public StickerImageView(Context context) {
		super(context);

	}

	/**
	 * Loads stickers/s{group}/{which}.png and fits it inside WorkSpace.width × height, then adds
	 * margin on each side. For example, a 400×200 bitmap in an 800×800 workspace gives s = min(2,
	 * 4) = 2, so the view is 800+2m by 400+2m. The view then starts at half scale. Any exception
	 * leaves bsticker null, so only the frame and handles can be drawn.
	 */
	public StickerImageView(Context context,int group,int which) {
		super(context);
		stickerType=STICKER_IMAGE;
        String imgPath = "images/stickers/s"+group+"/"+which+".png";

		try {
            bsticker = ImageLoader.getInstance().loadImageSync("assets://" + imgPath
                    , new ImageSize(WorkSpace.screenWidth, WorkSpace.screenWidth));
			bcontrol = ImageLoader.getInstance().loadImageSync("drawable://" +R.drawable.image_control_button , new ImageSize(50,50));
			bdelete = ImageLoader.getInstance().loadImageSync("drawable://" +R.drawable.image_delete_button , new ImageSize(50,50));
			float w = bsticker.getWidth();
			float h = bsticker.getHeight();
			float mWidth = WorkSpace.width;
			float mHeight = WorkSpace.height;
			float s = Math.min(mWidth / w, mHeight / h);
			myWidth = (int) (w * s)+margin*2;
			myHeight = (int) (h * s)+margin*2;
			LayoutParams layoutParams = new LayoutParams(myWidth, myHeight);
			layoutParams.addRule(CENTER_IN_PARENT);
			this.setLayoutParams( layoutParams);	
			mscale = 0.5f;
			this.setWillNotDraw(false);
			mFirstX = this.getLeft();
			mFirstY = this.getTop();
			this.setScaleX(mscale);
			this.setScaleY(mscale);
		} catch (Exception e) {
			bsticker=null;
			e.printStackTrace();
		}
	}

	public ProgressDialog progressDialogForUriToBitmap;
	/**
	 * The bitmap arrives through the onBitmapLoadedSuccess or onBitmapLoadedFailed callbacks.
	 * Until then stickerType stays STICKER_NONE, so no content is drawn.
	 */
	public StickerImageView(Activity activity, String imgUrl) {
		super(activity);
		new UrlToBitmap().convertToBitmap(activity,imgUrl,progressDialogForUriToBitmap,"Sticker is loading...",this);
	}

	/**
	 * The background is loaded at a 200×200 bound, and setText fixes the view size from the
	 * measured text.
	 */
	public StickerImageView(Context context,String text,int groundIndex) {
		super(context);
		stickerType=STICKER_TEXT;
        String imgPath = "images/ground/ground_"+groundIndex+".png";

        bsticker = ImageLoader.getInstance().loadImageSync("assets://" + imgPath, new ImageSize(200, 200));
		bcontrol = ImageLoader.getInstance().loadImageSync("drawable://" +R.drawable.image_control_button , new ImageSize(50,50));
		bdelete = ImageLoader.getInstance().loadImageSync("drawable://" +R.drawable.image_delete_button , new ImageSize(50,50));
		this.setWillNotDraw(false);

		this.setText(text);

		mDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() { 
			/** 
			 * 注意:和onSingleTapConfirmed的区别,这个是双击的第二下Touch down时触发 
			 */  
			@Override 
			public boolean onDoubleTap(MotionEvent e) { 
				// Registers this sticker as the current one before opening the text editor. The
				// editor opens in the first host activity found that is not null.
				WorkSpace.currentStickerImageView=StickerImageView.this;
				if(WorkSpace.mainActivity!=null)
					WorkSpace.mainActivity.openTextFragment();
				else if(WorkSpace.blenderMainActivity!=null)
					WorkSpace.blenderMainActivity.openTextFragment();
				else if(WorkSpace.overlayMainActivity!=null)
					WorkSpace.overlayMainActivity.openTextFragment();
				
				return super.onDoubleTap(e); 
			} 

			@Override 
			public boolean onSingleTapConfirmed(MotionEvent e) { 
				return super.onSingleTapConfirmed(e); 
			} 
		});
	}

	public int getFontNum() {
		return fontNum;
	}

	public float getMyAlpha() {
		return alpha;
	}

	public float getShadowAlpha() {
		return shadowAlpha;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public float getShadowSize() {
		return shadowSize;
	}

	public String getText() {
		return text;
	}

	public float getTextAlpha() {
		return textAlpha;
	}

	public int getTextBackground() {
		return textBackground;
	}

	public int getTextColor() {
		return textColor;
	}

	public boolean isActive(){
		return _isActive;
	}

	/**
	 * Scales the local touch delta by mscale and rotates it by the view's rotation, which turns it
	 * into a parent-space offset. For example, at 90° with a delta of (10, 0) and mscale 0.5, cx =
	 * 5 and the result is (0, 5), so mFirstY grows by 5. Because the view follows the finger, the
	 * local point stays near mPrevMoveX/Y, so each event adds only its own step.
	 */
	void moveTo(float x, float y) {
		float cx = (x - mPrevMoveX)*mscale;
		float cy = (y - mPrevMoveY)*mscale;
		double b = this.getRotation()*Math.PI/180;
		float cos = (float) Math.cos(b);
		float sin = (float) Math.sin(b);
		float cx1 = cos*cx-sin*cy;
		float cy1 = sin*cx+cos*cy;
		mFirstX += cx1;
		mFirstY += cy1;
		this.setX(mFirstX);
		this.setY(mFirstY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint=new Paint();
		paint.setAlpha((int) (alpha*255));
		
		float vw = getWidth();
		float vh = getHeight();
		switch(stickerType){
		case StickerImageView.STICKER_IMAGE:	
			// Uses exact float equality. If the drawn size no longer has the recorded aspect, the
			// image is skipped for this frame and the recorded size is recomputed instead.
			if(vw/myWidth == vh/myHeight){
				if(bsticker!=null)
					canvas.drawBitmap(bsticker, new Rect(0, 0, bsticker.getWidth(), bsticker.getHeight()), new RectF(margin, margin, vw-margin, vh-margin), paint);
			}else
				resetSize();            //重新设置宽度，以适应放缩比例

			break;
		case StickerImageView.STICKER_TEXT:
			if(bsticker!=null)
				canvas.drawBitmap(bsticker, new Rect(0, 0, bsticker.getWidth(), bsticker.getHeight()), new RectF(margin, margin, vw-margin, vh-margin), paint);
			// Text height is 60% of the inner height. The shadow is the same string drawn
			// shadowSize×8 pixels up and to the left, before the main text so the text lies on
			// top.
			float f=(getHeight()-margin*2)*0.6f;
			paint.setTypeface(typeface);
			paint.setTextSize(f);
			paint.setStyle(Style.FILL);
			paint.setAntiAlias(true);
			paint.setTextAlign(Align.CENTER);
			if(text!=null && text.length()>0){
				if(shadowSize != 0){
					paint.setColor(shadowColor);
					paint.setAlpha((int) (shadowAlpha*255));
					canvas.drawText(text, vw/2f*0.9f - shadowSize * 8,vh*2f/3f -margin/2 - shadowSize*8, paint);
				}
				paint.setColor( textColor);
				paint.setAlpha((int) ( textAlpha*255));
				canvas.drawText(text, vw/2f*0.9f,vh*2f/3f -margin/2, paint);
			}
			break;
		case StickerImageView.STICKER_NONE:
			break;
		}
		// Restores full opacity so the border and handles are not faded by the sticker's alpha.
		paint.setAlpha(255);

		if(!_isActive)
			return;
		
		paint.setColor(Color.parseColor("#4C4C4C"));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(2);

		canvas.drawRoundRect(new RectF(margin, margin, vw - margin, vh - margin), 5, 5, paint);

		// Decodes the handle images directly when the image loader returned null.
		if( bcontrol==null)
			bcontrol = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_control_button);
		if( bdelete==null)
			bdelete = BitmapFactory.decodeResource(this.getResources(), R.drawable.image_delete_button);
		// Handle rectangles are controlSize/mscale wide in local units. For example, 100/0.5 = 200
		// local pixels, which shows as 100 on screen.
		if( bcontrol!=null)
			canvas.drawBitmap( bcontrol, new Rect(0, 0,  bcontrol.getWidth(),  bcontrol.getHeight()), new RectF(vw - controlSize / mscale, vh - controlSize / mscale, vw, vh), paint);
		if( bdelete!=null)
			canvas.drawBitmap( bdelete, new Rect(0, 0,  bdelete.getWidth(),  bdelete.getHeight()), new RectF(0, 0, controlSize / mscale, controlSize / mscale), paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Forwards to RelativeLayout's own onTouchEvent, not to the override below.
		return super. onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false when gestures are disabled so the event goes elsewhere. The gesture
		// detector only exists for text stickers and consumes the events it recognises.
		if( !_isResponse )
			return false;

		if( mDetector != null && mDetector.onTouchEvent(event))
			return true;

		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN: 
		case MotionEvent.ACTION_POINTER_DOWN: 
		case MotionEvent.ACTION_POINTER_2_DOWN: 
			// Clears the selection on every sticker before this one becomes active. The hit test
			// uses the same controlSize/mscale bounds that onDraw uses for the handles.
			WorkSpace.resetAllStickerActive();
			if (event.getX() < controlSize / mscale && event.getY() < controlSize / mscale) 
				touchIn = 2;			//删除区域
			else if(event.getX() > getWidth() - controlSize / mscale && event.getY() > getHeight() - controlSize / mscale) 
				touchIn = 1;			//控制区域
			else 
				touchIn = 0;			//移动区域

			mFirstX = this.getX();
			mFirstY = this.getY();
			mPrevMoveX  =x;
			mPrevMoveY = y;
			// Only on a fresh selection, the sticker fragment's opacity bar is synced to this
			// sticker's alpha.
			if(!_isActive){
				if(WorkSpace.currentView instanceof StickerFragment)
					((StickerFragment)WorkSpace.currentView).setOpacitySeekBar(alpha);
			}
			setActive(true);
			if( touchIn == 0)
				moveTo(x, y);
			else if( touchIn == 1)
				scaleAndRotateTo(x, y);					
			return true;
		case MotionEvent.ACTION_MOVE:  
			if( touchIn == 0)
				moveTo(x, y);
			else if( touchIn == 1)
				scaleAndRotateTo(x, y);		
			return true;
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_POINTER_UP: 
		case MotionEvent.ACTION_POINTER_2_UP: 
			if( touchIn == 0)
				moveTo(x, y);
			else if( touchIn == 1)
				scaleAndRotateTo(x, y);	
			else if( touchIn == 2){
				// Deletion happens only if the finger lifts while still inside the delete handle.
				// Lifting elsewhere cancels it.
				if( event.getX() < controlSize / mscale && event.getY() < controlSize / mscale) 
					WorkSpace.layerStickers.removeView(this);   //删除当前界面
			}
			return true;
		}
		return true;
	}

	/**
	 * Shrinks the recorded size by the smaller ratio of actual to recorded size. For example,
	 * recorded 400×200 with an actual 300×200 gives s = min(0.75, 1) = 0.75, so the size becomes
	 * 300×150. The new LayoutParams carry no CENTER_IN_PARENT rule.
	 */
	void resetSize(){		//按当前宽高等比例调整记录的宽高
		float mWidth = this.getWidth();
		float mHeight = this.getHeight();
		float s = Math.min(mWidth / myWidth,mHeight / myHeight);
		myWidth = (int) (myWidth*s);
		myHeight = (int) (myHeight*s);
		LayoutParams layoutParams = new LayoutParams(myWidth,myHeight);
		this.setLayoutParams( layoutParams);	
	}

	/**
	 * Returns the view to full scale, zero rotation and its laid-out left/top position.
	 */
	public void resetView() {
		mscale = 1f;
		mFirstX = this.getLeft();
		mFirstY = this.getTop();
		this.setScaleX(mscale);
		this.setScaleY(mscale);
		this.setX(mFirstX);
		this.setY(mFirstY);
		this.setRotation(0);
		
	}

	/**
	 * Measures the angle and distance of the previous and current touch from the centre of the
	 * recorded size. Scale is multiplied by d2/d1 and clamped to [0.01, 1.1]; for example, d1 =
	 * 100, d2 = 150 at scale 0.5 gives 0.75. Rotation adds the angle change, converted to degrees.
	 */
	void scaleAndRotateTo(float x, float y) {
		float xCenter = myWidth/2;
		float yCenter = myHeight/2;
		double a1 = Math.atan2(mPrevMoveY - yCenter, mPrevMoveX - xCenter);
		double a2 = Math.atan2(y - yCenter, x - xCenter);
		float d1 = (float) Math.sqrt((xCenter - mPrevMoveX)*(xCenter - mPrevMoveX) + (yCenter - mPrevMoveY)*(yCenter - mPrevMoveY));
		float d2 = (float) Math.sqrt((xCenter - x)*(xCenter - x) + (yCenter - y)*(yCenter - y));
		// A press exactly on the centre would divide by zero, so the step is skipped.
		if (d1 == 0)
			return;

		mscale = (float) Math.min(1.1,Math.max((float)getScaleX() * d2 /d1,0.01));

		this.setScaleX(mscale);
		this.setScaleY(mscale);

		this.setRotation((float) (this.getRotation() + 180*(a2-a1)/Math.PI));

		invalidate();
	}

	/**
	 * Activating also brings the sticker in front of its siblings in the shared layer.
	 */
	public void setActive(boolean b){
		_isActive=b;
		if(_isActive)
			WorkSpace.layerStickers.bringChildToFront(this);
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	@Override
	public void setAlpha(float alpha){
		this.alpha=alpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	/**
	 * Font 0 is bold System; other numbers index WorkSpace.fontNames under fonts/. setText runs
	 * again because the measured width depends on the typeface.
	 */
	public void setFont(int fontNum) {
		this.fontNum=fontNum;
		if(fontNum == 0)
			typeface = Typeface.create("System",Typeface.BOLD);
		else{
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/"+ WorkSpace.fontNames[fontNum]);

		}
		this.setText(text);

	}

	/**
	 * Disabling also deselects, so the border and handles disappear.
	 */
	public void setIsResponse(boolean b) {
		_isResponse=b;
		if( !b)
			setActive(false);
	}

	public void setShadowAlpha(float f) {
		shadowAlpha=f;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setShadowColor(int color) {
		shadowColor=color;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));

	}

	public void setShadowSize(float f) {
		shadowSize=f;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	/**
	 * Measures the text at size 100 and treats it as a w×100 box fitted to the workspace. For
	 * example, w = 300 in a 600×400 workspace gives scale min(2, 4) = 2, so the view is 600+2m by
	 * 200+2m, centred in its parent.
	 */
	public void setText(String s){
		text=s;
		Paint paint = new Paint();
		paint.setTypeface(typeface); 
		paint.setTextSize(100);
		float w = paint.measureText(text);
		float h = 100;
		float mWidth = WorkSpace.width;
		float mHeight = WorkSpace.height;
		float scale = Math.min(mWidth / w, mHeight / h);
		myWidth = (int) (w * scale)+margin*2;
		myHeight = (int) (h * scale)+margin*2;
		LayoutParams layoutParams = new LayoutParams(myWidth, myHeight);
		layoutParams.addRule(CENTER_IN_PARENT);
		this.setLayoutParams( layoutParams);	
		mFirstX = this.getLeft();
		mFirstY = this.getTop();

		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setTextAlpha(float f) {
		textAlpha=f;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));

	}

	/**
	 * Replaces only the background bitmap, bounded by the screen width. The view size is left
	 * unchanged.
	 */
	public void setTextBackground(int which){
		textBackground=which;
        String bkPath = "images/ground/ground_"+textBackground+".png";
        bsticker = ImageLoader.getInstance().loadImageSync("assets://" + bkPath
                , new ImageSize(WorkSpace.screenWidth, WorkSpace.screenWidth));

		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	public void setTextColor(int color) {
		textColor=color;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}

	@Override
	public void onBitmapLoadedSuccess(Bitmap bitmap) {
		bsticker = bitmap;
		stickerType=STICKER_NONE;
		alpha = 1;					//此贴纸的透明度
		typeface = Typeface.create("System",Typeface.BOLD);
		textColor = Color.WHITE;	
		shadowColor = Color.WHITE;
		shadowSize = 0f;
		textAlpha=1f;
		shadowAlpha=1f;
		_isResponse=true;					//是否响应手势

		_isActive=true;  					//当前状态，判断是否被选中，用于绘制边框
		margin = WorkSpace.screenWidth*25/480;			// 绘制边框时，内框距离外框的距离
		controlSize = Math.min(100, WorkSpace.screenWidth*50/480);	//控制箭头及删除箭头较宽高

		touchIn=0;			//手指放在控制箭头、删除箭头还是移动区域

		mPrevMoveX=0;                //上次的状态--之前的坐标变化
		mPrevMoveY=0;	
		mFirstX=0;		//此View的左上角坐标
		mFirstY=0;

		fontNum=0;

		textBackground = 0;
		mscale = 1;  			//绑定了图片的缩放比例因素，

		mDetector = null;

		stickerType = StickerImageView.STICKER_IMAGE;

		bcontrol = ImageLoader.getInstance().loadImageSync("drawable://" +R.drawable.image_control_button , new ImageSize(50,50));
		bdelete = ImageLoader.getInstance().loadImageSync("drawable://" +R.drawable.image_delete_button , new ImageSize(50,50));

		float w = bsticker.getWidth();
		float h = bsticker.getHeight();
		float mWidth = WorkSpace.width;
		float mHeight = WorkSpace.height;
		float s = Math.min(mWidth / w, mHeight / h);
		myWidth = (int) (w * s)+margin*2;
		myHeight = (int) (h * s)+margin*2;
		LayoutParams layoutParams = new LayoutParams(myWidth, myHeight);
		layoutParams.addRule(CENTER_IN_PARENT);
		StickerImageView.this.setLayoutParams( layoutParams);
		mscale = 0.5f;
		StickerImageView.this.setWillNotDraw(false);
		mFirstX = StickerImageView.this.getLeft();
		mFirstY = StickerImageView.this.getTop();
		StickerImageView.this.setScaleX(mscale);
		StickerImageView.this.setScaleY(mscale);

	}

	@Override
	public void onBitmapLoadedFailed() {
		bsticker=null;
	}
}

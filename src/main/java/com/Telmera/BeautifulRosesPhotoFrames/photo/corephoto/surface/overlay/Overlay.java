/*
 * Holds the placement of one image drawn over a GL surface and turns it into a model matrix.
 * Positions are in display pixels measured from the display centre, with y pointing down. updateWH
 * stores the surface size, sizes the image for the chosen draw mode and places it, via
 * computeRatio then initPos. Touch input moves, scales and rotates it through setPos, which
 * rejects moves that would push it off screen. updateMVMatrix then builds the
 * translate-rotate-scale matrix that subclasses draw with.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.controller.MultiTouchController;

public abstract class Overlay {

	/**
	 * computeRatio handles FIT and FULL by value; any other value, including ORIGINAL, takes the
	 * original-size path.
	 */
	public static final int DRAW_MODE_FIT = 0;
	public static final int DRAW_MODE_FULL = 1;
	public static final int DRAW_MODE_ORIGINAL = 2;
	/**
	 * Image-source codes are only stored in imgSrc here.
	 */
	public static final int IMAGE_FROM_ASSET = 1;
	public static final int IMAGE_FROM_CAMERA = 2;
	public static final int IMAGE_FROM_FILE = 0;
	public static final int IMAGE_FROM_OTHERS = 9;

	protected static final float MIN_OVERLAY_SIZE = 80.0f;
	/**
	 * setPos keeps at least this many pixels of the scaled image inside each display edge.
	 */
	protected static final float SCREEN_MARGIN = 80.0f;
	protected final static String TAG = "Overlay";

	protected float angle;
	protected float centerX;
	protected float centerY;
	protected float displayHeight;
	protected float displayWidth;
	protected boolean enableRotate;
	protected boolean enableScale;
	protected boolean enableTranslate;
	/**
	 * Texture offsets (sX, sY) and spans (fW, fH); the defaults 0 and 1 cover the whole texture.
	 */
	protected float fH;
	protected float fW;
	/**
	 * True until initPos first runs, so the first placement resets to the centre and later resizes
	 * keep the user's position.
	 */
	protected boolean firstLoad;
	protected float heightRatio;
	protected float imageHeight;
	protected String imagePath;

	protected int imgSrc;
	protected float imageWidth;
	protected float maxX;
	protected float maxY;
	protected float minX;
	protected float minY;
	/**
	 * Column-major 4x4 matrices as used by android.opengl.Matrix; mTRSMatrix holds the final model
	 * transform.
	 */
	protected float[] mRotationMatrix = new float[16];
	protected float[] mTRSMatrix = new float[16];
	protected float[] mTempMatrix = new float[16];
	protected int drawMode;
	protected float sX;
	protected float sY;
	protected float scaleX;
	protected float scaleY;
	protected float widthRatio;

	public Overlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int drawMode) {
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;

		this.imagePath = imagePath;
		this.imgSrc = imgSrc;
		this.drawMode = drawMode;

		this.enableTranslate = true;
		this.enableRotate = true;
		this.enableScale = true;

		sY = 0;
		sX = 0;
		fH = 1;
		fW = 1;
		heightRatio = 1;
		widthRatio = 1;
		scaleY = 1;
		scaleX = 1;

		firstLoad = true;
	}

	public abstract void draw();

	/**
	 * Scales the image, keeping its aspect, so that it covers the display, overflowing on one
	 * axis. For example, a 1080x1920 display and a 1000x1000 image take the first branch:
	 * widthRatio = 1920/1080 ≈ 1.78 and heightRatio = 1, and the image becomes 1920x1920.
	 * imageWidth and imageHeight are overwritten with this on-screen size, which setPos uses for
	 * bounds.
	 */
	private void computeFillRatio() {
		if (displayHeight >= displayWidth) {
			if (displayHeight / displayWidth >= imageHeight / imageWidth) {
				widthRatio = (displayHeight * imageWidth / imageHeight) / displayWidth;
				heightRatio = 1;

				imageWidth = displayHeight * imageWidth / imageHeight;
				imageHeight = displayHeight;
			} else {
				widthRatio = 1;
				heightRatio = (displayWidth * imageHeight / imageWidth) / displayHeight;

				imageHeight = displayWidth * imageHeight / imageWidth;
				imageWidth = displayWidth;
			}
		} else {
			if (displayWidth / displayHeight >= imageWidth / imageHeight) {
				widthRatio = 1;
				heightRatio = (displayWidth * imageHeight / imageWidth) / displayHeight;

				imageHeight = displayWidth * imageHeight / imageWidth;
				imageWidth = displayWidth;
			} else {
				widthRatio = (displayHeight * imageWidth / imageHeight) / displayWidth;
				heightRatio = 1;

				imageWidth = displayHeight * imageWidth / imageHeight;
				imageHeight = displayHeight;
			}
		}
	}

	/**
	 * Scales the image, keeping its aspect, to fit inside the display. The same 1080x1920 display
	 * and 1000x1000 image give widthRatio = 1 and heightRatio = 1080/1920 = 0.5625, and the image
	 * becomes 1080x1080.
	 */
	private void computeFitRatio() {
		if (displayHeight >= displayWidth) {
			if (displayHeight / displayWidth >= imageHeight / imageWidth) {
				widthRatio = 1;
				heightRatio = (displayWidth * imageHeight / imageWidth) / displayHeight;

				imageHeight = displayWidth * imageHeight / imageWidth;
				imageWidth = displayWidth;
			} else {
				widthRatio = (displayHeight * imageWidth / imageHeight) / displayWidth;
				heightRatio = 1;

				imageWidth = displayHeight * imageWidth / imageHeight;
				imageHeight = displayHeight;
			}
		} else {
			if (displayWidth / displayHeight >= imageWidth / imageHeight) {
				widthRatio = (displayHeight * imageWidth / imageHeight) / displayWidth;
				heightRatio = 1;

				imageWidth = displayHeight * imageWidth / imageHeight;
				imageHeight = displayHeight;
			} else {
				widthRatio = 1;
				heightRatio = (displayWidth * imageHeight / imageWidth) / displayHeight;

				imageHeight = displayWidth * imageHeight / imageWidth;
				imageWidth = displayWidth;
			}
		}
	}

	/**
	 * Keeps the image at its pixel size, so each ratio is the image's share of the display on that
	 * axis.
	 */
	protected void computeOriginalRatio() {
		widthRatio = imageWidth / displayWidth;
		heightRatio = imageHeight / displayHeight;
	}

	protected void computeRatio() {
		// A zero image size would divide by zero in the fit and fill formulas, so the overlay
		// falls back to full display size.
		if (imageWidth == 0 || imageHeight == 0) {
			heightRatio = 1;
			widthRatio = 1;
		} else if (drawMode == DRAW_MODE_FIT) {
			computeFitRatio();
		} else if (drawMode == DRAW_MODE_FULL) {
			computeFillRatio();
		} else {
			computeOriginalRatio();
		}
	}

	/**
	 * Uses the bounds stored by the last accepted setPos, in the same centre-based pixel space.
	 */
	public boolean containsPoint(float x, float y) {
		return x >= minX && x <= maxX && y >= minY && y <= maxY;
	}

	public abstract void load();

	public float getAngle() {
		return angle;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public float getDisplayHeight() {
		return displayHeight;
	}

	public float getDisplayWidth() {
		return displayWidth;
	}

	public float getFH() {
		return fH;
	}

	public float getFW() {
		return fW;
	}

	public float getHeightRatio() {
		return heightRatio;
	}

	public float getImageHeight() {
		return imageHeight;
	}

	public String getImagePath() {
		return imagePath;
	}

	public float getImageWidth() {
		return imageWidth;
	}

	public float getMaxX() {
		return maxX;
	}

	public float getMaxY() {
		return maxY;
	}

	public float getMinX() {
		return minX;
	}

	public float getMinY() {
		return minY;
	}

	public float getSX() {
		return sX;
	}

	public float getSY() {
		return sY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getWidthRatio() {
		return widthRatio;
	}

	protected void initPos() {
		float x, y, sX, sY;

		if (firstLoad) {
			this.angle = 0;
			firstLoad = false;
			x = 0;
			y = 0;
			sX = 1;
			sY = 1;
		} else {
			x = centerX;
			y = centerY;
			sX = scaleX;
			sY = scaleY;
		}

		// Flag 0 stores both position and scale.
		setPos(x, y, sX, sY, this.angle, 0);
	}

	public boolean isEnableRotate() {
		return enableRotate;
	}

	public boolean isEnableScale() {
		return enableScale;
	}

	public boolean isEnableTranslate() {
		return enableTranslate;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setCenterX(float centerX) {
		this.centerX = centerX;
	}

	public void setCenterY(float centerY) {
		this.centerY = centerY;
	}

	public void setDisplayHeight(float displayHeight) {
		this.displayHeight = displayHeight;
	}

	public void setDisplayWidth(float displayWidth) {
		this.displayWidth = displayWidth;
	}

	public void setEnableRotate(boolean enableRotate) {
		this.enableRotate = enableRotate;
	}

	public void setEnableScale(boolean enableScale) {
		this.enableScale = enableScale;
	}

	public void setEnableTranslate(boolean enableTranslate) {
		this.enableTranslate = enableTranslate;
	}

	public void setFH(float fH) {
		this.fH = fH;
	}

	public void setFW(float fW) {
		this.fW = fW;
	}

	public void setHeightRatio(float heightRatio) {
		this.heightRatio = heightRatio;
	}

	public void setImageHeight(float imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageWidth(float imageWidth) {
		this.imageWidth = imageWidth;
	}

	/**
	 * Returns false and changes nothing if the scaled image would leave less than SCREEN_MARGIN on
	 * screen. For example, with a 1080-wide display and a 1080-wide image at scale 1, offsetX 1000
	 * is accepted because 1000 − 540 = 460 is not above 540 − 80, but 1001 is rejected. flag 1
	 * stores only the offset, flag 2 only the scale, and any other value both. The angle is always
	 * stored.
	 */
	protected boolean setPos(float offsetX, float offsetY, float scaleX, float scaleY, float angle, int flag) {

		float halfWidthScale = (imageWidth / 2) * scaleX;
		float halfHeightScale = (imageHeight / 2) * scaleY;
		float minScreenY = offsetY - halfHeightScale;
		float maxScreenY = offsetY + halfHeightScale;

		if (offsetX - halfWidthScale > displayWidth / 2 - SCREEN_MARGIN
				|| offsetX + halfWidthScale < SCREEN_MARGIN - displayWidth / 2
				|| minScreenY > displayHeight / 2 - SCREEN_MARGIN || maxScreenY < SCREEN_MARGIN - displayHeight / 2) {
			return false;
		}

		// Hit-test bounds use the centre already stored when the call begins, with the new
		// half-sizes.
		minX = (this.centerX - halfWidthScale);
		minY = (this.centerY - halfHeightScale);
		maxX = (this.centerX + halfWidthScale);
		maxY = (this.centerY + halfHeightScale);

		if (flag == 1) {
			this.centerX = offsetX;
			this.centerY = offsetY;
		} else if (flag == 2) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
		} else {
			this.centerX = offsetX;
			this.centerY = offsetY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
		}
		// Snaps near-zero turns to exactly 0. For example, 6.30 % 2π ≈ 0.017 gives 0, while 6.25
		// leaves a remainder near 6.25 and is kept.
		if (Math.abs(angle % (2 * Math.PI)) <= 0.05) {
			angle = 0.0f;
		}
		this.angle = angle;

		return true;
	}

	public boolean setPos(MultiTouchController.PositionAndScale newImgPos, int screenFlag, int aFlag) {

		float scaleXNew, scaleYNew;
		float offsetX = newImgPos.getXOff();
		float offsetY = newImgPos.getYOff();

		// Bit 2 of screenFlag selects separate x and y scales; otherwise the single uniform scale
		// is used on both axes.
		if ((screenFlag & 2) != 0) {
			scaleXNew = newImgPos.getScaleX();
			scaleYNew = newImgPos.getScaleY();
		} else {
			scaleXNew = newImgPos.getScale();
			scaleYNew = newImgPos.getScale();
		}

		return setPos(offsetX, offsetY, scaleXNew, scaleYNew, newImgPos.getAngle(), aFlag);
	}

	public void setSX(float sX) {
		this.sX = sX;
	}

	public void setSY(float sY) {
		this.sY = sY;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setWidthRatio(float widthRatio) {
		this.widthRatio = widthRatio;
	}

	/**
	 * The resulting matrix is T·R·S, so vertices are scaled first, then rotated, then translated.
	 * With all three switches off it stays the identity.
	 */
	protected void updateMVMatrix() {
		Matrix.setIdentityM(mTRSMatrix, 0);

		if (enableTranslate) {
			// Pixel offsets from the centre become normalised device units, where the display
			// spans 2. y is negated because screen y grows downward while GL y grows upward.
			Matrix.translateM(mTRSMatrix, 0, 2 * centerX / displayWidth, -2 * centerY / displayHeight, 0);
		}
		if (enableRotate) {
			// Rotating about −z turns a positive angle clockwise on screen, matching the downward
			// y axis.
			Matrix.setRotateM(mRotationMatrix, 0, (float) (angle * 180 / Math.PI), 0, 0, -1f);
			// multiplyMM gives undefined results when the output overlaps an input, so the left
			// operand is copied first.
			mTempMatrix = mTRSMatrix.clone();
			Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
		}
		if (enableScale) {
			// Multiplying by the ratios sizes the unit quad to the image's on-screen share of the
			// display.
			Matrix.scaleM(mTRSMatrix, 0, (scaleX * widthRatio), (scaleY * heightRatio), 1);
		}
	}

	public void updateWH(int surfaceWidth, int surfaceHeight) {

		// Non-positive sizes are ignored so the ratio divisions never see zero.
		if (surfaceWidth <= 0 || surfaceHeight <= 0)
			return;
		this.displayWidth = surfaceWidth;
		this.displayHeight = surfaceHeight;

		computeRatio();
		initPos();
	}

	public abstract void unload();
}

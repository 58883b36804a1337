/*
 * A grid-collage photo cell that scales its image to cover the cell with a 10px overshoot on the
 * fitted side. It can be moved and scaled but not rotated, and it records a slot index and
 * background colour for the caller. The image path can be swapped directly, and imageAttached
 * reports whether one is set.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.collage;

import android.graphics.Color;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;

public class PartOverlay extends OpenGLOverlay {

    private int curIndex;
    private int bgColor = Color.GRAY;

    public PartOverlay(String imgPath, int imgSrc, int displayX, int displayY) {
        super(imgPath, imgSrc, displayX, displayY);
        enableRotate = false;
    }


    @Override
    public void computeRatio() {
        //scale image to cover the display, with a 10px margin on the fitted side
        float tempWidth;
        float tempHeight;
        // Compares aspect ratios along the display's longer side and fits the side that leaves the
        // other covering; e.g. display 400x600 (sr 1.5) with image 1000x1000 (ir 1.0): sr >= ir,
        // so height becomes 610 and width 610, which covers the 400 width.
        if (this.displayHeight >= this.displayWidth) {
            float sr = displayHeight / displayWidth;
            float ir = this.imageHeight / this.imageWidth;
            if (sr >= ir) {
                tempHeight = displayHeight + 10;
                tempWidth = this.imageWidth * tempHeight / this.imageHeight;
            } else {
                tempWidth = displayWidth + 10;
                tempHeight = this.imageHeight * tempWidth / this.imageWidth;
            }
        } else {
            float sr = displayWidth / displayHeight;
            float ir = this.imageWidth / this.imageHeight;
            if (sr >= ir) {
                tempWidth = displayWidth + 10;
                tempHeight = this.imageHeight * tempWidth / this.imageWidth;
            } else {
                tempHeight = displayHeight + 10;
                tempWidth = this.imageWidth * tempHeight / this.imageHeight;
            }
        }


        // Ratios compare the enlarged size to the display; imageWidth and imageHeight are then
        // replaced by the scaled size, so a repeat call starts from these values.
        widthRatio = tempWidth / displayWidth;
        heightRatio = tempHeight / displayHeight;
        imageHeight = tempHeight;
        imageWidth = tempWidth;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public void resetPos() {
        firstLoad=true;
        super.initPos();
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    /**
     * True for any non-null path, including an empty one.
     */
    public boolean imageAttached() {
        return imagePath != null;
    }

    @Override
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}

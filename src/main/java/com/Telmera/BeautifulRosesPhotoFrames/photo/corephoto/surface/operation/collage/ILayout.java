/*
 * Contract for a collage layout that splits a canvas into numbered parts: it rebuilds parts,
 * reports their count and viewports, maps a point to a part index, keeps a current index and draws
 * thumbnails.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

public interface ILayout extends IOperation {
    int THUMB_BORDER_WIDTH = 5;
    int THUMB_BORDER_COLOR = 0xFF009BD9; // #ff009bd9
    String THUMB_PATH = "thumbs/splits/";

    void setBorderWidth(float borderWidth);

    void updateParts();

    int getPartCount();

    RectF getViewPort(int index);

    void drawThumb(Canvas canvas, int tw, int th);

    void setIndex(int index);

    int getIndex();

    int getIndex(float datX, float datY);

}

/*
 * Base for an overlay whose image lives in a sub-rectangle of the manager's shared atlas texture.
 * A subclass's createBitmap decodes the image and returns its size. The manager then picks an
 * offset and calls load, which uploads the pixels there and records the offset. updateParams hands
 * the shader that offset and size in atlas-relative units, plus a background colour.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.manager;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay.OpenGLOverlay;

import javax.microedition.khronos.opengles.GL10;

public class SubOverlay extends OpenGLOverlay {

    private static final String TAG = "SubOverlay";
    protected Bitmap bitmap;
    protected float bgR;
    protected float bgG;
    protected float bgB;
    protected float bgA;
    protected int textHeight;
    protected int textWidth;
    protected float startX;
    protected float startY;

    public SubOverlay(String imagePath, int displayWidth,int displayHeight,int textureId,int textWidth, int textHeight) {
        super(imagePath,displayWidth,displayHeight,textureId);
        this.textWidth =textWidth;
        this.textHeight = textHeight;
    }

    /**
     * The no-argument load and unload do nothing; uploading goes through the three-argument load.
     */
    @Override
    public void load() {

    }

    @Override
    public void unload() {

    }

    public void load(int textHandle, int startX, int startY)
    {
        Utils.printLog(TAG,"startX:" +startX+"  startY:"+startY);
        // Does nothing unless createBitmap has set a bitmap.
        if (bitmap != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textHandle);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                    GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                    GL10.GL_CLAMP_TO_EDGE);

            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // ALPHA_8 rows are one byte per pixel and need not be 4-byte aligned. Unpack alignment
            // is set to 1 for the upload and put back to the GL default of 4 afterwards.
            if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0,
                        startX, startY, bitmap);
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
            } else {
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0,
                        startX, startY, bitmap);
            }

            // A GL error is only logged with a stack trace, and the method carries on.
            int err = GLES20.glGetError();
            if (err != 0) {
                Log.e(TAG, "load: texSubImage2D() " + err);
                (new Throwable()).printStackTrace();
            }

            this.startX = startX;
            this.startY = startY;
            widthRatio = imageWidth/displayWidth;
            heightRatio = imageHeight/displayHeight;
            // Recycled once its pixels are in the texture, so createBitmap must run again before
            // another load.
            bitmap.recycle();
            initPos();
        }
    }

    /**
     * Returning null makes the managers skip this overlay; subclasses return the bitmap's size
     * with origin 0,0.
     */
    public Rect createBitmap()
    {
        return null;
    }

    public void setBgColor(int color)
    {
        // Splits a packed ARGB int into channels divided by 256; 0xFF808080 gives r=g=b=0.5 and
        // a=255/256, about 0.996.
        this.bgB = (int)(color & 0xFF);
        this.bgG = (int)(color >> 8 & 0xFF);
        this.bgR = (int)(color >> 16 & 0xFF);
        this.bgA = (int)(color >> 24 & 0xFF);
        this.bgB /= 256;
        this.bgG /= 256;
        this.bgR /= 256;
        this.bgA /= 256;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        int shaderProgram = mProgram;
        int sXHandle = GLES20.glGetUniformLocation(shaderProgram, "sX");
        int sYHandle = GLES20.glGetUniformLocation(shaderProgram, "sY");
        int fWHandle = GLES20.glGetUniformLocation(shaderProgram, "fW");
        int fHHandle = GLES20.glGetUniformLocation(shaderProgram, "fH");
        int bgColorHandle = GLES20.glGetUniformLocation(mProgram, "bgColor");
        // Divides pixel offsets by the atlas size to get texture coordinates; startX 512 in a
        // 1024-wide atlas gives sX 0.5.
        GLES20.glUniform1f(sXHandle,startX/this.textWidth);
        GLES20.glUniform1f(sYHandle, startY/this.textHeight);
        GLES20.glUniform1f(fWHandle, imageWidth/this.textWidth);
        GLES20.glUniform1f(fHHandle, imageHeight/this.textHeight);
        GLES20.glUniform4f(bgColorHandle, this.bgR, this.bgG, this.bgB, this.bgA);
    }


}

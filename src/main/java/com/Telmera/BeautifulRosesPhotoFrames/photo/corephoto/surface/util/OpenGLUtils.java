/*
 * GLES 2.0 helpers for making textures, compiling shaders and draining the GL error queue, to be
 * called on a thread with a current GL context. Every texture gets the same linear, edge-clamped
 * parameters. Failures are written to the log instead of being thrown: loadShader returns the
 * shader handle even when compilation fails.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public class OpenGLUtils {

    private static final String TAG = "OpenGLUtils";

    public static void checkGlError(String op) {
        int error;
        // glGetError reports one flag per call, so the loop drains every pending flag and later
        // checks do not see stale errors.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    /**
     * Linear minification without mipmaps and clamping at the edges make a GLES 2.0 texture
     * complete at any size, even when a side is not a power of two.
     */
    private static void setParams(int target) {
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Uploads the bitmap to a new texture on the given unit (GL_TEXTURE0 + n).
     * @return the texture name, or -1 without a bitmap
     */
    public static int loadTexture(int glTextureUnit, Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        int[] textures = new int[1];
        // The unit is activated before binding, so the new texture is bound on that unit.
        GLES20.glActiveTexture(glTextureUnit);
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setParams(GLES20.GL_TEXTURE_2D);
        if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
            // Each row of an ALPHA_8 bitmap has one byte per pixel, and its width can be any
            // number, such as TextOverlay's w + 8. The default alignment of 4 would read such rows
            // skewed.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // The default is restored so that later uploads keep a 4-byte alignment.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        } else {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        checkGlError("loadTexture");
        return textures[0];
    }

    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            // The log holds the info log and the full source, because the handle is returned
            // either way.
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader) + "\n" + shaderCode);
        }
        return shader;
    }

    /**
     * Creates an empty texture of the given size and format on the active unit.
     */
    public static int createTexture(int width, int height, int format) {
        // Unlike loadTexture, no unit is activated, so the texture binds to whichever unit is
        // active.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setParams(GLES20.GL_TEXTURE_2D);
        // null data allocates storage without filling it. format is used as both the internal and
        // the pixel format, which GLES 2.0 requires to match.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, null);
        checkGlError("createTexture");
        return textures[0];
    }

    /**
     * Creates the external texture the camera preview is streamed into, on unit 0.
     */
    public static int[] createOESTextures() {
        int[] textures = new int[1];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glGenTextures(1, textures, 0);
        // Only the name and the parameters are set on the external target. No storage is allocated
        // here.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        setParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        checkGlError("createOESTextures");
        return textures;
    }
}

package com.Telmera.BeautifulRosesPhotoFrames.photo;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/** A GPU with 16 texture units (Robolectric's GLES20 answers 0, which no device does; the collages and the sticker menu need more than 8). */
@Implements(GLES20.class)
public class ShadowGLES20Units extends ShadowGLES20 {
    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS ? 16 : 2048;
    }
}

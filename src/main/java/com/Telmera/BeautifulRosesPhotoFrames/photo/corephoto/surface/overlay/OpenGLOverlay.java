/*
 * Draws one image as a textured full-screen quad with an OpenGL ES 2.0 program whose fragment
 * shader is a template plus code from a list of operations. The constructor calls initOpenGL,
 * which fills the vertex and index buffers and then calls setOperations. setOperations loads each
 * operation's textures into texturesIds, splices their shader code into getFragmentShader's
 * template and links a new program. load puts the main image on unit textureId. Each draw binds
 * the program, lets updateParams bind operation textures and set uniforms, uploads mTRSMatrix from
 * updateMVMatrix, and draws two triangles; all of this needs a current GL context.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class OpenGLOverlay extends Overlay {

    private static final String TAG = "OpenGLOverlay";

    // number of coordinates per vertex in this array
    private static final int COORDS_PER_VERTEX = 2;

    /**
     * 默认画矩形
     */
    private static float squareVertices[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f
    };

    // 两个三角形的绘制顺序
    private final short drawOrder[] = { 0, 1, 2, 0, 2, 3 };

    /**
     * Direct native-order copy of squareVertices, 4 vertices × 2 floats × 4 bytes = 32 bytes, read
     * by glVertexAttribPointer.
     */
    private FloatBuffer vertexBuffer;

    /**
     * Native-order copy of drawOrder, 6 indices × 2 bytes = 12 bytes, read by glDrawElements.
     */
    private ShortBuffer drawListBuffer;

    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

    /**
     * shader program
     */
    protected int mProgram;

    private int mPositionHandle;// 绑定
    private int mMVPMatrixHandle;

    /**
     * texture id
     */
    protected int textureId;
    /**
     * Texture names created in setOperations, stored in operation order and then path order; there
     * is room for 50 in total.
     */
    private int[] texturesIds;
    /**
     * Count of names stored in texturesIds; unload deletes exactly this many.
     */
    private int tIndex;

    /**
     * opengl上的操作，包括shader
     */
    protected IOperation[] operations;

    public OpenGLOverlay(String name, int mode, int x, int y, int textureId, int imgSrc){
        super(name, mode, x, y, imgSrc);

        this.textureId = textureId;
        texturesIds = new int[50];
        // GL work runs inside the constructor, so a context must be current here. operations is
        // still null at this point, so the first program has no operation code. A subclass's
        // getFragmentShader runs before that subclass's own fields are set.
        initOpenGL();
    }

    public OpenGLOverlay(String name, int x, int y, int textureId ) {
        this(name, 0, x, y, textureId, 1);
    }

    /**
     * 绘制
     */
    @Override
    public void draw() {
        try {

            // The program must be bound before updateParams, because glUniform calls act on the
            // program in use.
            GLES20.glUseProgram(mProgram);
            OpenGLUtils.checkGlError(TAG + "->draw() Start");
            updateParams();

            // get handle to vertex shader's vPosition member
            mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT,
                    false, vertexStride, vertexBuffer);

            mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
            // mTRSMatrix is refreshed just before it is uploaded as uMVPMatrix.
            updateMVMatrix();
            GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mTRSMatrix, 0);

            // The six indices draw triangles 0-1-2 and 0-2-3, which together cover the quad.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
            GLES20.glDisableVertexAttribArray(mPositionHandle);

            OpenGLUtils.checkGlError(TAG + "->draw() End");
            GLES20.glUseProgram(0);
        } catch (Exception ex) {
            // Any exception is logged, and the remaining steps, including unbinding the program,
            // are skipped.
            Utils.printLogException(ex);
        }
    }

    protected String getFragmentShader() {
        // The template holds head and body placeholders for setOperations to fill; subclasses
        // override this method to change it, and it is called during construction too.
        return OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE;
    }

    public void initOpenGL() {
        // a program kept from a lost context must not be deleted in the new one
        mProgram = 0;
        ByteBuffer bb = ByteBuffer.allocateDirect(squareVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareVertices);
        vertexBuffer.position(0);

        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);
        // Rebuilds the operation textures and the program from whatever operations currently
        // holds.
        setOperations(operations);
    }

    /**
     * 加载图片
     */
    @Override
    public void load() {
        Bitmap bitmap = null;
        if (imagePath != null && !"".equals(imagePath)) {
            // An imgSrc of 0 reads a file scaled to the display size and 1 reads an asset; any
            // other value loads nothing.
            if(imgSrc == 0){
                bitmap = AppUtils.readFileBitmap(imagePath, (int)displayWidth, (int)displayHeight);
            } else if(imgSrc == 1) {
                bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
            }

            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                // The returned texture name is not kept here; the image is found through unit
                // textureId.
                OpenGLUtils.loadTexture(textureId + GLES20.GL_TEXTURE0, bitmap);
                bitmap.recycle();
            }
        }

        // Runs even when no image was loaded, using the last image size.
        computeRatio();
        initPos();
    }

    /**
     * 设置具体操作类型
     * @param operations ...
     */
    public void setOperations(IOperation[] operations) {
        this.operations = operations;

        // 清空上次纹理外部的id信息
        unload();
        // Reset only after unload has deleted the previous operation textures.
        tIndex = 0;

        StringBuilder shaderHead = new StringBuilder();
        StringBuilder shaderBody = new StringBuilder();
        if(operations != null) {
            for(IOperation operation : operations){

                if(operation.getShaderHeader() != null){
                    shaderHead.append(operation.getShaderHeader());
                }
                if(operation.getShaderContent() != null) {
                    shaderBody.append(operation.getShaderContent());
                }

                if(operation.getTexturePaths() != null){

                    // Units count up from startTextId: startTextId 1 with three paths uses units
                    // 1, 2 and 3.
                    int startTextId = operation.getStartTextId();
                    String[] paths = operation.getTexturePaths();
                    int pIndex = 0;
                    for(String path : paths){
                        Bitmap bitmap;
                        // The operation's thumbnail path picks the source for every path: if it
                        // contains http, each image is fetched synchronously through ImageLoader;
                        // otherwise it is read from assets.
                        if(operation.getThumbPath().contains("http")){
                            bitmap = ImageLoader.getInstance().loadImageSync(path);
                        } else {
                            bitmap = AppUtils.getInstantce().readAssetBitmap(path);
                        }
                        int textureId = OpenGLUtils.loadTexture(startTextId + pIndex +
                                GLES20.GL_TEXTURE0, bitmap);

                        // On a failed load the call restarts with null, which deletes the textures
                        // stored so far and links a program with no operation code.
                        if(textureId == -1) {
                            setOperations(null);
                            return;
                        }

                        // updateParams reads these names back in this same order.
                        texturesIds[tIndex++] = textureId;
                        bitmap.recycle();
                        pIndex++;
                    }
                }
            }
        }

        // Header and body code from all operations is joined in array order and placed into the
        // template.
        String shaderSource = getFragmentShader().replace(OpenGLESConstants.SHADER_HEAD_PLACER, shaderHead).
                replace(OpenGLESConstants.SHADER_BODY_PLACER, shaderBody);

        int vertexShader = OpenGLUtils.loadShader(GLES20.GL_VERTEX_SHADER, OpenGLESConstants.SHADER_EDIT_VERT);
        int fragmentShader = OpenGLUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, shaderSource);

        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
        }
        mProgram = GLES20.glCreateProgram();             // create empty OpenGL ES Program
        GLES20.glAttachShader(mProgram, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(mProgram, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(mProgram);                  // creates OpenGL ES program executables
        // Shaders may be deleted once linked; GL keeps them until the program itself is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        // check link status
        final int[] linkStatus = new int[1];
        // 获取program的链接情况，linkStatus[0] 保存程序的链接情况。如果返回 GL_FALSE, 说明链接失败
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // 如果链接失败，则删除程序
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Linking Error\n\tLog: " + GLES20.glGetProgramInfoLog(mProgram));
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    @Override
    public void unload() {
        // Deletes only the names made by the last setOperations; the main image texture on unit
        // textureId is left alone.
        GLES20.glDeleteTextures(tIndex, texturesIds, 0);
    }

    protected void updateParams(){
        // operations纹理参数
        if(operations != null) {
            // tmpTextId walks texturesIds in the order setOperations filled it, so the operations
            // field must not change except through setOperations.
            int tmpTextId = 0;
            for(IOperation operation : operations) {
                if(operation.getTexturePaths() != null){
                    int startTextId = operation.getStartTextId();
                    String[] paths = operation.getTexturePaths();
                    int pIndex = 0;
                    for(String path : paths){
                        // Each operation texture is bound again to the unit it was loaded on.
                        GLES20.glActiveTexture(startTextId + pIndex + GLES20.GL_TEXTURE0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturesIds[tmpTextId]);
                        pIndex++;
                        tmpTextId++;
                    }
                }
            }
        }

        // Sampler uniforms take unit numbers: the main image uses unit textureId, and
        // inputImageTexture1 to 7 are fixed to units 1 to 7. A name missing from the shader gives
        // location -1, which glUniform ignores.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), textureId);// 设置这个纹理为 uninform
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture6"), 6);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture7"), 7);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), sX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), sY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), fW);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), fH);
    }

}

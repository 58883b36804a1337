/*
 * Draws an overlay through a GL program whose fragment shader reads either an external camera
 * texture or a regular texture at unit 3. The first constructor selects camera mode and pins the
 * transform to identity. The second works on an edited image. getFragmentShader picks and
 * completes the template, and updateParams feeds the sampler, split, pattern colour and
 * colour-flag uniforms each time parameters are updated.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.CfManager;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * Class to handle an overlay in a surface
 * 
 */
public class ShapeOverlay extends OpenGLOverlay {
	
	private int shapeTextId;

	private float colorRed;
	private float	colorGreen;
	private float	colorBlue;
	private float	isColorF;
	
	private float	splitV; 
	private boolean isCamera;
	/**
	 * Samples at (sX + s·fW, sY + t·fH), so offsets and spans select a sub-rectangle of the
	 * texture. The HEAD and BODY placeholders stay in the string that getFragmentShader returns.
	 */
	public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n" + OpenGLESConstants.HEADERS
			+ OpenGLESConstants.SHADER_HEAD_PLACER
			+ " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n float channelR;\nvoid main() { \n\tfloat coordX= sX+ textureCoordinate.s*fW;\n\tfloat coordY= sY+ textureCoordinate.t*fH;\n texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
			+ OpenGLESConstants.SHADER_BODY_PLACER + " gl_FragColor= vec4(texel, alpha); \n}\n";
	/**
	 * Declares samplerExternalOES, which camera preview textures need, and leaves the texture
	 * coordinate calculation to SHADER_PART_PLACER.
	 */
	public static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n" + OpenGLESConstants.HEADERS
			+ " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n float channelR;\n"
			+ OpenGLESConstants.SHADER_HEAD_PLACER + "void main() { \n"
			+ OpenGLESConstants.SHADER_PART_PLACER
			+ " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
			+ OpenGLESConstants.SHADER_BODY_PLACER + " gl_FragColor= vec4(texel, alpha); \n}\n";
	
	public ShapeOverlay(int shapeTextId) {
		super("", Overlay.IMAGE_FROM_CAMERA, 0, 0);
		isCamera = true;
		this.shapeTextId = shapeTextId;

		// With all three switches off, updateMVMatrix leaves the matrix at identity, so camera
		// frames are never moved, rotated or scaled.
		this.enableTranslate = false;
		this.enableRotate = false;
		this.enableScale = false;
		
		splitV=0.5f;
	}
	
	public ShapeOverlay(int imgSrc, int drawMode, int shapeTextId) {
		super(null, imgSrc, drawMode, 0);
		
		sX = 0;
		sY = 0;
		fW = 1;
		fH = 1;
		
		// isCamera stays false, so this overlay uses the edit template and sets the extra
		// uniforms.
		this.shapeTextId=shapeTextId;
	}
	
	@Override protected String getFragmentShader() {
		String fragmentShader = isCamera ? SHADER_CAMERA_FRAG_TEMPLATE
				: SHADER_EDIT_FRAG_TEMPLATE;
		if (isCamera) {
			 int facing= CfManager.getInstantce().getCameraId();
			 if(facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// Front and back cameras get different coordinate snippets, chosen by
					// comparing the stored camera id with CAMERA_FACING_FRONT.
					fragmentShader = fragmentShader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
				} else {
					fragmentShader = fragmentShader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
				}
	}
		return fragmentShader;
	}


	public void setColor(float red, float gree, float blue){
		this.colorRed=red;
		this.colorGreen=gree;
		this.colorBlue=blue;
	}
	
	/**
	 * Kept as a float because it is uploaded to the float uniform isColor, with 1 for on and 0 for
	 * off.
	 */
	public void setIsColor(boolean isColor){
		if(isColor){
			this.isColorF=1.0f;
		}else{
			this.isColorF=0.0f;
		}
	}

	public void setSplitV(float splitV){
		this.splitV=splitV;
	}
	
	
	@Override protected void updateParams() {
		super.updateParams();
		// Binds the sampler named with shapeTextId to the texture unit of the same number. If the
		// linked program lacks that name, the location is −1 and GL ignores the call.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"+shapeTextId), shapeTextId);

		// Camera mode sets neither splitV nor patternColor here, although both templates declare
		// them.
		if(!isCamera){	
			GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 3);
			GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "splitV"), splitV);

			GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "patternColor"), colorRed, colorGreen, colorBlue);
		}
		GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isColor"), isColorF);
	}
	
}

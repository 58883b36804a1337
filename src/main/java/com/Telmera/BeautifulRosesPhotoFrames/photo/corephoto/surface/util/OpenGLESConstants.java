package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.util;

/**
 * Shader sources shared by the overlays. A fragment template holds the placers that
 * OpenGLOverlay.setOperations fills with the operations' headers and bodies; the camera
 * templates get the coordinates of the camera in use through SHADER_PART_PLACER (and, inside
 * blurPixel, SHADER_PART_PLACER2).
 */
public class OpenGLESConstants {

    public static final String SHADER_HEAD_PLACER = "//#HEAD_PLACER#\n";
    public static final String SHADER_BODY_PLACER = "//#BODY_PLACER#\n";
    public static final String SHADER_PART_PLACER = "//#PART_PLACER#\n";
    public static final String SHADER_PART_PLACER2 = "//#PART_PLACER_2#\n";

    // globals every template relies on; inputImageTexture itself is declared by the template
    public static final String HEADERS = " uniform float sX;\n" +
            " uniform float sY;\n" +
            " uniform float fW;\n" +
            " uniform float fH;\n" +
            " uniform sampler2D inputImageTexture1;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            " uniform sampler2D inputImageTexture3;\n" +
            " uniform sampler2D inputImageTexture4;\n" +
            " uniform sampler2D inputImageTexture5;\n" +
            " uniform sampler2D inputImageTexture6;\n" +
            " uniform sampler2D inputImageTexture7;\n" +
            " vec3 texel;\n" +
            " float alpha;\n";

    // the quad is (-1,1)..(1,-1); t grows downwards so that bitmap row 0 is drawn at the top
    public static final String SHADER_EDIT_VERT = "attribute vec4 vPosition;\n" +
            " uniform mat4 uMVPMatrix;\n" +
            " varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            " gl_Position = uMVPMatrix * vPosition;\n" +
            " textureCoordinate = vec2((vPosition.x + 1.0) * 0.5, (1.0 - vPosition.y) * 0.5);\n" +
            "}\n";

    public static final String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            HEADERS +
            SHADER_HEAD_PLACER +
            "void main() { \n" +
            "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            SHADER_BODY_PLACER +
            " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";

    // FBOOverlay turns its quad by 180 degrees and the frame buffer comes back flipped
    // vertically, which leaves the picture mirrored: s is mirrored here to undo that
    public static final String SHADER_FBO_FRAG_TEMPLATE = SHADER_EDIT_FRAG_TEMPLATE.replace(
            "sX+ textureCoordinate.s*fW", "sX+ (1.0-textureCoordinate.s)*fW");

    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n" +
            " precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture;\n" +
            HEADERS +
            SHADER_HEAD_PLACER +
            "void main() { \n" +
            SHADER_PART_PLACER +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            SHADER_BODY_PLACER +
            " gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";

    // the sensor image lies turned by 90 degrees; the front camera is also mirrored
    public static final String SHADER_PART_FOR_BACK_CAMERA = "float coordY= 1.0 - sX - textureCoordinate.s*fW;\n" +
            "float coordX= sY+ textureCoordinate.t*fH;\n";
    public static final String SHADER_PART_FOR_FRONT_CAMERA = "float coordY= 1.0 - sX - textureCoordinate.s*fW;\n" +
            "float coordX= 1.0 - sY - textureCoordinate.t*fH;\n";

    // 5x5 gaussian around the current pixel; the template defines kernel[5], deltaH and deltaV,
    // and SHADER_PART_PLACER2 becomes the camera coordinates shifted by diffH/diffV
    public static final String SHADER_PART_METHOD_BLUR = "vec3 blurPixel() {\n" +
            " kernel[0] = 0.0625; kernel[1] = 0.25; kernel[2] = 0.375; kernel[3] = 0.25; kernel[4] = 0.0625;\n" +
            " vec3 sum = vec3(0.0);\n" +
            " for (int i = 0; i < 5; i++) {\n" +
            "  for (int j = 0; j < 5; j++) {\n" +
            "   float diffH = float(i - 2) * deltaH;\n" +
            "   float diffV = float(j - 2) * deltaV;\n" +
            SHADER_PART_PLACER2 +
            "   sum += kernel[i] * kernel[j] * texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            "  }\n" +
            " }\n" +
            " return sum;\n" +
            "}\n";

    // 1,1,1 leaves the colour as it is
    public static final String SHADER_PART_METHOD_CSB = "vec3 doContrastSaturationBrightness(vec3 c, float bri, float sat, float con) {\n" +
            " vec3 bc = c * bri;\n" +
            " vec3 sc = mix(vec3(dot(bc, vec3(0.2125, 0.7154, 0.0721))), bc, sat);\n" +
            " return clamp(mix(vec3(0.5), sc, con), 0.0, 1.0);\n" +
            "}\n";

    // 0 leaves the colour as it is, 1 darkens the corners fully
    public static final String SHADER_PART_METHOD_VIGNETTE = "vec3 doVignette(vec3 c, float v) {\n" +
            " float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
            " return c * (1.0 - v * smoothstep(0.3, 0.75, d));\n" +
            "}\n";

    // shifts from -1 to 1 per channel; 0 leaves the colour as it is
    public static final String SHADER_PART_METHOD_COLOR_BALANCE = "vec3 doColorBalance(vec3 c, float r, float g, float b) {\n" +
            " return clamp(c + vec3(r, g, b) * 0.3, 0.0, 1.0);\n" +
            "}\n";
}

/*
 * Describes a mask shape whose picture is found by folder and index under thumbs/shapes/ and
 * returned both as its thumbnail and as its single texture. getShaderContent emits a GLSL fragment
 * that reads the red channel of that texture, through a sampler named after textId, to decide per
 * pixel whether the source image shows. The camera flag chooses a plain mask or one mixed with a
 * pattern.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.shape;

import android.graphics.Bitmap;

public class Shape implements IShape {

    private static final String TAG = "Shape";

    private int id;
    private boolean isCamera;
    private String path;
    private String fullPath;
    private int textId;

    public Shape(String path, String fullPath, int id, int textId, boolean isCamera) {
        this.id = id;
        this.fullPath = fullPath;
        this.path = path;
        this.textId = textId;
        this.isCamera = isCamera;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getShaderContent() {
        // The snippet needs the host shader to declare channelR, texel, coordX and coordY, plus
        // patternTexel and splitV in the second branch; textId 3 reads inputImageTexture3. With
        // the camera flag, red above 0.5 shows the source. Otherwise the pattern is first mixed
        // toward texel by splitV, red below 0.5 shows the source, and the rest shows the mix.
        if (isCamera) {
            return "channelR=texture2D(" + "inputImageTexture" + textId + ", textureCoordinate).r;" +
                    "if(channelR>0.5)" +
                    "{texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}\n";
        } else {
            return "channelR=texture2D(" + "inputImageTexture" + textId + ", textureCoordinate).r;\n" +
                    "patternTexel=splitV*patternTexel+texel*(1.0-splitV);\n" +
                    "if(channelR<0.5)" +
                    "{texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}else{texel=patternTexel;}\n";
        }


    }

    @Override
    public int getStartTextId() {
        return textId;
    }

    @Override
    public String[] getTexturePaths() {
        // For example, path "heart/" and id 2 give "thumbs/shapes/heart/2.jpg", which is the same
        // file as the thumbnail.
        return new String[]{THUMB_PATH + path + id + ".jpg"};
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + path + id + ".jpg";
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }
}

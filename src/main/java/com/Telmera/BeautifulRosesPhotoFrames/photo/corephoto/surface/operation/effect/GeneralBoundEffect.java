/*
 * Blends a texture onto the photo with the overlay formula. It reads the texture from unit 2 and
 * reports that unit and the texture path, so the renderer binds it there.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.effect;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.IOperation;

/**
 * A look bound to a texture: the picture at textures/&lt;path&gt;.png is overlay-blended onto the
 * photo (its list icon is thumbs/&lt;path&gt;.jpg).
 */
public class GeneralBoundEffect extends AbstractEffect {

    private static final int TEXTURE_UNIT = 2;

    private String path;

    public GeneralBoundEffect(String name, String path) {
        super(name, null);
        this.path = path;
    }

    @Override
    protected String getEffectBody() {
        // The sampler name is built from TEXTURE_UNIT, so it always matches getStartTextId. A
        // mid-grey m = 0.5 leaves the photo unchanged: c = 0.25 gives 0.25 and c = 0.75 gives
        // 0.75.
        return " vec3 m = texture2D(inputImageTexture" + TEXTURE_UNIT + ", textureCoordinate).rgb;\n" +
                " vec3 lo = 2.0 * c * m;\n" +
                " vec3 hi = 1.0 - 2.0 * (1.0 - c) * (1.0 - m);\n" +
                " return mix(lo, hi, step(0.5, c));\n";
    }

    @Override
    public int getStartTextId() {
        return TEXTURE_UNIT;
    }

    @Override
    public String[] getTexturePaths() {
        return new String[]{IOperation.TEXTURE_PATH + path + ".png"};
    }

    @Override
    public String getThumbPath() {
        // Overridden because the constructor passes a null thumbnail file name.
        return IOperation.THUMB_PATH + path + ".jpg";
    }
}

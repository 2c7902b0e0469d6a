// Plain stand-in for AndEngine (not its source): texture filtering options (kept, unused).
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions(false);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);
    private final boolean mPreMultiplyAlpha;

    private TextureOptions(boolean pPreMultiplyAlpha) { mPreMultiplyAlpha = pPreMultiplyAlpha; }

}

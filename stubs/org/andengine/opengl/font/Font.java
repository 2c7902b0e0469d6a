// Plain stand-in for AndEngine (not its source): a typeface and size, loaded with nothing to upload.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final FontManager mFontManager;
    private final ITexture mTexture;
    private final Typeface mTypeface;
    private final float mSize;
    private boolean mLoaded;

    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize) {
        mFontManager = pFontManager; mTexture = pTexture; mTypeface = pTypeface; mSize = pSize;
    }

    public FontManager getFontManager() { return mFontManager; }
    public ITexture getTexture() { return mTexture; }
    public float getSize() { return mSize; }
    public boolean isLoaded() { return mLoaded; }
    /**
     * Only flags itself and loads the texture; AndEngine's load hands the font to its FontManager.
     */
    public void load() { mLoaded = true; mTexture.load(); }
    public void unload() { mLoaded = false; mTexture.unload(); }
}

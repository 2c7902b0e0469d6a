// Plain stand-in for AndEngine (not its source): a texture atlas keeping its size and loaded state.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final TextureManager mTextureManager;
    private final int mWidth, mHeight;
    private final TextureOptions mTextureOptions;
    private boolean mLoaded;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager; mWidth = pWidth; mHeight = pHeight; mTextureOptions = pTextureOptions;
    }

    public TextureManager getTextureManager() { return mTextureManager; }
    @Override public int getWidth() { return mWidth; }
    @Override public int getHeight() { return mHeight; }
    /**
     * Flags loaded at once, uploading nothing; AndEngine queues the atlas with its TextureManager
     * and uploads it later.
     */
    @Override public void load() { mLoaded = true; }
    @Override public void unload() { mLoaded = false; }
    @Override public boolean isLoadedToHardware() { return mLoaded; }
}

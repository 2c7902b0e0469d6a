// Plain stand-in for AndEngine (not its source): TMX loading is not available; loading always fails.
package org.andengine.extension.tmx;

import android.content.Context;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TMXLoader {
    public TMXLoader(Context pContext, TextureManager pTextureManager, TextureOptions pTextureOptions, VertexBufferObjectManager pVertexBufferObjectManager) { }

    public TMXTiledMap loadFromAsset(String pAssetPath) throws TMXLoadException {
        throw new TMXLoadException("TMX loading is not available in this stand-in: " + pAssetPath);
    }
}

// Plain stand-in for AndEngine (not its source): regions sized from the PNG header of an asset.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() { }

    public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

    public static TextureRegion createFromAsset(ITexture pAtlas, Context pContext, String pAssetPath) { return createFromAsset(pAtlas, pContext, pAssetPath, 0, 0); }

    /**
     * Reads only the size, from PNG header bytes, so other formats get wrong sizes; AndEngine
     * decodes the image and adds it to the atlas, which this stub never does.
     */
    public static TextureRegion createFromAsset(ITexture pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        final int[] size = readPngSize(pContext, pAssetPath);
        return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(ITexture pAtlas, Context pContext, String pAssetPath, int pColumns, int pRows) {
        final int[] size = readPngSize(pContext, pAssetPath);
        return new TiledTextureRegion(pAtlas, 0, 0, size[0], size[1], pColumns, pRows);
    }

    /** Width and height from the IHDR chunk (bytes 16..23). */
    private static int[] readPngSize(Context pContext, String pAssetPath) {
        final String path = sAssetBasePath + pAssetPath;
        try (InputStream in = pContext.getAssets().open(path)) {
            final DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            return new int[] { data.readInt(), data.readInt() };
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
    }
}

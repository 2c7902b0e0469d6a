// Plain stand-in for AndEngine (not its source): a region of columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mColumns, mRows;

    /** pWidth and pHeight are the whole image's. */
    public TiledTextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, int pColumns, int pRows) {
        super(pTexture, pX, pY, pWidth / pColumns, pHeight / pRows);
        mColumns = pColumns; mRows = pRows;
    }

    @Override public int getTileCount() { return mColumns * mRows; }
}

// Plain stand-in for AndEngine (not its source): a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private int mCurrentTileIndex;

    public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public ITiledTextureRegion getTiledTextureRegion() { return (ITiledTextureRegion) getTextureRegion(); }
    public int getTileCount() { return getTiledTextureRegion().getTileCount(); }
    public int getCurrentTileIndex() { return mCurrentTileIndex; }
    /**
     * This stub only stores the index, while AndEngine's TiledSprite also changes which tile of
     * the region is drawn.
     */
    public void setCurrentTileIndex(int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }
}

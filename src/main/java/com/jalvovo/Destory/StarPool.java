/*
 * Pools plain star sprites for a scene. New sprites are created culled and attached to the scene
 * once. obtainNinjaSprite resets, shows and places one. recyclePoolItem hides it at (-50, -50)
 * with updates off, so later requests can reuse it without attaching again.
 */
package com.jalvovo.Destory;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class StarPool extends GenericPool<Sprite> {
    private ITextureRegion mTextureRegion;
    protected final BaseScene  mpScene;
    public StarPool(ITextureRegion pTextureRegion, BaseScene pScene) {
        super();
        // A null region is refused here because every allocation depends on it.
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        } else {
            mTextureRegion = pTextureRegion;
            mpScene = pScene;
        }
    }
    @Override
    public synchronized Sprite obtainPoolItem()
    {
        Sprite bullet = super.obtainPoolItem();
        // Reset clears whatever the sprite carried from its previous use.
        bullet.reset();
        return bullet;
    }
    @Override
    public synchronized void recyclePoolItem(Sprite bullet)
    {
        bullet.setVisible(false);
        bullet.setPosition(-50, -50);
        bullet.setIgnoreUpdate(true);
        super.recyclePoolItem(bullet);
    }
    @Override
    protected Sprite onAllocatePoolItem() {
        Sprite bullet = new Sprite(0, 0, mTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        bullet.setCullingEnabled(true);

        // Attached once when created; recycling leaves it on the scene.
        mpScene.attachChild(bullet);

        return bullet;
    }
    public Sprite obtainNinjaSprite(float pX, float pY)
    {
        Sprite bs = this.obtainPoolItem();
        bs.setIgnoreUpdate(false);
        bs.setVisible(true);
        bs.setPosition(pX, pY);

        return bs;
    }
}

/*
 * Reuses animated sprites for one scene, so each is built once. GenericPool hands out a stored
 * sprite, or calls onAllocatePoolItem when none is free, which creates a culled sprite and
 * attaches it to the scene. Callers take a sprite through obtainNinjaSprite, which resets, wakes,
 * shows and places it. They return it through recyclePoolItem, which hides and freezes it but
 * leaves it attached.
 */
package com.jalvovo.Destory;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BombPool extends GenericPool<AnimatedSprite> {
    private ITiledTextureRegion mTextureRegion;
    protected final BaseScene mpScene;

    public BombPool(ITiledTextureRegion pTextureRegion, BaseScene pScene) {
        super();
        // A null region would break every later allocation, so it is rejected at construction.
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        } else {
            mTextureRegion = pTextureRegion;
            mpScene = pScene;
        }
    }
    @Override
    public synchronized AnimatedSprite obtainPoolItem()
    {
        AnimatedSprite bullet = super.obtainPoolItem();
        // Resetting before hand-out clears state left from the sprite's previous use.
        bullet.reset();
        return bullet;
    }
    @Override
    public synchronized void recyclePoolItem(AnimatedSprite bullet)
    {
        bullet.setVisible(false);
        bullet.setPosition(-50, -50);
        bullet.setIgnoreUpdate(true);
        super.recyclePoolItem(bullet);
    }
    @Override
    protected AnimatedSprite onAllocatePoolItem() {
        AnimatedSprite bullet = new AnimatedSprite(0, 0, mTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        bullet.setCullingEnabled(true);

        // The only attach point: recycling never detaches, so reuse needs no scene-graph change.
        mpScene.attachChild(bullet);

        return bullet;
    }
    public AnimatedSprite obtainNinjaSprite(float pX, float pY)
    {
        AnimatedSprite bs = this.obtainPoolItem();
        bs.setIgnoreUpdate(false);
        bs.setVisible(true);
        bs.setPosition(pX, pY);

        return bs;
    }
}

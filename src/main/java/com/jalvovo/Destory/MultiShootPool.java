/*
 * Works like the bomb pool, but for an ActionGameScene. Freshly created sprites go into the
 * scene's StarLayer rather than onto the scene itself. obtainNinjaSprite wakes, shows and places a
 * reset sprite. recyclePoolItem hides it, parks it at (-50, -50) and stops its updates, keeping it
 * attached for later reuse.
 */
package com.jalvovo.Destory;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class MultiShootPool extends GenericPool<AnimatedSprite> {
    private ITiledTextureRegion mTextureRegion;
    protected final ActionGameScene mpScene;

    public MultiShootPool(ITiledTextureRegion pTextureRegion, ActionGameScene pScene) {
        super();
        // Rejecting a null region here keeps onAllocatePoolItem from building sprites without a
        // texture.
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
        bullet.reset();
        return bullet;
    }
    @Override
    public synchronized void recyclePoolItem(AnimatedSprite bullet)
    {
        bullet.setVisible(false);
        bullet.setPosition(-50, -50);
        // With updates ignored, animation and modifiers stay frozen until obtainNinjaSprite turns
        // them back on.
        bullet.setIgnoreUpdate(true);
        super.recyclePoolItem(bullet);
    }
    @Override
    protected AnimatedSprite onAllocatePoolItem() {
        AnimatedSprite bullet = new AnimatedSprite(0, 0, mTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        bullet.setCullingEnabled(true);
        // Each sprite joins StarLayer once, at creation, and stays there across every reuse.
        mpScene.StarLayer.attachChild(bullet);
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

/*
 * Pools TargetSprite objects for an ActionGameScene. Each new target is bound to the scene's Star
 * sprite as its movement area and attached to LastLayer. Targets are then reused through
 * obtainNinjaSprite and recyclePoolItem, which wake or freeze them.
 */
package com.jalvovo.Destory;

import com.jalvovo.scene.ActionGameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class TargetPool extends GenericPool<TargetSprite> {
    private ITextureRegion mTextureRegion;
    protected final ActionGameScene mpScene;
    public TargetPool(ITextureRegion pTextureRegion, ActionGameScene pScene) {
        super();
        if (pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        } else {
            mTextureRegion = pTextureRegion;
            mpScene = pScene;
        }
    }
    @Override
    public synchronized TargetSprite obtainPoolItem()
    {
        TargetSprite bullet = super.obtainPoolItem();
        bullet.reset();
        return bullet;
    }
    @Override
    public synchronized void recyclePoolItem(TargetSprite bullet)
    {
        bullet.setVisible(false);
        bullet.setPosition(-50, -50);
        // With updates ignored, the target's own onManagedUpdate no longer runs, so parking and
        // wandering stop too.
        bullet.setIgnoreUpdate(true);
        super.recyclePoolItem(bullet);
    }
    @Override
    protected TargetSprite onAllocatePoolItem() {
        // Star is read when each sprite is created, so its position and size at that moment fix
        // that target's movement box.
        TargetSprite bullet = new TargetSprite(0,0, mTextureRegion,mpScene.Star);
        bullet.setCullingEnabled(true);
        mpScene.LastLayer.attachChild(bullet);
        return bullet;
    }
    public TargetSprite obtainNinjaSprite(float pX, float pY)
    {
        TargetSprite bs = this.obtainPoolItem();
        bs.setIgnoreUpdate(false);
        bs.setVisible(true);
        bs.setPosition(pX, pY);

        return bs;
    }
}

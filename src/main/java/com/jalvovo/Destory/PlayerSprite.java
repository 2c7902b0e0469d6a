/*
 * Player sprite that starts shrunk to nothing and pops in when PlayerAppear is called. It plays an
 * elastic move and grow, then sets GameStart on the owning ActionGameScene. The scene reference is
 * used only for that final flag.
 */
package com.jalvovo.Destory;

import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class PlayerSprite extends AnimatedSprite {
    private ActionGameScene  mScene;
    public PlayerSprite(float x, float y, ITiledTextureRegion pTiled, ActionGameScene scene) {
        super(x, y, pTiled, ResourceManager.getInstance().vbom);

        setScaleCenter(0.5f, 0.5f);
        // Scale 0 keeps the player unseen until PlayerAppear runs.
        setScale(0);
        mScene = scene;
    }

    public void PlayerAppear()
    {
        // Clearing first means a repeated call restarts the entrance instead of stacking a second
        // one.
        this.clearEntityModifiers();
        // The listener fires when the whole sequence ends, 0.3 s delay plus 1.5 s, so GameStart
        // becomes true about 1.8 s after the call. The move ignores the constructor position and
        // always runs from (100,100) to (100,175) while scale goes from 0 to 1.
        this.registerEntityModifier(new SequenceEntityModifier(
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        mScene.GameStart = true;
                    }
                }
                ,new DelayModifier(0.3f)
                ,new ParallelEntityModifier(
                new MoveModifier(1.5f,100,100,100,175,EaseElasticOut.getInstance()),
                new ScaleModifier(1.5f,0,1,EaseElasticOut.getInstance())
        )));
    }
}

package com.jalvovo.Destory;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Target that wanders inside a box around its platform sprite. The constructor derives the box
 * from the platform's position and size, and setLocked(false) starts a first random move. While
 * the target is unlocked and activated, onManagedUpdate chains new legs of move, scale and spin
 * whenever the current leg's time runs out. A locked or inactive target loses its modifiers, and
 * an inactive one is parked far away.
 */
public class TargetSprite extends Sprite {
    private boolean isLocked;  // 被锁定？
    private boolean isActivated;
    private StarSprite PlatSprite;
    private int   DestroyR; // 破坏半径
    private float checkTime;
    private float[] XD = new float[2];
    private float[] YD = new float[2];
    private float ChangeTime;
    private float NowX , NowY;
    private float NowScale;
    private float TargetX , TargetY;

    public TargetSprite(float x, float y, ITextureRegion pTexture , StarSprite plats) {
        super(x, y, pTexture, ResourceManager.getInstance().vbom);
        PlatSprite = plats;
        isLocked = true;
        isActivated = false;
        checkTime = 0;
        NowScale = 1;
        // The box is the platform's position plus or minus half its width and height, computed
        // once. For example, x 200 with width 100 spans 150 to 250. Later platform moves do not
        // shift it.
        XD[0] =  PlatSprite.getX()  + PlatSprite.getWidth()*0.5f;
        XD[1] = PlatSprite.getX() - PlatSprite.getWidth()*0.5f;
        YD[0] = PlatSprite.getY() + PlatSprite.getHeight()*0.5f;
        YD[1] = PlatSprite.getY() - PlatSprite.getHeight()*0.5f;

    }

    public Sprite getPlatSprite(){
        return PlatSprite;
    }

    /**
     * Reports the X scale, which the wandering legs set to random values.
     */
    public float getTargetZoom(){
        return this.getScaleX();
    }
    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public int getDestroyR() {
        return DestroyR;
    }

    public void setDestroyR(int destroyR) {
        DestroyR = destroyR;
    }

    public boolean isLocked(){
        return isLocked;
    }
    public void setLocked(boolean locked) {
        isLocked = locked;
        if(!isLocked){
           // Starts a 0.8 to 1.8 s leg between two random points in the box. If the target is not
           // activated, onManagedUpdate clears this move on the next frame, so it only lasts when
           // activation is on by then.
           ChangeTime = MathUtils.random(0.8f,1.8f);
           NowX = MathUtils.random( XD[0] ,  XD[1]);
           NowY = MathUtils.random( YD[0] ,  YD[1]);
           TargetX = MathUtils.random(XD[0] , XD[1]);
           TargetY = MathUtils.random(YD[0] , YD[1]);
           this.clearEntityModifiers();
           this.registerEntityModifier(new MoveModifier(ChangeTime , NowX , NowY , TargetX,TargetY));
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if(!isLocked && isActivated) {
            // ChangeTime stays 0 until setLocked(false) first sets it, so the leg timer does not
            // run before that.
            if(ChangeTime != 0) {
                checkTime += pSecondsElapsed;
                if (checkTime  >= ChangeTime) {
                    ChangeTime = MathUtils.random(0.8f, 1.8f);
                    NowX = this.getX();
                    NowY = this.getY();
                    NowScale = this.getScaleX();
                    TargetX = MathUtils.random(XD[0], XD[1]);
                    TargetY = MathUtils.random(YD[0], YD[1]);
                    float currentRotation = this.getRotation();
                    // Shorter legs spin faster: a 1.2 s leg adds 60 degrees, and a 0.8 s leg adds
                    // 90.
                    float nextRotation = (72/ChangeTime) + currentRotation;
                    this.clearEntityModifiers();
                    // The scale change lands on a random size from 0 to 2.5 and can finish up to
                    // 0.5 s before the move and spin do.
                    this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(ChangeTime, NowX, NowY, TargetX, TargetY, EaseLinear.getInstance()),
                            new ScaleModifier(ChangeTime - MathUtils.random(0, 0.5f), NowScale, MathUtils.random(0, 2.5f), EaseLinear.getInstance()),
                            new RotationModifier(ChangeTime, currentRotation, nextRotation)));
                    checkTime = 0;
                }
            }
        }
        else {
            // Locked or inactive targets hold still, because any leftover move, scale or spin is
            // dropped.
            if(this.getEntityModifierCount() != 0){
                this.clearEntityModifiers();
            }
        }
        if(!isActivated) {
            // An inactive target below y 480 is sent to (10000, 10000); one at 480 or more is left
            // where it is.
            if (this.getY() < 480) {
                this.setPosition(10000, 10000);
            }
        }
    }
}

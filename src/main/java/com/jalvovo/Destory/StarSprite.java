/*
 * Sprite that shakes in place. shake starts a timed jitter. Each frame, onManagedUpdate then moves
 * the sprite to a random offset around its home point until the time runs out, and finally puts it
 * back home.
 */
package com.jalvovo.Destory;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class StarSprite extends Sprite {
    float mDuration; // 震动时间
    float mCurrentDuration; // 现在震动的时间长度
    float mIntensity; // 震动距离
    /**
     * Field initializers run after the Sprite constructor, so mX and mY hold the constructor's x
     * and y. Shaking centres on and returns to this point, not any later position.
     */
    float mX = this.getX();
    float mY = this.getY();
    boolean mShaking = false; // 是否正在震动

    public StarSprite(float x, float y, ITextureRegion pITexture) {
        super(x, y, pITexture, ResourceManager.getInstance().vbom);
    }

    /**
     * Restarting while already shaking resets the elapsed time to zero.
     */
    public void shake(float d, float i) { // 被调用时便启动震动
        mShaking = true;
        mDuration = d;
        mIntensity = i;
        mCurrentDuration = 0;
    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mShaking) {
            mCurrentDuration += pSecondsElapsed;

            // The test is strictly greater, so with d = 0.5 the shake ends on the first frame
            // where the running total passes 0.5.
            if (mCurrentDuration > mDuration) {
                /* Reset */
                super.setPosition(mX, mY);
                mShaking = false;
                this.setPosition(mX,mY);
            } else {

                // Each axis gets a random sign and a random size below the intensity, so with
                // intensity 4 the sprite lands up to 4 units either side of home on each axis.
                int sentitX = 1;
                int sentitY = 1;
                if(Math.random() < 0.5)
                    sentitX = -1;
                if(Math.random() < 0.5)
                    sentitY = -1;

                super.setPosition(
                        (float) (mX + Math.random() * mIntensity * sentitX ),
                        (float) (mY + Math.random() * mIntensity * sentitY));
            }

        }
    }

    public boolean ismShaking() {
        return mShaking;
    }




    /**
     * Setting false stops the jitter wherever the sprite is, without the return home that a timed
     * end does.
     */
    public void setmShaking(boolean mShaking) {
        this.mShaking = mShaking;

    }

    public void setmDuration(float mDuration) {
        this.mDuration = mDuration;
    }

    public void setmIntensity(float mIntensity) {
        this.mIntensity = mIntensity;
    }
}

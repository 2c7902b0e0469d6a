package com.pdfantasy.Customize;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;

import java.util.ArrayList;

/**
 * The background with a mask over each hit, laid over the star layer. It takes the background's
 * size, so the children's positions are the scene's own. Clipping the background to the masks is
 * the renderer's work.
 */
public class MaskingEntity extends Entity {
	public ArrayList<Sprite> mMasks;
	private final Sprite mBackground;
	private final Engine mEngine;
	
	private float mShakeDuration;
	private float mShakeElapsed;
	private float mShakeIntensity;
	private boolean mShaking;
	private float mRestX;
	private float mRestY;
	
	public MaskingEntity(float pX, float pY, Sprite pBackground, ArrayList<Sprite> pMasks, Engine pEngine) {
		super(pX, pY, pBackground.getWidth(), pBackground.getHeight());
		mBackground = pBackground;
		mMasks = pMasks;
		mEngine = pEngine;
		attachChild(mBackground);
		for (Sprite mask : mMasks) {
			attachChild(mask);
		}
	}
	
	/** Jitters the entity by up to the intensity for the duration, then puts it back. */
	public void shake(float pDuration, float pIntensity) {
		if (!mShaking) {
			mRestX = getX();
			mRestY = getY();
		}
		mShaking = true;
		mShakeDuration = pDuration;
		mShakeIntensity = pIntensity;
		mShakeElapsed = 0;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mShaking) {
			mShakeElapsed += pSecondsElapsed;
			if (mShakeElapsed > mShakeDuration) {
				mShaking = false;
				setPosition(mRestX, mRestY);
			} else {
				setPosition(mRestX + MathUtils.random(-mShakeIntensity, mShakeIntensity), mRestY + MathUtils.random(-mShakeIntensity, mShakeIntensity));
			}
		}
	}
}

// Plain stand-in for AndEngine (not its source): timing, easing and listeners shared by the entity modifiers.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
    protected final float mDuration;
    protected final IEaseFunction mEaseFunction;
    protected float mSecondsElapsed;
    protected boolean mStarted, mFinished;
    private final ArrayList<IModifier.IModifierListener<IEntity>> mListeners = new ArrayList<IModifier.IModifierListener<IEntity>>();

    protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
        if (pListener != null) mListeners.add(pListener);
    }

    @Override public boolean isFinished() { return mFinished; }
    @Override public float getDuration() { return mDuration; }
    @Override public float getSecondsElapsed() { return mSecondsElapsed; }
    @Override public void addModifierListener(IModifier.IModifierListener<IEntity> pListener) { if (pListener != null) mListeners.add(pListener); }
    @Override public boolean removeModifierListener(IModifier.IModifierListener<IEntity> pListener) { return mListeners.remove(pListener); }

    @Override
    public void reset() { mSecondsElapsed = 0; mStarted = false; mFinished = false; }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) return 0;
        start(pItem);
        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        final boolean done = mSecondsElapsed >= mDuration;
        if (done) mSecondsElapsed = mDuration;
        onSetValue(pItem, done ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
        if (done) finish(pItem);
        return Math.max(used, 0);
    }

    /** Sets the item at the eased percentage (exactly 1 at the end). */
    protected void onSetValue(IEntity pItem, float pPercentage) { }

    protected static float lerp(float pFrom, float pTo, float pPercentage) {
        return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
    }

    protected void start(IEntity pItem) {
        if (mStarted) return;
        mStarted = true;
        for (IModifier.IModifierListener<IEntity> l : new ArrayList<IModifier.IModifierListener<IEntity>>(mListeners)) l.onModifierStarted(this, pItem);
    }

    protected void finish(IEntity pItem) {
        mFinished = true;
        for (IModifier.IModifierListener<IEntity> l : new ArrayList<IModifier.IModifierListener<IEntity>>(mListeners)) l.onModifierFinished(this, pItem);
    }
}

// Plain stand-in for AndEngine (not its source): repeats a modifier loopCount times (-1: forever).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
    public static final int LOOP_CONTINUOUS = -1;

    public interface ILoopEntityModifierListener {
        void onLoopStarted(LoopEntityModifier pModifier, int pLoop, int pLoopCount);
        void onLoopFinished(LoopEntityModifier pModifier, int pLoop, int pLoopCount);
    }

    private final IEntityModifier mModifier;
    private final int mLoopCount;
    private final ILoopEntityModifierListener mLoopListener;
    private int mLoop;
    private boolean mInPass;

    public LoopEntityModifier(IEntityModifier pModifier) { this(null, LOOP_CONTINUOUS, null, pModifier); }

    public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener, IEntityModifier pModifier) {
        super(pLoopCount < 0 ? Float.POSITIVE_INFINITY : pModifier.getDuration() * pLoopCount, pListener, null);
        mModifier = pModifier; mLoopCount = pLoopCount; mLoopListener = pLoopListener;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) return 0;
        start(pItem);
        float left = pSecondsElapsed;
        while (!mFinished) {
            if (mLoopCount >= 0 && mLoop >= mLoopCount) { finish(pItem); break; }
            if (!mInPass) {
                mInPass = true;
                if (mLoopListener != null) mLoopListener.onLoopStarted(this, mLoop, mLoopCount);
            }
            final float used = mModifier.onUpdate(left, pItem);
            left -= used;
            if (!mModifier.isFinished()) break;
            mInPass = false;
            mLoop++;
            if (mLoopListener != null) mLoopListener.onLoopFinished(this, mLoop, mLoopCount);
            if (mLoopCount < 0 || mLoop < mLoopCount) mModifier.reset();
            if (used <= 0 && mLoopCount < 0) break;
        }
        final float used = Math.max(pSecondsElapsed - left, 0);
        mSecondsElapsed += used;
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mInPass = false;
        mModifier.reset();
    }
}

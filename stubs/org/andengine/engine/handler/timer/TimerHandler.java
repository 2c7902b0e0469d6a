// Plain stand-in for AndEngine (not its source): calls back once its seconds have passed (again and again with autoReset).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mCallback;
    private float mSecondsPassed;
    private boolean mTriggered;

    public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) { this(pTimerSeconds, false, pCallback); }

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pCallback) {
        mTimerSeconds = pTimerSeconds; mAutoReset = pAutoReset; mCallback = pCallback;
    }


    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mTriggered) return;
        mSecondsPassed += pSecondsElapsed;
        if (mSecondsPassed >= mTimerSeconds) {
            // With autoReset this calls back at most once a step; AndEngine's calls once per whole
            // period passed.
            if (mAutoReset) mSecondsPassed -= mTimerSeconds; else mTriggered = true;
            mCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() { mTriggered = false; mSecondsPassed = 0; }
}

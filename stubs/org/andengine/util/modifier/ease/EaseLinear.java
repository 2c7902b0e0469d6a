// Plain stand-in for AndEngine (not its source): the linear easing curve.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
    private static final EaseLinear INSTANCE = new EaseLinear();

    private EaseLinear() { }

    public static EaseLinear getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return p;
    }
}

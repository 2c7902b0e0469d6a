// Plain stand-in for AndEngine (not its source): the cubic in easing curve.
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {
    private static final EaseCubicIn INSTANCE = new EaseCubicIn();

    private EaseCubicIn() { }

    public static EaseCubicIn getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return p * p * p;
    }
}

// Plain stand-in for AndEngine (not its source): the circular in easing curve.
package org.andengine.util.modifier.ease;

public class EaseCircularIn implements IEaseFunction {
    private static final EaseCircularIn INSTANCE = new EaseCircularIn();

    private EaseCircularIn() { }

    public static EaseCircularIn getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        return (float) -(Math.sqrt(1 - p * p) - 1);
    }
}

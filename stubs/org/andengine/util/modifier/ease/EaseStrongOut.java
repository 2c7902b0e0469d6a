// Plain stand-in for AndEngine (not its source): the strong (quintic) out easing curve.
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
    private static final EaseStrongOut INSTANCE = new EaseStrongOut();

    private EaseStrongOut() { }

    public static EaseStrongOut getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        final float q = 1 - p;
        return 1 - q * q * q * q * q;
    }
}

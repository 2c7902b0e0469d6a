// Plain stand-in for AndEngine (not its source): the elastic out easing curve.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
    private static final EaseElasticOut INSTANCE = new EaseElasticOut();

    private EaseElasticOut() { }

    public static EaseElasticOut getInstance() { return INSTANCE; }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        final float p = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
        if (p <= 0) return 0;
        if (p >= 1) return 1;
        return (float) (Math.pow(2, -10 * p) * Math.sin((p - 0.075) * 2 * Math.PI / 0.3) + 1);
    }
}

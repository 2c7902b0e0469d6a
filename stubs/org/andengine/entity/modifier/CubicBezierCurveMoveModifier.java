// Plain stand-in for AndEngine (not its source): moves along a cubic Bezier curve.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class CubicBezierCurveMoveModifier extends EntityModifier {
    private final float mX1, mY1, mX2, mY2, mX3, mY3, mX4, mY4;

    public CubicBezierCurveMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3, float pX4, float pY4) {
        this(pDuration, pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4, null);
    }

    public CubicBezierCurveMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3, float pX4, float pY4, IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        mX1 = pX1; mY1 = pY1; mX2 = pX2; mY2 = pY2; mX3 = pX3; mY3 = pY3; mX4 = pX4; mY4 = pY4;
    }

    @Override
    protected void onSetValue(IEntity pItem, float t) {
        final float u = 1 - t, a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        pItem.setPosition(a * mX1 + b * mX2 + c * mX3 + d * mX4, a * mY1 + b * mY2 + c * mY3 + d * mY4);
    }
}

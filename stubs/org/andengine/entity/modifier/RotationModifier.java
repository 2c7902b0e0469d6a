// Plain stand-in for AndEngine (not its source): rotates from one angle to another (degrees).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends EntityModifier {
    private final float mFrom, mTo;

    public RotationModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        mFrom = pFrom; mTo = pTo;
    }

    @Override
    protected void onSetValue(IEntity pItem, float p) { pItem.setRotation(lerp(mFrom, mTo, p)); }
}

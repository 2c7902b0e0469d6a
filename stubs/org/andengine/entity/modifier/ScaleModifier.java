// Plain stand-in for AndEngine (not its source): scales from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
    private final float mFrom, mTo;

    public ScaleModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }

    public ScaleModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        mFrom = pFrom; mTo = pTo;
    }

    @Override
    protected void onSetValue(IEntity pItem, float p) { pItem.setScale(lerp(mFrom, mTo, p)); }
}

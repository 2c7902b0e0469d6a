// Plain stand-in for AndEngine (not its source): shifts red, green and blue from one colour to another (alpha untouched).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ColorModifier extends EntityModifier {
    private final Color mFrom, mTo;

    public ColorModifier(float pDuration, Color pFrom, Color pTo) { this(pDuration, pFrom, pTo, null); }

    public ColorModifier(float pDuration, Color pFrom, Color pTo, IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        mFrom = pFrom; mTo = pTo;
    }

    @Override
    protected void onSetValue(IEntity pItem, float p) {
        pItem.setColor(lerp(mFrom.getRed(), mTo.getRed(), p), lerp(mFrom.getGreen(), mTo.getGreen(), p), lerp(mFrom.getBlue(), mTo.getBlue(), p));
    }
}

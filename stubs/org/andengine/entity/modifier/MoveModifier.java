// Plain stand-in for AndEngine (not its source): moves from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends EntityModifier {
    private final float mFromX, mFromY, mToX, mToY;

    public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) { this(pDuration, pFromX, pFromY, pToX, pToY, null); }

    public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY, IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        mFromX = pFromX; mFromY = pFromY; mToX = pToX; mToY = pToY;
    }

    @Override
    protected void onSetValue(IEntity pItem, float p) { pItem.setPosition(lerp(mFromX, mToX, p), lerp(mFromY, mToY, p)); }
}

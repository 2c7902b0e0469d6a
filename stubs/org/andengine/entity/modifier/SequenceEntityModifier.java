// Plain stand-in for AndEngine (not its source): runs its modifiers one after another; leftover time passes on.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mIndex;

    public SequenceEntityModifier(IEntityModifier... pModifiers) { this(null, pModifiers); }

    public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
        super(sum(pModifiers), pListener, null);
        mModifiers = pModifiers;
    }

    private static float sum(IEntityModifier[] pModifiers) {
        float d = 0;
        for (IEntityModifier m : pModifiers) d += m.getDuration();
        return d;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) return 0;
        start(pItem);
        float left = pSecondsElapsed;
        while (mIndex < mModifiers.length) {
            final IEntityModifier m = mModifiers[mIndex];
            left -= m.onUpdate(left, pItem);
            if (!m.isFinished()) break;
            mIndex++;
        }
        final float used = Math.max(pSecondsElapsed - left, 0);
        mSecondsElapsed += used;
        if (mIndex >= mModifiers.length) finish(pItem);
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        mIndex = 0;
        for (IEntityModifier m : mModifiers) m.reset();
    }
}

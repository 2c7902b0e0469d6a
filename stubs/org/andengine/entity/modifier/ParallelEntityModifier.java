// Plain stand-in for AndEngine (not its source): runs its modifiers together and ends with the longest.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(IEntityModifier... pModifiers) { this(null, pModifiers); }

    public ParallelEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
        super(max(pModifiers), pListener, null);
        mModifiers = pModifiers;
    }

    private static float max(IEntityModifier[] pModifiers) {
        float d = 0;
        for (IEntityModifier m : pModifiers) d = Math.max(d, m.getDuration());
        return d;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) return 0;
        start(pItem);
        float used = 0;
        boolean all = true;
        for (IEntityModifier m : mModifiers) {
            if (!m.isFinished()) used = Math.max(used, m.onUpdate(pSecondsElapsed, pItem));
            all &= m.isFinished();
        }
        mSecondsElapsed += used;
        if (all) finish(pItem);
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (IEntityModifier m : mModifiers) m.reset();
    }
}

// Plain stand-in for AndEngine (not its source): waits its duration.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
    public DelayModifier(float pDuration) { this(pDuration, null); }

    public DelayModifier(float pDuration, IEntityModifierListener pListener) { super(pDuration, pListener, null); }
}

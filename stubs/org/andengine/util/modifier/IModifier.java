// Plain stand-in for AndEngine (not its source): a timed change of an item, with started/finished listeners.
package org.andengine.util.modifier;

public interface IModifier<T> {
    void reset();
    boolean isFinished();
    float getDuration();
    float getSecondsElapsed();
    /** Advances by at most the given seconds and returns the seconds used (less once it finishes). */
    float onUpdate(float pSecondsElapsed, T pItem);
    void addModifierListener(IModifierListener<T> pListener);
    boolean removeModifierListener(IModifierListener<T> pListener);

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);
        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}

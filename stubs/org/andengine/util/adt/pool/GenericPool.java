// Plain stand-in for AndEngine (not its source): a pool that reuses recycled items, else allocates.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
    private final ArrayList<T> mAvailable = new ArrayList<T>();

    protected abstract T onAllocatePoolItem();

    public T obtainPoolItem() {
        return mAvailable.isEmpty() ? onAllocatePoolItem() : mAvailable.remove(mAvailable.size() - 1);
    }

    public void recyclePoolItem(T pItem) { mAvailable.add(pItem); }

}

/*
 * Base for item event handlers: each instance is bound to one ItemHolderEvent, whose index selects
 * its slot in an ItemHolder's callback array.
 */
package com.jalvovo.Customize.store;

public abstract class ItemHolderCallback
{
	public final ItemHolderEvent mItemEvent;
	
	public ItemHolderCallback(ItemHolderEvent pItemEvent)
	{
		this.mItemEvent = pItemEvent;
	}
	
	public enum ItemHolderEvent {
		Used(0), Sold(1), Bought(2), Given(3), Dropped(4), Equipped(5), Acquired(6);
		
		public int mItemEventIndex;
		
		ItemHolderEvent(int pItemEventIndex)
		{
			this.mItemEventIndex = pItemEventIndex;
		}
	}
	
	public abstract void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent);
}

/*
 * Represents a stack of one kind of item owned by a Merchant, with price, descriptions, condition,
 * user data and one optional callback per ItemHolderEvent. Construction registers the stack with
 * its owner when one is given. removeCount shrinks the stack and detaches it once it is emptied.
 * getCopy makes an ownerless duplicate that shares the callbacks, and callItemEvent dispatches an
 * event to the callback stored in that event's slot.
 */
package com.jalvovo.Customize.store;

import java.util.ArrayList;

public class ItemHolder
{
	 
	public String mName = "";
	
	public int mCount = MercantileConstants.mITEM_COUNT_DEFAULT;
	public float mListPrice = MercantileConstants.mITEM_LIST_PRICE_DEFAULT;
	public String mDescription = MercantileConstants.mITEM_DESCRIPTION_DEFAULT;
	public String mDescriptionAlt = MercantileConstants.mITEM_DESCRIPTION_ALT_DEFAULT;
	public float mCondition = MercantileConstants.mITEM_CONDITION_DEFAULT;
	public float mConditionAlt = MercantileConstants.mITEM_CONDITION_ALT_DEFAULT;
	public ArrayList<Object> mUserDataAlt = new ArrayList<Object>();
	public Merchant mOwner;
	public Object mUserData;
	
	/**
	 * One slot per event, indexed by mItemEventIndex (0 to 6), so a holder keeps at most one
	 * callback per event.
	 */
	private ItemHolderCallback mItemHolderEvents[] = new ItemHolderCallback[ItemHolderCallback.ItemHolderEvent.values().length];
	
	/**
	 * All other constructors end here; callbacks are stored in argument order, so a later one for
	 * the same event replaces an earlier one, and a null owner skips inventory registration.
	 */
	public ItemHolder(String pName, Merchant pOwner, int pCount, float pListPrice, String pDescription, String pDescriptionAlt, float pCondition, float pConditionAlt, Object pUserData, ArrayList<Object> pUserDataAlt, ItemHolderCallback... pItemCallbacks)
	{
		mName = pName;
		mOwner = pOwner;		
		mCount = pCount;
		mListPrice = pListPrice;
		mDescription = pDescription;
		mDescriptionAlt = pDescriptionAlt;
		mCondition = pCondition;
		mConditionAlt = pConditionAlt;

		mUserData = pUserData;
		mUserDataAlt = pUserDataAlt;
		
		for (ItemHolderCallback curItemCallback : pItemCallbacks)
		{
			this.mItemHolderEvents[curItemCallback.mItemEvent.mItemEventIndex] = curItemCallback;
		}

		if (pOwner != null)
		{
			mOwner.addItemToInventory(this, true, mCount);
		}
	}

	public ItemHolder(String pName, Merchant pOwner)
	{
		this(pName, pOwner, MercantileConstants.mITEM_COUNT_DEFAULT, MercantileConstants.mITEM_LIST_PRICE_DEFAULT);
	}

	public ItemHolder(String pName, Merchant pOwner, int pCount, float pListPrice)
	{
		this(pName, pOwner, pCount, pListPrice, MercantileConstants.mITEM_DESCRIPTION_DEFAULT, MercantileConstants.mITEM_DESCRIPTION_ALT_DEFAULT, MercantileConstants.mITEM_CONDITION_DEFAULT, MercantileConstants.mITEM_CONDITION_ALT_DEFAULT, null);
	}
	
	public ItemHolder(String pName, Merchant pOwner, int pCount, float pListPrice, String pDescription, String pDescriptionAlt, float pCondition, float pConditionAlt, Object pUserData)
	{
		this(pName, pOwner, pCount, pListPrice, pDescription, pDescriptionAlt, pCondition, pConditionAlt, pUserData, null);
	}
	
	public ItemHolder(String pName, Merchant pOwner, int pCount, float pListPrice, String pDescription, String pDescriptionAlt, float pCondition, float pConditionAlt, Object pUserData, ArrayList<Object> pUserDataAlt)
	{
		// Supplies a default callback for each of the seven events.
		this(pName, pOwner, pCount, pListPrice, pDescription, pDescriptionAlt, pCondition, pConditionAlt, pUserData, pUserDataAlt,
			MercantileConstants.mITEM_ON_USE_DEFAULT,
			MercantileConstants.mITEM_ON_SOLD_DEFAULT,
			MercantileConstants.mITEM_ON_BOUGHT_DEFAULT,
			MercantileConstants.mITEM_ON_GIVEN_DEFAULT,
			MercantileConstants.mITEM_ON_DROPPED_DEFAULT,
			MercantileConstants.mITEM_ON_EQUIPPED_DEFAULT,
			MercantileConstants.mITEM_ON_ACQUIRED_DEFAULT);
	}
	
	/**
	 * Returns how many were actually removed: with 5 held, removing 3 leaves 2 and returns 3;
	 * removing 5 or more takes the holder out of its owner's inventory, clears its references
	 * including the callback array, and returns 5, so the holder must not be used afterwards.
	 */
	public int removeCount(int pCount)
	{
		if (mCount > pCount)
		{
			mCount-= pCount;
		}
		else
		{
			mOwner.removeItemHolderFromInventory(this);
			mDescription = null;
			mDescriptionAlt = null;
			mItemHolderEvents = null;
			mName = null;
			mOwner = null;
			mUserData = null;
			mUserDataAlt = null;
			
			pCount = mCount;
		}
		
		return pCount;
	}
	
	
	/**
	 * The copy has no owner, so it joins no inventory, and it shares this holder's callback array
	 * and mUserDataAlt list, so setCallback on either affects both.
	 */
	public ItemHolder getCopy(int pCopyCount)
	{
		ItemHolder itemCopy = new ItemHolder(mName, null);
		
		itemCopy.mCount = pCopyCount;
		itemCopy.mListPrice = mListPrice;
		itemCopy.mDescription = mDescription;
		
		itemCopy.mDescriptionAlt = mDescriptionAlt;
		itemCopy.mCondition = mCondition;
		itemCopy.mConditionAlt = mConditionAlt;
		itemCopy.mUserData = mUserData;
		itemCopy.mUserDataAlt = mUserDataAlt;
		
		itemCopy.mItemHolderEvents = mItemHolderEvents;
		
		return itemCopy;
	}
	
	//Returns true if the event existed and was called, false otherwise
	public boolean callItemEvent(int pCount, ItemHolderCallback.ItemHolderEvent pItemHolderEvent)
	{
		// Only the slot for the given event is consulted, so a callback registered for another
		// event never runs here.
		ItemHolderCallback toCall = this.mItemHolderEvents[pItemHolderEvent.mItemEventIndex];
		if (toCall == null) return false;
		
		toCall.onItemHolderEvent(this, pCount, pItemHolderEvent);
		
		return true;
	}
	
	public void setCallback(ItemHolderCallback pItemCallback)
	{
		// Replaces any callback already set for the same event.
		this.mItemHolderEvents[pItemCallback.mItemEvent.mItemEventIndex] = pItemCallback;
	}
	
	public void setCallbacks(ItemHolderCallback... pItemCallbacks)
	{
		for (ItemHolderCallback curItemCallback : pItemCallbacks)
		{
			this.mItemHolderEvents[curItemCallback.mItemEvent.mItemEventIndex] = curItemCallback;
		}
	}
	
}

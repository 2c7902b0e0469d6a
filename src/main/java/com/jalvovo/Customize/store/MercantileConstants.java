/*
 * Holds the mutable static defaults for the store package: starting values for item fields, one
 * logging ItemHolderCallback per item event, a merchant's starting cash and price modifiers, and
 * the default MerchantTransactionCallback. Merchant copies the merchant values into its own fields
 * in its constructor, so reassigning a field here affects only merchants created afterwards. The
 * default transaction callback reports each outcome on standard output and, on success, raises the
 * Sold and then Bought events on the traded holder.
 */
package com.jalvovo.Customize.store;

import com.jalvovo.Customize.store.ItemHolderCallback.ItemHolderEvent;

public class MercantileConstants
{
	public static int mITEM_COUNT_DEFAULT = 1;
	public static float mITEM_LIST_PRICE_DEFAULT = 1;
	public static String mITEM_DESCRIPTION_DEFAULT = "";
	public static String mITEM_DESCRIPTION_ALT_DEFAULT = "";
	public static float mITEM_CONDITION_DEFAULT = 0;
	public static float mITEM_CONDITION_ALT_DEFAULT = 0;
	/**
	 * Each default event callback below only prints the count and holder name with a word matching
	 * its event; they differ only in the event passed to the constructor and the printed word.
	 */
	public static ItemHolderCallback mITEM_ON_USE_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Used) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " used!");
		}
	};
	public static ItemHolderCallback mITEM_ON_SOLD_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Sold) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " sold!");
		}
	};
	public static ItemHolderCallback mITEM_ON_BOUGHT_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Bought) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " bought!");
		}
	};
	public static ItemHolderCallback mITEM_ON_GIVEN_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Given) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " given!");
		}
	};
	public static ItemHolderCallback mITEM_ON_DROPPED_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Dropped) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " dropped!");
		}
	};
	public static ItemHolderCallback mITEM_ON_EQUIPPED_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Equipped) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " equipped!");
		}
	};
	public static ItemHolderCallback mITEM_ON_ACQUIRED_DEFAULT = new ItemHolderCallback(ItemHolderEvent.Acquired) {
		@Override
		public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent)
		{
			System.out.println("IFL Mercantile: " + pCount + " " + pItemHolder.mName + " acquired!");
		}
	};

	/**
	 * A new merchant starts with no cash, so it cannot pay any positive tender until cashOnHand is
	 * raised.
	 */
	public static float mMERCHANT_CASH_ON_HAND_DEFAULT = 0;
	/**
	 * A multiplier of 1 with a fixed offset of 0 leaves both prices at the list price: a list
	 * price of 10 gives a lowest asking price and a highest offer of 10.00 per item.
	 */
	public static float mMERCHANT_SELLING_MARKUP_PERCENTAGE = 1;
	public static float mMERCHANT_SELLING_MARKUP_FIXED = 0;
	public static float mMERCHANT_BUYING_MARKDOWN_PERCENTAGE = 1;
	public static float mMERCHANT_BUYING_MARKDOWN_FIXED = 0;

	public static MerchantTransactionCallback mMERCHANT_TRANSACTION_CALLBACK_DEFAULT = new MerchantTransactionCallback()
	{
		// On success pStr is never read, so null is passed; on failure it is appended after
		// "Failed: ".
		private void LOG(boolean pSuccess, String pStr)
		{
			System.out.println("IFL Mercantile: Transaction " + (pSuccess ? "Success!" : "Failed: " + pStr));
		}
		@Override
		public void successful(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant)
		{
			// Sold is raised before Bought, both with the traded count, on the holder passed in by
			// attemptTransaction.
			pItemHolder.callItemEvent(pCount, ItemHolderEvent.Sold);
			pItemHolder.callItemEvent(pCount, ItemHolderEvent.Bought);
			LOG(true, null);
		}

		@Override
		public void sellerWantsHigherAmount(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant)
		{
			// Each failure method only logs its reason; attemptTransaction calls one of them
			// instead of moving any items or cash.
			LOG(false, "price too low for seller");
		}

		@Override
		public void notEnoughItems(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant)
		{
			LOG(false, "seller doesn't have enough of the item");
		}

		@Override
		public void notEnoughTender(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant)
		{
			LOG(false, "buyer doesn't have enough tender");
		}

		@Override
		public void buyerWantsLowerAmount(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant)
		{
			LOG(false, "price too high for buyer");
		}

		@Override
		public void buyerEqualsMerchant(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant)
		{
			LOG(false, "buyer = seller");
		}
	};
}

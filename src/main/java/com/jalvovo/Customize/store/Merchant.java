/*
 * A merchant owns cash and a list of item holders and trades holders with another merchant. A
 * trade goes through attemptTransaction, directly or via the buy and sell wrappers. It checks
 * ownership, the buyer's cash, stock, the buyer's highest offer and the seller's lowest price in
 * that order and reports the first failure. Otherwise it runs forceTransaction to move cash and
 * items. Prices are worked out per item from the list price and a merchant's modifiers, rounded to
 * cents, then multiplied by the count.
 */
package com.jalvovo.Customize.store;

import java.util.ArrayList;

public class Merchant
{
	private ArrayList<ItemHolder> inventory;

	public final String name;
	public float cashOnHand;

	public float sellingMarkupPercentage;
	public float sellingMarkupFixed;

	public float buyingMarkdownPercentage;
	public float buyingMarkdownFixed;
	
	public MerchantTransactionCallback transactionCallback;
	public Merchant(String pName)
	{
		cashOnHand = MercantileConstants.mMERCHANT_CASH_ON_HAND_DEFAULT;
		sellingMarkupPercentage = MercantileConstants.mMERCHANT_SELLING_MARKUP_PERCENTAGE;
		sellingMarkupFixed = MercantileConstants.mMERCHANT_SELLING_MARKUP_FIXED;
		buyingMarkdownPercentage = MercantileConstants.mMERCHANT_BUYING_MARKDOWN_PERCENTAGE;
		buyingMarkdownFixed = MercantileConstants.mMERCHANT_BUYING_MARKDOWN_FIXED;

		transactionCallback = MercantileConstants.mMERCHANT_TRANSACTION_CALLBACK_DEFAULT;
		name = pName;
		inventory = new ArrayList<ItemHolder>();
	}
	
	public void debugMain()
	{
		String toLog = "Merchant " + name + "; $" + cashOnHand;
		for (ItemHolder curItem : inventory)
		{
			toLog += "; " + curItem.mCount + " " + curItem.mName;
		}
		System.out.println("IFL Mercantile: " + toLog);
	}
	/**
	 * Returns the first holder whose name matches ignoring case, or null; same-named holders with
	 * different price or condition are separate entries, and only the earliest added one is found.
	 */
	public ItemHolder getItemHolder(String pItemName)
	{
		for (ItemHolder curHolder : inventory)
		{
			if (curHolder.mName.equalsIgnoreCase(pItemName))
			{
				return curHolder;
			}
		}
		return null;
	}
	public static boolean isItemHolderSameType(ItemHolder pItem1, ItemHolder pItem2)
	{
		return (pItem1.mName.equalsIgnoreCase(pItem2.mName) &&
					pItem1.mListPrice == pItem2.mListPrice &&
					pItem1.mCondition == pItem2.mCondition &&
					pItem1.mConditionAlt == pItem2.mConditionAlt);
	}
	public ItemHolder addItemToInventory(ItemHolder pItem, boolean pTransfer_NotCopy, int pCount)
	{
		// Transfer mode adds pCount to a matching holder and returns it, or else adds pItem itself
		// with its count and owner unchanged; copy mode adds to a match the same way or adds a
		// copy of pCount items owned by this merchant.
		if (pTransfer_NotCopy)
		{
			for (ItemHolder curItem : inventory)
			{
				if (isItemHolderSameType(pItem, curItem))
				{
					curItem.mCount += pCount;
					return curItem;
				}
			}
			inventory.add(pItem);
			return pItem;
		}
		else
		{
			ItemHolder toReturn = null;
			boolean didPut = false;
			for (ItemHolder curItem : inventory)
			{
				if (isItemHolderSameType(pItem, curItem))
				{
					toReturn = curItem;
					toReturn.mCount += pCount;
					didPut = true;
					break;
				}
			}
			if (!didPut)
			{
				inventory.add(pItem.getCopy(pCount));
				inventory.get(inventory.size() - 1).mOwner = this;
				toReturn = inventory.get(inventory.size() - 1);
			}
			return toReturn;
		}
	}
	public void removeItemHolderFromInventory(ItemHolder pItemHolder)
	{
		inventory.remove(pItemHolder);
	}
	// rounded to whole cents
	public static float getHighestMerchantIsWillingToSpendPerItem(ItemHolder pItem, Merchant pBuyer)
	{
		// Example: list price 10, markdown percentage 0.9 and fixed 0.5 give 10 * 0.9 - 0.5 = 8.5,
		// times 100 is 850, rounded and divided back to 8.50.
		return Math.round((pItem.mListPrice * pBuyer.buyingMarkdownPercentage - pBuyer.buyingMarkdownFixed) * 100) / 100.0F;
	}
	// rounded to whole cents
	public static float getLowestMerchantIsWillingToSellEachItemFor(ItemHolder pItem)
	{
		// Uses the owner's markup, so pItem.mOwner must be set; list price 10, percentage 1.2 and
		// fixed 0.25 give 12.25.
		return Math.round((pItem.mListPrice * pItem.mOwner.sellingMarkupPercentage + pItem.mOwner.sellingMarkupFixed) * 100) / 100.0F;
	}
	public static boolean isSellingPriceAcceptable(ItemHolder pItem, int pCount, float pTender)
	{
		// The per-item price is rounded before multiplying, so 3 items at 12.25 need a tender of
		// at least 36.75.
		return pTender >= getLowestMerchantIsWillingToSellEachItemFor(pItem) * pCount;
	}
	public static boolean isBuyingPriceAcceptable(ItemHolder pItem, int pCount, Merchant pBuyer, float pTender)
	{
		return pTender <= getHighestMerchantIsWillingToSpendPerItem(pItem, pBuyer) * pCount;
	}
	/**
	 * In every wrapper the seller is pItemHolder.mOwner; the merchant called on supplies the
	 * transactionCallback, and for the buy wrappers it is also the buyer.
	 */
	public void buyAllItem(ItemHolder pItemHolder, float pTender)
	{
		attemptTransaction(pItemHolder, pItemHolder.mCount, pTender, this);
	}
	public void buyItem(ItemHolder pItemHolder, int pCount, float pTender)
	{
		attemptTransaction(pItemHolder, pCount, pTender, this);
	}
	public void sellAllItem(ItemHolder pItemHolder, float pTender, Merchant pToMerchant)
	{
		attemptTransaction(pItemHolder, pItemHolder.mCount, pTender, pToMerchant);
	}
	public void sellItem(ItemHolder pItemHolder, int pCount, float pTender, Merchant pToMerchant)
	{
		attemptTransaction(pItemHolder, pCount, pTender, pToMerchant);
	}

	public boolean isTransactionStable(ItemHolder pItemHolder, int pCount, float pTender, Merchant pToMerchant)
	{
		return !(pItemHolder.mOwner == pToMerchant || pToMerchant.cashOnHand < pTender || pCount > pItemHolder.mCount ||
				!isBuyingPriceAcceptable(pItemHolder, pCount, pToMerchant, pTender) ||
				!isSellingPriceAcceptable(pItemHolder, pCount, pTender));
	}
	public void attemptTransaction(ItemHolder pItemHolder, int pCount, float pTender, Merchant pToMerchant)
	{
		// Only the first failing check is reported: a buyer with less cash than the tender gets
		// notEnoughTender even if the price also fails. With default modifiers, 2 items at list
		// price 10 and a tender of 20 pass, since 20 <= 20 and 20 >= 20.
		if (pItemHolder.mOwner == pToMerchant)
		{
			transactionCallback.buyerEqualsMerchant(pItemHolder, pCount, pTender, pItemHolder.mOwner, pToMerchant);
		}
		else if (pToMerchant.cashOnHand < pTender)
		{
			transactionCallback.notEnoughTender(pItemHolder, pCount, pTender, pItemHolder.mOwner, pToMerchant);
		}
		else if (pCount > pItemHolder.mCount)
		{
			transactionCallback.notEnoughItems(pItemHolder, pCount, pTender, pItemHolder.mOwner, pToMerchant);
		}
		else if (!isBuyingPriceAcceptable(pItemHolder, pCount, pToMerchant, pTender))
		{
			transactionCallback.buyerWantsLowerAmount(pItemHolder, pCount, pTender, pItemHolder.mOwner, pToMerchant);
		}
		else if (!isSellingPriceAcceptable(pItemHolder, pCount, pTender))
		{
			transactionCallback.sellerWantsHigherAmount(pItemHolder, pCount, pTender, pItemHolder.mOwner, pToMerchant);
		}
		else
		{
			forceTransaction(pItemHolder, pCount, pTender, pToMerchant);
			transactionCallback.successful(pItemHolder, pCount, pTender, pItemHolder.mOwner, pToMerchant);
		}
	}

	private static void forceTransaction(ItemHolder pItemHolder, int pCount, float pTender, Merchant pToMerchant)
	{
		// No checks are made here. A whole-stack sale moves the holder itself, and mOwner is
		// reassigned before the add so that the debit two lines later reaches the buyer.
		if (pItemHolder.mCount == pCount)
		{
			System.out.println("IFL Mercantile: " + pToMerchant.name + " bought remaining " + pCount + " " + pItemHolder.mName + " from " + pItemHolder.mOwner.name + " for $" + pTender);
			pItemHolder.mOwner.cashOnHand += pTender;
			pItemHolder.mOwner.inventory.remove(pItemHolder);
			pItemHolder.mOwner = pToMerchant;
			pToMerchant.addItemToInventory(pItemHolder, true, pCount);
			pItemHolder.mOwner.cashOnHand -= pTender;
		}
		else
		{
			System.out.println("IFL Mercantile: " + pToMerchant.name + " bought " + pCount + " " + pItemHolder.mName + " from " + pItemHolder.mOwner.name + " for $" + pTender);
			// A partial sale leaves the original holder with the seller, reduced by pCount, and
			// debits the buyer through the owner of the holder that addItemToInventory returns.
			pItemHolder.mOwner.cashOnHand += pTender;
			ItemHolder newItem = pToMerchant.addItemToInventory(pItemHolder, false, pCount);
			pItemHolder.mCount -= pCount;
			newItem.mOwner.cashOnHand -= pTender;
		}
	}
}

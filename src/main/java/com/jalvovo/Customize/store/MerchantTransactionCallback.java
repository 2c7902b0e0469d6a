/*
 * Receives the outcome of Merchant.attemptTransaction: exactly one method is called per attempt,
 * with the traded holder, count and tender, the holder's owner at call time as pFromMerchant, and
 * the buyer as pToMerchant.
 */
package com.jalvovo.Customize.store;

public interface MerchantTransactionCallback
{
	void successful(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant);
	void sellerWantsHigherAmount(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant);
	void notEnoughItems(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant);
	void notEnoughTender(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant);
	void buyerWantsLowerAmount(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant);
	void buyerEqualsMerchant(ItemHolder pItemHolder, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant);
}

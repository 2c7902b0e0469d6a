/*
 * Runs a small scripted trade scenario for the mercantile classes. Two store merchants share one
 * callback object that prints a line for each transaction outcome. A player-character store buys
 * health potions from one of them and uses them, and then each party's debug output is printed.
 * CharacterStore itself only adds a health value to Merchant, which the potion callback raises
 * when potions are used.
 */
package com.jalvovo.Customize.store;

public class CharacterStore extends Merchant {

	/**
	 * Health of this character, capped at 100 when potions are used; the scenario starts the
	 * player at 10 and the stores at 50.
	 */
	public float mHealth;

	public CharacterStore(String pName, float pHealth)
	{
		super(pName);
		this.mHealth = pHealth;
	}
	
	/**
	 * Works only on fresh local instances, and the order matters: items must be registered with
	 * their owners and given callbacks before the sale and the use that follow.
	 */
	public void testMercantileSystem()
	{
		MerchantTransactionCallback GeneralStoreMerchantTransactionCallback = new MerchantTransactionCallback() {

			@Override
			public void buyerEqualsMerchant(ItemHolder pItem, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant) {
				System.out.println("IFL Mercantile: " + pFromMerchant.name + ":\"I can't buy this from myself!\"");  
			}

			@Override
			public void buyerWantsLowerAmount(ItemHolder pItem, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant) {
				System.out.println("IFL Mercantile: " + pFromMerchant.name + ":\"So that's too expensive for you?\"");
			}

			@Override
			public void notEnoughTender(ItemHolder pItem, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant) {
				System.out.println("IFL Mercantile: " + pFromMerchant.name + ":\"You promised me more money than that!\"");
				
			}
			
			@Override
			public void notEnoughItems(ItemHolder pItem, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant) {
				System.out.println("IFL Mercantile: " + pFromMerchant.name + ":\"I'm sorry, I don't have that many " + pItem.mName + "s.\"");
				
			}

			@Override
			public void sellerWantsHigherAmount(ItemHolder pItem, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant) {
				// Quotes the minimum as the per-item floor from Merchant times the count, e.g. a
				// floor of 50 for 3 items asks for 150.
				System.out.println("IFL Mercantile: " + pFromMerchant.name + ":\"" +pTender + " dollars? Are you trying to rip me off? I going to need at least " + (Merchant.getLowestMerchantIsWillingToSellEachItemFor(pItem) * pCount) + ".\"");

			}

			@Override
			public void successful(ItemHolder pItem, int pCount, float pTender, Merchant pFromMerchant, Merchant pToMerchant) {
				System.out.println("IFL Mercantile: " + pFromMerchant.name + ":\"It was a pleasure doing business with you.\"");


			}
		};

		CharacterStore Merchant1 = new CharacterStore("GeneralStore1", 50);
		Merchant1.cashOnHand=2000;
		Merchant1.transactionCallback = GeneralStoreMerchantTransactionCallback;

		CharacterStore Merchant2 = new CharacterStore("GeneralStore2", 50);
		Merchant2.cashOnHand=2000;
		Merchant2.transactionCallback=GeneralStoreMerchantTransactionCallback;

		CharacterStore Player = new CharacterStore("PlayerCharacter", 10);
		Player.cashOnHand=2000;

		ItemHolder apples = new ItemHolder("Apple", Merchant1, 100, 1);
		ItemHolder bread = new ItemHolder("Bread", Merchant1, 40, 2.5f);
		ItemHolder steak = new ItemHolder("Steak", Merchant1, 2, 100);

		ItemHolderCallback healthPotionUsedCallback = new ItemHolderCallback(ItemHolderCallback.ItemHolderEvent.Used) {


			@Override
			public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent) {
				// Owner is read before removeCount because emptying the stack detaches the holder
				// and sets its owner to null.
				CharacterStore Owner = (CharacterStore) pItemHolder.mOwner;

				// Health restored per potion, chosen by the potion's name
				float healthPercent = "HealthPotion010".equals(pItemHolder.mName) ?
										10
										:
										"HealthPotion025".equals(pItemHolder.mName) ?
										25
										:
										"HealthPotion050".equals(pItemHolder.mName) ?
										50
										:
										100
										;

				// Uses the count actually removed, which is lower than requested when the stack
				// holds fewer; e.g. 3 HealthPotion025 on a player at 10 gives min(100, 10 + 3 ×
				// 25) = 85, and any unmatched name such as HealthPotion100 counts as 100 per
				// potion.
				pCount = pItemHolder.removeCount(pCount);

				Owner.mHealth = Math.min(100, Owner.mHealth + (pCount * healthPercent));
			}
		};

		ItemHolder HealthPotion = new ItemHolder("HealthPotion010", Merchant2, 7, 25);
		HealthPotion.setCallback(healthPotionUsedCallback);
		ItemHolder HealthPotion1 = new ItemHolder("HealthPotion025", Merchant2, 5, 50);
		HealthPotion1.setCallback(healthPotionUsedCallback);
		ItemHolder HealthPotion2 = new ItemHolder("HealthPotion050", Merchant2, 3, 75);
		HealthPotion2.setCallback(healthPotionUsedCallback);
		ItemHolder HealthPotion3 = new ItemHolder("HealthPotion100", Merchant2, 2, 115);
		HealthPotion3.setCallback(healthPotionUsedCallback);

		// Sells 3 of the 25-point potions for a tender of 150, exactly 3 times their list price of
		// 50.
		Merchant2.sellItem(Merchant2.getItemHolder("HealthPotion025"),  3,  150,  Player);

		// Relies on the sale having placed a holder named HealthPotion025 in the player's
		// inventory, whose Used callback then heals the player.
		Player.getItemHolder("HealthPotion025").callItemEvent(3, ItemHolderCallback.ItemHolderEvent.Used);

		Merchant1.debugMain();
		Merchant2.debugMain();
		Player.debugMain();

	}
	
}

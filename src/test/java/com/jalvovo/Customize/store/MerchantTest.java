/*
 * Unit tests for the store classes: a captured run of CharacterStore's demo, the order in which a
 * sale's failing checks reach MerchantTransactionCallback, how sales move items and cash and merge
 * stacks of one type, ItemHolder.removeCount, and item event callbacks. The helpers build a
 * Merchant with a given amount of cash and swap in a callback that records the name of each method
 * it reaches, so a test can compare the whole sequence.
 */
package com.jalvovo.Customize.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MerchantTest {
    /** Records which callback each attempted trade reached. */
    private static List<String> record(Merchant merchant) {
        final List<String> calls = new ArrayList<String>();
        // Replaces the merchant's transactionCallback, and each method only appends its own name,
        // so the list gets one entry per callback reached.
        merchant.transactionCallback = new MerchantTransactionCallback() {
            public void successful(ItemHolder i, int c, float t, Merchant f, Merchant to) { calls.add("successful"); }
            public void sellerWantsHigherAmount(ItemHolder i, int c, float t, Merchant f, Merchant to) { calls.add("sellerWantsHigherAmount"); }
            public void notEnoughItems(ItemHolder i, int c, float t, Merchant f, Merchant to) { calls.add("notEnoughItems"); }
            public void notEnoughTender(ItemHolder i, int c, float t, Merchant f, Merchant to) { calls.add("notEnoughTender"); }
            public void buyerWantsLowerAmount(ItemHolder i, int c, float t, Merchant f, Merchant to) { calls.add("buyerWantsLowerAmount"); }
            public void buyerEqualsMerchant(ItemHolder i, int c, float t, Merchant f, Merchant to) { calls.add("buyerEqualsMerchant"); }
        };
        return calls;
    }

    private static Merchant merchant(String name, float cash) {
        Merchant merchant = new Merchant(name);
        merchant.cashOnHand = cash;
        return merchant;
    }

    @Test
    public void demoSellsPotionsThatThePlayerUses() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The demo prints its log, so System.out is swapped for a buffer and put back in finally,
        // even when the demo throws.
        System.setOut(new PrintStream(printed));
        try {
            new CharacterStore("Demo", 100).testMercantileSystem();
        } finally {
            System.setOut(out);
        }
        String log = printed.toString();
        assertTrue(log, log.contains("GeneralStore2:\"It was a pleasure doing business with you.\""));
        assertTrue(log, log.contains("Merchant GeneralStore2; $2150.0; 7 HealthPotion010; 2 HealthPotion025; 3 HealthPotion050; 2 HealthPotion100"));
        // The trailing newline checks that the player's line ends after the cash, with no items
        // listed.
        assertTrue(log, log.contains("Merchant PlayerCharacter; $1850.0\n"));
    }

    @Test
    public void eachFailingCheckReachesItsCallbackInOrder() {
        Merchant seller = merchant("seller", 0);
        Merchant buyer = merchant("buyer", 100);
        List<String> calls = record(seller);
        ItemHolder apples = new ItemHolder("Apple", seller, 5, 10);
        seller.sellingMarkupPercentage = 1.5f;

        // Each call is expected to fail one check further down the list: selling to itself, tender
        // of 500 against the buyer's 100, 9 apples from a stack of 5, and then 21 and 20 for two
        // apples, which are turned down on price from each side.
        seller.sellItem(apples, 9, 500, seller);
        seller.sellItem(apples, 9, 500, buyer);
        seller.sellItem(apples, 9, 90, buyer);
        seller.sellItem(apples, 2, 21, buyer);
        seller.sellItem(apples, 2, 20, buyer);
        buyer.buyingMarkdownPercentage = 2;
        // With the buyer's markdown raised to 2, 30 for two apples succeeds, and 30 moves from the
        // buyer to the seller: 100 − 30 = 70.
        seller.sellItem(apples, 2, 30, buyer);

        assertEquals(List.of("buyerEqualsMerchant", "notEnoughTender", "notEnoughItems", "buyerWantsLowerAmount",
                "sellerWantsHigherAmount", "successful"), calls);
        assertEquals(30f, seller.cashOnHand, 0f);
        assertEquals(70f, buyer.cashOnHand, 0f);
    }

    @Test
    public void salesMoveItemsAndCashAndStacksOfOneTypeMerge() {
        Merchant seller = merchant("seller", 0);
        Merchant buyer = merchant("buyer", 100);
        ItemHolder apples = new ItemHolder("Apple", seller, 5, 10);
        final List<Integer> sold = new ArrayList<Integer>();
        apples.setCallback(new ItemHolderCallback(ItemHolderCallback.ItemHolderEvent.Sold) {
            @Override
            public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent) {
                sold.add(pCount);
            }
        });

        seller.sellItem(apples, 2, 20, buyer);
        // The lookup uses a lowercase name, so the test expects the name match to ignore case.
        ItemHolder bought = buyer.getItemHolder("apple");
        assertEquals(2, bought.mCount);
        assertSame(buyer, bought.mOwner);
        assertEquals(3, apples.mCount);

        // Selling the rest for 30 removes the seller's stack and adds 3 to the buyer's, giving 5;
        // cash ends at 0 + 20 + 30 = 50 for the seller and 100 − 20 − 30 = 50 for the buyer.
        seller.sellAllItem(apples, 30, buyer);
        assertNull(seller.getItemHolder("Apple"));
        assertEquals(5, bought.mCount);
        assertEquals(50f, seller.cashOnHand, 0f);
        assertEquals(50f, buyer.cashOnHand, 0f);
        assertEquals(List.of(2, 3), sold);

        // A new holder with the same name and price is expected to merge into the owner's stack (5
        // + 4 = 9), while one at price 12 leaves the stack found by that name at 9.
        new ItemHolder("Apple", buyer, 4, 10);
        assertEquals(9, buyer.getItemHolder("Apple").mCount);
        new ItemHolder("Apple", buyer, 1, 12);
        assertEquals(9, buyer.getItemHolder("Apple").mCount);
    }

    @Test
    public void removeCountTakesFewerOrEmptiesTheStack() {
        Merchant owner = merchant("owner", 0);
        ItemHolder bread = new ItemHolder("Bread", owner, 5, 2);
        assertEquals(3, bread.removeCount(3));
        assertEquals(2, bread.mCount);
        // Asking for 7 when only 2 are left removes just 2 and empties the stack, which detaches
        // it from its owner.
        assertEquals(2, bread.removeCount(7));
        assertNull(owner.getItemHolder("Bread"));
        assertNull(bread.mOwner);
    }

    @Test
    public void itemEventsCallTheirCallback() {
        ItemHolder potion = new ItemHolder("Potion", merchant("owner", 0), 3, 5);
        final List<String> events = new ArrayList<String>();
        potion.setCallbacks(new ItemHolderCallback(ItemHolderCallback.ItemHolderEvent.Used) {
            @Override
            public void onItemHolderEvent(ItemHolder pItemHolder, int pCount, ItemHolderEvent pItemHolderEvent) {
                events.add(pItemHolderEvent + " " + pCount);
            }
        });
        // callItemEvent is expected to return true for the registered event and to pass the count
        // and the event through to the callback.
        assertTrue(potion.callItemEvent(2, ItemHolderCallback.ItemHolderEvent.Used));
        assertEquals(List.of("Used 2"), events);
    }
}

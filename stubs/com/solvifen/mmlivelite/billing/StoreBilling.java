/*
 * Stand-in for the app store's billing, which can't be had here. It answers unpaid: nothing is
 * owned, no price is known and every purchase is not completed, unless a test's own call to
 * setAnswer says otherwise.
 */
package com.solvifen.mmlivelite.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreBilling {
    private static Map<String, String> prices = new HashMap<String, String>();
    private static Set<String> owned = new HashSet<String>();
    private static boolean completePurchases = false;

    /** For a test's own call only: the store's prices, owned ids and purchase outcome. */
    public static synchronized void setAnswer(Map<String, String> storePrices,
            Set<String> ownedIds, boolean complete) {
        prices = new HashMap<String, String>(storePrices);
        owned = new HashSet<String>(ownedIds);
        completePurchases = complete;
    }

    /** The store's prices of those product ids it knows. */
    public static synchronized Map<String, String> getPrices(List<String> productIds) {
        Map<String, String> answer = new HashMap<String, String>();
        for (String id : productIds) {
            if (prices.containsKey(id)) {
                answer.put(id, prices.get(id));
            }
        }
        return answer;
    }

    /** Those product ids that the user owns. */
    public static synchronized List<String> getOwned(List<String> productIds) {
        List<String> answer = new ArrayList<String>();
        for (String id : productIds) {
            if (owned.contains(id)) {
                answer.add(id);
            }
        }
        return answer;
    }

    /** Buys one product; true when the purchase completed. */
    public static synchronized boolean purchase(String productId) {
        if (completePurchases) {
            owned.add(productId);
        }
        return completePurchases;
    }
}

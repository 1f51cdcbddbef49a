// Stand-in for the in-app billing helper's inventory. It is NOT the real billing code: it holds
// only the purchases the stand-in IabHelper reports (none, unless a test recorded one).
package com.synolio.WorldCup2014.utility;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	void addPurchase(Purchase pPurchase) {
		mPurchases.put(pPurchase.getSku(), pPurchase);
	}

	/**
	 * The purchase of the given product, or null when it is not owned.
	 */
	public Purchase getPurchase(String pSku) {
		return mPurchases.get(pSku);
	}
}

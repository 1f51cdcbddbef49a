// Stand-in for the in-app billing helper's purchase record. It is NOT the real billing code: no
// order, token or signature, only the product id and developer payload the app reads.
package com.synolio.WorldCup2014.utility;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	public Purchase(String pSku, String pDeveloperPayload) {
		mSku = pSku;
		mDeveloperPayload = pDeveloperPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}

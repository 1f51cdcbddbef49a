// Stand-in for the Google Mobile Ads request. It is NOT the real ads library: a request carries
// nothing and goes nowhere; AdView only checks that one was given.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

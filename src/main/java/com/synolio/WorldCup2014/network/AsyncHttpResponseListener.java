/*
 * Hooks run around a request: before it, and after with a code and result text.
 */
package com.synolio.WorldCup2014.network;

public interface AsyncHttpResponseListener {
	public void before();

	public void after(int pCode, String pResult);
}

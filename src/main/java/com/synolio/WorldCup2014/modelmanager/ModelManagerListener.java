/*
 * Receives either a web-service response body or an error signal.
 */
package com.synolio.WorldCup2014.modelmanager;

public interface ModelManagerListener {

	void onWSError();

	void OnSuccess(String response);

}

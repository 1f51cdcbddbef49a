/*
 * Reports whether an active, connected network exists, through one lazily created instance shared
 * by the whole process.
 */
package com.synolio.WorldCup2014.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtility {
	private static NetworkUtility instance;
	private Context context;

	private NetworkUtility(Context pContext) {
		// Only the application context is kept, so the activity that made the first call is not
		// held for the life of the process.
		context = pContext.getApplicationContext();
	}

	/**
	 * Synchronized so that two threads calling this at the same time still create a single
	 * instance.
	 */
	public static synchronized NetworkUtility getInstance(Context pContext) {
		if (instance == null) {
			instance = new NetworkUtility(pContext);
		}
		return instance;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which is reported as false.
		return info != null && info.isConnected();
	}

	/**
	 * Checked before each web service request.
	 */
	public boolean checkNetworkStatus() {
		return isNetworkAvailable();
	}
}

/*
 * Static wrappers over android.util.Log: log writes at debug level, logWS at warning level, and
 * logDB discards its message.
 */
package com.synolio.WorldCup2014.utility;

import android.util.Log;

public final class SmartLog {
	public static void log(final String TAG, final String msg){
		Log.d(TAG, msg);
	}
	
	public static void logWS(final String TAG, final String msg){
			Log.w(TAG, msg);
	}
	
	public static void logDB(final String TAG, final String msg){
	}
}

package com.synolio.WorldCup2014.utility;

import android.util.Log;

import com.synolio.WorldCup2014.BuildConfig;

/**
 * Error log written only in debug builds.
 */
public final class DebugLog {
	public static void e(final String TAG, final String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}
}

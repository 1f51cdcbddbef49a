package com.synolio.WorldCup2014.activity.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in the app's preferences. The preferences are opened on each use, since the
 * context may not be ready when this object is built.
 */
public class FruitySharedPreferences {
	private static final String PREFERENCES_NAME = "WorldCup2014";
	private Context context;

	public FruitySharedPreferences(Context pContext) {
		context = pContext;
	}

	/**
	 * 0 when the key was never stored.
	 */
	public int getIntValue(String pKey) {
		return getPreferences().getInt(pKey, 0);
	}

	public void putIntValue(String pKey, int pValue) {
		getPreferences().edit().putInt(pKey, pValue).commit();
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}

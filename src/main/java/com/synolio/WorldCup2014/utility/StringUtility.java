package com.synolio.WorldCup2014.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text helpers; both patterns are read in the device's default zone.
 */
public final class StringUtility {
	/**
	 * Re-formats pValue from pInPattern to pOutPattern; an unreadable value is returned as it is.
	 */
	public static String formatDate(String pInPattern, String pValue, String pOutPattern) {
		try {
			Date date = new SimpleDateFormat(pInPattern).parse(pValue);
			return new SimpleDateFormat(pOutPattern).format(date);
		} catch (ParseException e) {
			return pValue;
		}
	}

	/**
	 * True while the date is more than pMinutes minutes ahead of now.
	 */
	public static boolean isDateSoonerNowWithTime(String pPattern, String pValue, int pMinutes) {
		try {
			Date date = new SimpleDateFormat(pPattern).parse(pValue);
			return date.getTime() - System.currentTimeMillis() > pMinutes * 60000L;
		} catch (ParseException e) {
			return false;
		}
	}
}

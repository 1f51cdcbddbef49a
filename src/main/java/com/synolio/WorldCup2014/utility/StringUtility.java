package com.synolio.WorldCup2014.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date text helpers. A value with a time of day is a stored kick-off, in Brasília time
 * (GMT-03:00); a bare day is read in the device's zone.
 */
public final class StringUtility {
	private static Date parse(String pPattern, String pValue) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pPattern);
		if (pPattern.contains("HH")) {
			format.setTimeZone(TimeZone.getTimeZone("GMT-03:00"));
		}
		return format.parse(pValue);
	}

	/**
	 * Re-formats pValue from pInPattern to pOutPattern in the device's zone; an unreadable value
	 * is returned as it is.
	 */
	public static String formatDate(String pInPattern, String pValue, String pOutPattern) {
		try {
			return new SimpleDateFormat(pOutPattern).format(parse(pInPattern, pValue));
		} catch (ParseException e) {
			return pValue;
		}
	}

	/**
	 * True while the date is more than pMinutes minutes ahead of now.
	 */
	public static boolean isDateSoonerNowWithTime(String pPattern, String pValue, int pMinutes) {
		try {
			return parse(pPattern, pValue).getTime() - System.currentTimeMillis() > pMinutes * 60000L;
		} catch (ParseException e) {
			return false;
		}
	}
}

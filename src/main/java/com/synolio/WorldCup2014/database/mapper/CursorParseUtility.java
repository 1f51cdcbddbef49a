/*
 * Static helpers that read one column of the cursor's current row by name. When the cursor or the
 * column is missing they return a default (empty string, false or 0) instead of failing.
 */
package com.synolio.WorldCup2014.database.mapper;

import android.database.Cursor;

import com.synolio.WorldCup2014.utility.SmartLog;

public class CursorParseUtility {
	
	private static String TAG = "CursorParseUtility";
	public static String getString(Cursor row, String columnName)
	{
		String result = "";
		
		// A null cursor, a null or empty name, or a column absent from the result set (index -1)
		// all log and return the default.
		if(row == null || columnName == null || columnName.equalsIgnoreCase("")|| row.getColumnIndex(columnName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			return result;
		}
		
		// A SQL NULL leaves the empty string, so callers never receive null.
		if(row.getString(row.getColumnIndex(columnName)) != null)
			result = row.getString(row.getColumnIndex(columnName));
		
		return result;
	}
	
	public static boolean getBoolean(Cursor row, String columnName)
	{
		boolean result = false;
		
		if(row == null || columnName == null || columnName.equalsIgnoreCase("") || row.getColumnIndex(columnName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			return result;
		}
		
		// Only the text "1" (case ignored) counts as true, so "0", "true" or NULL all yield false.
		if(row.getString(row.getColumnIndex(columnName)) != null)
			result = row.getString(row.getColumnIndex(columnName)).equalsIgnoreCase("1");
		
		return result;
	}
	
	public static double getDouble(Cursor row, String columnName)
	{
		double result = 0;
		
		if(row == null || columnName == null || columnName.equalsIgnoreCase("") || row.getColumnIndex(columnName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			return result;
		}
		
		if(row.getColumnIndex(columnName) != -1)
			result = row.getDouble(row.getColumnIndex(columnName));
		
		return result;
	}
	public static int getInt(Cursor row, String columnName)
	{
		int result = 0;
		
		if(row == null || columnName == null || columnName.equalsIgnoreCase("") || row.getColumnIndex(columnName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			return result;
		}
		
		if(row.getColumnIndex(columnName) != -1)
			result = row.getInt(row.getColumnIndex(columnName));
		
		return result;
	}
}

package com.synolio.WorldCup2014.database.mapper;

import android.database.Cursor;

import com.synolio.WorldCup2014.utility.SmartLog;

public class CursorParseUtility {
	
	private static String TAG = "CursorParseUtility";
	/**
	 * Returns "" when the cursor, name or column is missing, and also when the stored value is SQL
	 * NULL, so callers never get null.
	 */
	public static String getString(Cursor row, String columName)
	{
		String result = "";
		
		if(row == null || columName == null || columName.equalsIgnoreCase("")|| row.getColumnIndex(columName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columName);
			return result;
		}
		
		if(row.getString(row.getColumnIndex(columName)) != null)
			result = row.getString(row.getColumnIndex(columName));
		
		return result;
	}
	
	/**
	 * True only for the text "1", with case ignored. A missing column or a NULL value gives false.
	 */
	public static boolean getBoolean(Cursor row, String columName)
	{
		boolean result = false;
		
		if(row == null || columName == null || columName.equalsIgnoreCase("") || row.getColumnIndex(columName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columName);
			return result;
		}
		
		if(row.getString(row.getColumnIndex(columName)) != null)
			result = row.getString(row.getColumnIndex(columName)).equalsIgnoreCase("1");
		
		return result;
	}
	
	/**
	 * A missing cursor, name or column is logged and gives 0.
	 */
	public static double getDouble(Cursor row, String columName)
	{
		double result = 0;
		
		if(row == null || columName == null || columName.equalsIgnoreCase("") || row.getColumnIndex(columName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columName);
			return result;
		}
		
		if(row.getColumnIndex(columName) != -1)
			result = row.getDouble(row.getColumnIndex(columName));
		
		return result;
	}
	/**
	 * A missing cursor, name or column is logged and gives 0.
	 */
	public static int getInt(Cursor row, String columName)
	{
		int result = 0;
		
		if(row == null || columName == null || columName.equalsIgnoreCase("") || row.getColumnIndex(columName) == -1)
		{
			SmartLog.logDB(TAG, "No ColumnName found :" + columName);
			return result;
		}
		
		if(row.getColumnIndex(columName) != -1)
			result = row.getInt(row.getColumnIndex(columName));
		
		return result;
	}
}

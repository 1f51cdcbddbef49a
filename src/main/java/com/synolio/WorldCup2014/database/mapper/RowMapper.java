package com.synolio.WorldCup2014.database.mapper;

import android.database.Cursor;

/**
 * Both mappers here ignore rowNum and read the cursor's current row.
 */
public interface RowMapper<E> {

	/**
     * Please implement this method to map a row of Cursor
     * to any object
	 */
	public E mapRow(Cursor row, int rowNum);
}

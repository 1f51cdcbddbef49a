/*
 * Contract for copying one object's fields into the parameters of a prepared SQLite statement.
 */
package com.synolio.WorldCup2014.database.binder;

import android.database.sqlite.SQLiteStatement;

public interface ParameterBinder {
	public void bind(SQLiteStatement sqLiteStatement, Object object);
}

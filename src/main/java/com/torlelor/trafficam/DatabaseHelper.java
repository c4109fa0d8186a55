/*
 * Makes sure the local database and its table exist, by opening a writable SQLiteAdapter once and
 * closing it again straight away.
 */
package com.torlelor.trafficam;

import android.content.Context;

/**
 * Makes sure DB_AES exists with its TB_AES table.
 */
public class DatabaseHelper {

	private Context myContext;

	public DatabaseHelper(Context context) {
		myContext = context;
	}

	/**
	 * Opening the database creates TB_AES the first time (SQLiteHelper.onCreate); an existing
	 * database is opened as it is, so its rows stay.
	 */
	public void createDataBase() {
		SQLiteAdapter mySQLiteAdapter = new SQLiteAdapter(myContext);
		mySQLiteAdapter.openToWrite();
		mySQLiteAdapter.close();
	}

}

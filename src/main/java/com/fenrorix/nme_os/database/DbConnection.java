/*
 * Opens the app's SQLite database at version 2 through one process-wide helper, which getInstance
 * creates lazily with double-checked locking. onCreate builds the collection and history tables
 * with identical columns. closeInstance closes the database and clears the instance, so the next
 * getInstance call builds a new helper.
 */
package com.fenrorix.nme_os.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbConnection extends SQLiteOpenHelper {

	private static DbConnection instance = null;

	private DbConnection(Context context) {
		// 构造函数参数：上下文、数据库名、游标工厂（通常是null）、数据库版本号
		super(context, "nmsos.db", null, 2);
	}

	public static DbConnection getInstance(Context context) {
		if (DbConnection.instance == null) {
			synchronized (DbConnection.class) {
				if (DbConnection.instance == null) {
					DbConnection.instance = new DbConnection(context);
				}
			}
		}
		return DbConnection.instance;
	}

	/**
	 * Errors from closing are printed and ignored, and the instance is cleared either way.
	 */
	public static void closeInstance() {
		if (DbConnection.instance != null) {
			try {
				DbConnection.instance.getWritableDatabase().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			DbConnection.instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS collection ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "id INTEGER, title TEXT, time TEXT, class TEXT, imageurl TEXT);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS history ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "id INTEGER, title TEXT, time TEXT, class TEXT, imageurl TEXT);");
	}

	/**
	 * Leaves existing tables as they are when the version changes.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}

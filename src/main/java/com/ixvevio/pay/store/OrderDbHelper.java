/*
 * SQLite helper for a file named by DB_NAME in the app's database directory; onCreate runs only
 * when that file does not exist yet.
 */
package com.ixvevio.pay.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind OrderStore: one "orders" table of order ids.
 */
class OrderDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ixvevio_pay_orders.db";
    private static final int DB_VERSION = 1;

    OrderDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _order has no UNIQUE constraint, so adding the same id twice stores two rows.
        db.execSQL("CREATE TABLE orders (_id INTEGER PRIMARY KEY AUTOINCREMENT, _order TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Keeps order IDs in a local SQLite table through a process-wide singleton: getInstance creates it
 * once with the first Context, getOrders reads every stored ID and addOrder inserts one.
 */
package com.ixvevio.pay.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class OrderStore {
	private static volatile OrderStore instance;
	private Context context;
    private OrderDbHelper dbHelper;
    private OrderStore(Context context) {
        this.context = context;
        dbHelper = new OrderDbHelper(this.context);
    }
	/**
	 * Double-checked locking on the volatile field builds a single instance; contexts passed on
	 * later calls are ignored.
	 */
	public static OrderStore getInstance(Context context){
		if(instance == null){
			synchronized (OrderStore.class) {
				if(instance == null){
					instance = new OrderStore(context);
				}
			}
		}
		return instance;
	}
	/*
	 * 返回订单号
	 */
	public List getOrders(){
		Cursor cursor = null;
		try{
			// Returns the IDs in cursor order, or null when the table is empty or the query
			// throws; the cursor is closed in every case.
			cursor = dbHelper.getReadableDatabase().query("orders",new String[]{"_order"}, null, null, null, null, null);
			if(cursor != null){
				if(cursor.getCount() > 0){
					List orders = new ArrayList();
					while(cursor.moveToNext()){
						orders.add(cursor.getString(0));
					}
					return orders;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return null;
	}
	public boolean addOrder(String orderId){
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values= new ContentValues();
			values.put("_order", orderId);
			// insert returns -1 on failure, so true means a row was added.
			long row = db.insert("orders", "", values);
			return row != -1;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
}

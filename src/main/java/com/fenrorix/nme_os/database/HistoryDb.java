/*
 * Records viewing history in the history table of the shared database, with one row per id.
 * addOrUpdate inserts an unknown id, and for a known id it only refreshes the time, which moves
 * that entry to the front of getAllHistory's newest-first order. Reads stop after 30 rows and
 * return null when there are none.
 */
package com.fenrorix.nme_os.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrorix.nme_os.bean.Collection;

import java.util.ArrayList;
import java.util.List;

public class HistoryDb {
	private DbConnection helper;

	public HistoryDb(Context context) {
		helper = DbConnection.getInstance(context);
	}

	/**
	 * For a known id the stored title, image and class keep their first values; only the time
	 * changes.
	 */
	public void addOrUpdate(Collection collection){
		SQLiteDatabase database = helper.getReadableDatabase();
		if(!exists(collection.getId())){
			ContentValues cv = new ContentValues();
			cv.put("id", collection.getId());
			cv.put("title", collection.getTitle());
			cv.put("imageurl", collection.getImageUrl());
			cv.put("class", collection.getCls());
			cv.put("time", System.currentTimeMillis() + "");
			database.insert("history", null, cv);
		}else{
			ContentValues cv = new ContentValues();
			cv.put("time", System.currentTimeMillis() + "");
			database.update("history",cv, "id=?" , new String[]{collection.getId()+""});
		}
	}
	
	/**
	 * Returns true when at least one history row has this id; the int is concatenated into the SQL
	 * text.
	 */
	public boolean exists(int id) {
		SQLiteDatabase database = helper.getReadableDatabase();
		Cursor cursor = database
				.rawQuery(
						"select id from history where id=" + id, null);
		boolean b = false;
		if (cursor.moveToFirst()) {
			b = true;
		}
		cursor.close();
		return b;
	}
	/**
	 * Each delete overwrites result, so the return value reflects only the last id; an empty list
	 * returns false.
	 */
	public boolean deleteList(List<Collection> collections) {
		SQLiteDatabase database = helper.getReadableDatabase();
		boolean result = false;
		if (!collections.isEmpty()) {
			for (int i = 0; i < collections.size(); i++) {
				result = database.delete("history", "id=?", new String[] { collections
						.get(i).getId() + "" }) > 0;
			}
		}
		return result;
	}
	/**
	 * Returns true when at least one row with this entry's id was removed.
	 */
	public boolean delete3(Collection collection) {
		SQLiteDatabase database = helper.getReadableDatabase();
		boolean result = false;
		result = database.delete("history", "id=?", new String[] { collection
				.getId() + "" }) > 0;
		return result;
	}

	public List<Collection> getAllHistory() {
		SQLiteDatabase database = helper.getReadableDatabase();
		List<Collection> list = new ArrayList<Collection>();
		Cursor cursor = database.rawQuery(
				"select * from history order by time desc", null);
		while (cursor.moveToNext()) {
			Collection collection = null;
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String imageUrl = cursor.getString(cursor
					.getColumnIndex("imageurl"));
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String cls = cursor.getString(cursor.getColumnIndex("class"));
			collection = new Collection(title, id, cls, imageUrl);
			list.add(collection);
			// The check runs after each add: on the 30th row size is 30, and 30 > 29 ends the
			// loop, so at most 30 entries come back.
			if(list.size()>29){
				break;
			}
		}
		cursor.close();
		return list.isEmpty() ? null : list;
	}
	
	
}

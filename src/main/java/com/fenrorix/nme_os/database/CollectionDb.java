/*
 * Keeps saved entries in the collection table through the shared DbConnection helper. insert
 * checks exists first, so only one row is added per id. Deletes match on the id column, not on
 * _id. getAllCollection reads every row newest first by the stored time text and returns null
 * rather than an empty list.
 */
package com.fenrorix.nme_os.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrorix.nme_os.bean.Collection;

import java.util.ArrayList;
import java.util.List;

public class CollectionDb {
	private DbConnection helper;

	public CollectionDb(Context context) {
		helper = DbConnection.getInstance(context);
	}

	/**
	 * Returns true when at least one row has this id; the int is concatenated straight into the
	 * SQL text.
	 */
	public boolean exists(int id) {
		SQLiteDatabase database = helper.getReadableDatabase();
		Cursor cursor = database
				.rawQuery(
						"select id from collection where id=" + id, null);
		boolean b = false;
		if (cursor.moveToFirst()) {
			b = true;
		}
		cursor.close();
		return b;
	}

	/**
	 * Returns false for an id that already exists and leaves that row unchanged; time is stored as
	 * the current epoch milliseconds in text form.
	 */
	public boolean insert(Collection collection) {
		SQLiteDatabase database = helper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("id", collection.getId());
		cv.put("title", collection.getTitle());
		cv.put("imageurl", collection.getImageUrl());
		cv.put("class", collection.getCls());
		cv.put("time", System.currentTimeMillis() + "");
		if (!exists(collection.getId())) {
			database.insert("collection", null, cv);
			return true;
		}
		return false;
	}

	/**
	 * Deletes the entries one by one, and each pass overwrites result, so true means only that the
	 * last id matched a row; an empty list returns false.
	 */
	public boolean deleteList(List<Collection> collections) {
		SQLiteDatabase database = helper.getReadableDatabase();
		boolean result = false;
		if (!collections.isEmpty()) {
			for (int i = 0; i < collections.size(); i++) {
				result = database.delete("collection", "id=?", new String[] { collections
						.get(i).getId() + "" }) > 0;
			}
		}
		return result;
	}
	/**
	 * Returns true when at least one row with this entry's id was removed.
	 */
	public boolean delete2(Collection collection) {
		SQLiteDatabase database = helper.getReadableDatabase();
		boolean result = false;
		result = database.delete("collection", "id=?", new String[] { collection
				.getId() + "" }) > 0;
		return result;
	}

	/**
	 * Sorting uses the time column as TEXT, so millisecond strings of equal length fall in the
	 * same order as the numbers.
	 */
	public List<Collection> getAllCollection() {
		SQLiteDatabase database = helper.getReadableDatabase();
		List<Collection> list = new ArrayList<Collection>();
		Cursor cursor = database.rawQuery(
				"select * from collection order by time desc", null);
		while (cursor.moveToNext()) {
			Collection collection = null;
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String imageUrl = cursor.getString(cursor
					.getColumnIndex("imageurl"));
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String cls = cursor.getString(cursor.getColumnIndex("class"));
			collection = new Collection(title, id, cls, imageUrl);
			list.add(collection);
		}
		cursor.close();
		// Callers must handle null when the table has no rows.
		return list.isEmpty() ? null : list;
	}
}

/*
 * Static helpers that create a fresh CollectionDb or HistoryDb on each call and forward to it, so
 * callers never hold a database object. closeDB closes the connection through DbConnection.
 */
package com.fenrorix.nme_os.utils;

import android.content.Context;

import com.fenrorix.nme_os.bean.Collection;
import com.fenrorix.nme_os.database.CollectionDb;
import com.fenrorix.nme_os.database.DbConnection;
import com.fenrorix.nme_os.database.HistoryDb;

import java.util.List;

/**
 * The favourites and watch history, kept in the local database. The lists are null when empty.
 */
public class DbUtils {

    /**
     * Closes the connection behind both tables.
     */
    public static void closeDB() {
        DbConnection.closeInstance();
    }

    public static boolean collect(Context context, Collection collection) {
        return new CollectionDb(context).insert(collection);
    }

    public static boolean deleteCollection(Context context, Collection collection) {
        return new CollectionDb(context).delete2(collection);
    }

    /**
     * Looks a favourite up by id only, so title, cls and image are not compared.
     */
    public static boolean selectCollect(Context context, Collection collection) {
        return new CollectionDb(context).exists(collection.getId());
    }

    public static boolean deleteAllCollection(Context context, List<Collection> collections) {
        return new CollectionDb(context).deleteList(collections);
    }

    /**
     * Check for null before iterating, since an empty table gives null rather than an empty list.
     */
    public static List<Collection> getDataList(Context context) {
        return new CollectionDb(context).getAllCollection();
    }

    /**
     * Unlike collect, this returns nothing, so the caller cannot see whether the write took
     * effect.
     */
    public static void addHistory(Context context, Collection collection) {
        new HistoryDb(context).addOrUpdate(collection);
    }

    public static boolean deleteHistory(Context context, Collection collection) {
        return new HistoryDb(context).delete3(collection);
    }

    public static boolean deleteAllHistory(Context context, List<Collection> collections) {
        return new HistoryDb(context).deleteList(collections);
    }

    public static List<Collection> getHistoryDataList(Context context) {
        return new HistoryDb(context).getAllHistory();
    }
}

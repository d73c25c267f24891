/*
 * Key-value store over the "setting" table created by SettingsDbHelper, used here for the saved
 * charge list. get and put each open the database, do their work and close it again, so no
 * connection stays open between calls.
 */
package com.pay.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SettingStore {
    private SettingsDbHelper db;

    public SettingStore() {
        this.db = new SettingsDbHelper();
    }

    public SettingStore(Context paramContext) {
        this.db = new SettingsDbHelper(paramContext);
    }

    /**
     * Gives the value for the key, or null when no row matches; if several rows share the key, the
     * loop keeps the last one read.
     */
    public final String get(String paramString) {
        SQLiteDatabase localSQLiteDatabase = this.db.getWritableDatabase();
        String str = null;
        Cursor localCursor = localSQLiteDatabase.rawQuery("select value from setting where key=?", new String[] { paramString });
        while (localCursor.moveToNext()) {
            str = localCursor.getString(0);
        }
        localCursor.close();
        localSQLiteDatabase.close();
        return str;
    }

    /**
     * Looks up the key inside a transaction and then updates the existing rows or inserts a new
     * one. Returns false when any step throws. The transaction then ends without
     * setTransactionSuccessful, so SQLite rolls the change back.
     */
    public final boolean put(String key, String value) {
        boolean result = true;
        SQLiteDatabase localSQLiteDatabase = this.db.getWritableDatabase();
        // 开启事务
        localSQLiteDatabase.beginTransaction();
        try {
            String str = null;
            Cursor localCursor = localSQLiteDatabase
                    .rawQuery("select value from setting where key=?",
                            new String[] { key });
            while (localCursor.moveToNext()) {
                str = localCursor.getString(0);
            }
            localCursor.close();
            if (str != null) {
                localSQLiteDatabase
                        .execSQL(
                                "update setting set value=? where key=?",
                                new String[] { value, key });
            } else {
                localSQLiteDatabase.execSQL(
                        "insert into setting (key,value) values(?,?)",
                        new String[] { key, value });
            }
            // 设置事务成功,结束事务时据此提交
            localSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception localException) {
            // The early return after ending and closing here keeps the endTransaction and close
            // below from running a second time.
            localException.printStackTrace();
            result = false;
            localSQLiteDatabase.endTransaction();
            localSQLiteDatabase.close();

            return result;
        }
        // 结束事务并提交
        localSQLiteDatabase.endTransaction();
        localSQLiteDatabase.close();

        return result;
    }

}

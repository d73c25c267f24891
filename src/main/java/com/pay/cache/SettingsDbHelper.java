/*
 * SQLite helper for the database that holds the "setting" table, at schema version 1. The
 * no-argument constructor takes its context from PayManager.activity2, which must be set before it
 * is used.
 */
package com.pay.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivira.feijidazhan2dx.PayManager;

public final class SettingsDbHelper extends SQLiteOpenHelper {
    public SettingsDbHelper(Context paramContext) {
        super(paramContext, "itcast.db", null, 1);
    }

    public SettingsDbHelper() {
        super(PayManager.activity2, "itcast.db", null, 1);
    }

    /**
     * Runs only when the database is first created. key has no unique constraint, so
     * SettingStore.put avoids duplicates by updating before it inserts.
     */
    public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS setting (id integer primary key autoincrement, key varchar(100), value varchar(100))");
    }

    /**
     * Drops and recreates the table, so every stored setting, queued charges included, is lost on
     * a version change.
     */
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
                                int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS setting");
        paramSQLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS setting (id integer primary key autoincrement, key varchar(100), value varchar(100))");
    }
}

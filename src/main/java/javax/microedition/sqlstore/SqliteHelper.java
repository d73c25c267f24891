/*
 * SQLiteOpenHelper whose onCreate and onUpgrade do nothing, because RecordStore creates each table
 * on demand after checking sqlite_master. It only opens the shared database file and keeps a
 * reference to the RecordStore that owns it.
 */
package javax.microedition.sqlstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


public final class SqliteHelper extends SQLiteOpenHelper {

    final RecordStore store ;

    public SqliteHelper(RecordStore pStore , Context context, String name,
                     int version) {
        super(context, name, null, version);

        store = pStore ;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // nothing to do
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
        // nothing to do
    }

}

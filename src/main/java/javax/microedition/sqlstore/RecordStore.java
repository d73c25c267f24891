/*
 * Keeps one byte array per named table in a single shared SQLite database. openStore builds a
 * RecordStore for a table name and checks sqlite_master for that table; if it is missing, it drops
 * and then recreates the table. writeRecord and addRecord replace the row whose ToyID is 0,
 * readRecord returns that row's blob, and size counts all rows. Every operation builds a new
 * SqliteHelper, opens the static database and closes it again.
 */
package javax.microedition.sqlstore;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.midlet.ActivityMIDletBridge;

public final class RecordStore {

     public String tableName;

    public  static Context context;

    public  static String dbName = "leiting.db";

    public static int version = 0;

     SqliteHelper dbHelper;

    static SQLiteDatabase database;


    static {
        version = 1;
        context = ActivityMIDletBridge.instance;
    }

    public RecordStore(){}

    private RecordStore(String tabName) {

        System.out.println("RecordStore  , tabName ="+tabName+" , ctx = "+context+" , DbName = "
                +dbName +" ,version ="+version);
        tableName = tabName;

        dbHelper = new SqliteHelper(this , context ,dbName , version);

        System.out.println("RecordStore  , tabName ="+tabName+" , ctx = "+context+" , DbName = "
                +dbName +" ,version ="+version);

        System.out.println("RecordStore2  ,mDBHelper = "+dbHelper+" , dbDatabase = "+database);

    }

    public static RecordStore openStore(String s) {
        Log.v("openRecordStore", s);
        return createStore(s);
    }

    public static void closeStore() {
        database.close();
    }

    private static final String separator = System.getProperty("file.separator");
    private static HashMap openStores = new HashMap();

    private int recordId;

    private String recordName;
    private ArrayList cachedRows = new ArrayList();
    private ArrayList cachedBlobs = new ArrayList();
    private int pendingCount = 0;

    static RecordStore current = null;

    /**
     * current is set before any table work because deleteStore is static and reaches the helper
     * only through current.
     */
    private static RecordStore createStore(String tableName) {
        RecordStore recordStore = new RecordStore(tableName);
        current = recordStore;
        if (!recordStore.tableExists(recordStore.tableName)) {
            // The drop also reopens the shared database after tableExists closed it. When the
            // table is missing the drop fails silently but database stays open, and createTable
            // then runs on it.
            deleteStore(recordStore.tableName);
            recordStore.createTable();
            Log.v("creatTable", "" + recordStore.tableName);
        }
        Log.v("getRecordStore", "" + current);
        return current;
    }


    private static void deleteStore(String tabName) {
        // Any SQLException, such as dropping a table that does not exist, is swallowed, so the
        // caller sees no error.
        String sql = "drop table " + tabName;
        try {
            current.dbHelper = new SqliteHelper(current , context , dbName , version);

            database = current.dbHelper.getWritableDatabase();
            database.execSQL(sql);
        } catch (SQLException e) {
        }
    }

    private void createTable() {
        String str = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
        str = str + "ID INTEGER PRIMARY KEY, ToyID INTEGER,ToyFirst BLOB,ToyMemo TEXT);";
        try {
            // database must already be open, which createStore ensures by calling deleteStore
            // first; the handle is closed afterwards.
            database.execSQL(str);
            database.close();
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        }
    }

    private void insertData(byte[] mBlob) {
        try {

            System.out.println("dbInsert = "+mBlob);
            // Rows with ToyID 0 are deleted before the insert, so each table holds one stored
            // record and every write replaces the last one. ToyMemo is bound as null because
            // objects[2] is never set.
            String sql = "delete from " + tableName + " where ToyID = 0 ;";
            String insertSql = "insert into " + tableName + " (ToyID, ToyFirst,ToyMemo) values (?,?,?);";
            long mToyID = 0;
            Object[] objects = new Object[3];
            objects[0] = mToyID;
            objects[1] = mBlob;

            dbHelper = new SqliteHelper(  this ,context ,dbName , version);

            database = dbHelper.getWritableDatabase();
            database.execSQL(sql);
            database.execSQL(insertSql, objects);
            database.close();
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        }
    }

    private boolean tableExists(String tabName) {
        boolean tableExist = false;
        if (tabName != null) {
            try {
                dbHelper = new SqliteHelper( this ,context , dbName , version );
                database = dbHelper.getWritableDatabase();
                String SqL = "select count(*) as c from sqlite_master where type ='table' and name =?";
                // The trimmed name is matched against entries of type table; a count above 0 means
                // the table exists, and any exception leaves the result false.
                Cursor c = database.rawQuery(SqL, new String[]{tabName.trim()});
                if (c.moveToNext()) {
                    int count = c.getInt(0);
                    if (count > 0) {
                        tableExist = true;
                    }
                }
                c.close();
                database.close();
            } catch (Exception exception) {
            }
        }
        return tableExist;
    }

    private byte[] readData() {
        Cursor mCursor;
        String[] mColums = {
                ("ToyID"), ("ToyFirst"), ("ToyMemo")};
        // Selects rows whose ToyID is 0, the only key that insertData writes.
        String mLetter = "ToyID" + "=" + (new Integer(0)).toString();
        dbHelper = new SqliteHelper( this ,context , dbName , version);
        database = dbHelper.getWritableDatabase();
        mCursor = database.query(tableName, mColums, mLetter, null, null, null, null);
        mCursor.moveToFirst();
        // Index 1 is ToyFirst in mColums, and the blob is read before the cursor is closed.
        byte[] blob = mCursor.getBlob(1);
        try {
            if (mCursor != null) {
                mCursor.close();
            }
            database.close();
            System.out.println("dbGetData = "+blob);
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        }

        return blob;
    }

    private int countRows() {
        String colums[] ={("ToyID"), ("ToyFirst"), ("ToyMemo")};
        Cursor mCursor = null;
        try {
            dbHelper = new SqliteHelper(this ,context , dbName , version);
            database = dbHelper.getWritableDatabase();
            // Counts rows of every ToyID; a table filled only through insertData gives 0 or 1.
            mCursor = database.rawQuery("select * from " + tableName, null);
            mCursor.moveToFirst();
        } catch (SQLException mSQLException) {
            mSQLException.printStackTrace();
        }

        int count = 0;
        count = mCursor.getCount();
        if (mCursor != null) {
            mCursor.close();
        }
        database.close();
        return count;
    }

    /**
     * Always returns 0 as the record id, matching the fixed ToyID key; recordId and recordName
     * appear only in the log.
     */
    public final int addRecord(byte[] buf) {
        Log.v("addRecord", "" + recordId + " " + recordName);
        insertData(buf);
        return 0;
    }

    public final int size() {
        return countRows();
    }


    /**
     * Same effect as addRecord: the single stored blob is replaced.
     */
    public final void writeRecord(byte[] buf) {
        insertData(buf);
    }

    public final byte[] readRecord() {
        return readData();
    }




}

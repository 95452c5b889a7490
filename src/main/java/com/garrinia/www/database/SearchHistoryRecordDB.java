/*
 * Keeps search-history strings in one SQLite table and reads them back as a list with duplicates
 * collapsed and the newest first. getInstance hands out one shared helper opened at version 1,
 * while the second constructor lets a caller open at another version so that onUpgrade runs
 * updateOnVersion once for each step from oldVersion+1 up to newVersion. The save, read and delete
 * methods each open the writable database and close it before returning, while cleanTable leaves
 * it open. Each method that reads or changes rows is synchronized on the helper, so calls made
 * through the shared instance run one at a time.
 */
package com.garrinia.www.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryRecordDB extends SQLiteOpenHelper{


    /**
     * The autoincrement history_id grows with each insert, which is what getHistoryRecord sorts
     * by; history_record has no unique constraint, so the same text can be stored many times.
     */
    private final static String CREATE_SEARCH_HISTORY_RECORD_TABLE = "CREATE TABLE if not exists "
            + "search_history_record_table" + " (history_id integer primary key autoincrement, history_record text"
            + ")";

    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "searchHistoryRecord.db";

    /**
     * Created on the first getInstance call and then kept, so it holds the context from that first
     * call.
     */
    private static SearchHistoryRecordDB mInstance = null;

    private Context mContext;

    public SearchHistoryRecordDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public SearchHistoryRecordDB(Context context, int currentDbVersion) {
        super(context, DATABASE_NAME, null, currentDbVersion);
        mContext = context;
    }

    private String historyTableName = "search_history_record_table";



    /**
     * Static synchronized so two threads cannot both see null and build two helpers; the context
     * passed on later calls is ignored.
     */
    public static synchronized SearchHistoryRecordDB getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SearchHistoryRecordDB(context);
        }
        return mInstance;
    }

    public synchronized void createOrUpdate() {
        // When the database file does not exist yet, opening it runs onCreate, so callers can use
        // this to create the table before first use.
        getWritableDatabase();// 会调用onUpgrade方法
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SEARCH_HISTORY_RECORD_TABLE);
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: oldVersion 1 and newVersion 3 run steps 2 and 3, then 1+3 <= 3 fails and the
        // loop ends; a step that throws is printed and stops the loop without rethrowing.
        for (int version = 1; version + oldVersion <= newVersion; version++) {
            try {
                updateOnVersion(db, version + oldVersion);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private synchronized void updateOnVersion(SQLiteDatabase db, int currentVersion) {
        // Every version number reaches only the default branch here, so no statement runs for any
        // step.
        switch (currentVersion) {
            default:
                break;
        }
    }

    public synchronized void saveHistoryRecord(String history) {
        // Null and empty strings are skipped, but whitespace-only text is stored.
        if (history == null || history.equals("")) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Loops until neither this thread nor another one holds the database lock, then starts the
        // transaction.
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
        }
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("history_record", history);
            db.insert(historyTableName, null, cv);
            // Reached only when insert did not throw, so endTransaction commits in that case and
            // rolls back otherwise.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    public synchronized List<String> getHistoryRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        List<String> historyList = new ArrayList<String>();
        try {
            // Duplicate entries collapse into one, ordered newest first by their latest
            // history_id.
            cursor = db.rawQuery("select " + "history_record" + " from "
                    + historyTableName + " group by history_record order by max(history_id) desc", null);
            // Example: rows (1,"a"), (2,"b"), (3,"a") give ["a", "b"], since "a" has the larger
            // maximum id.
            while (cursor.moveToNext()) {
                String history = cursor.getString(0);
                historyList.add(history);
            }
            cursor.close();
        } catch (Exception e) {
            // On any failure the caller gets the entries read so far, and the finally block still
            // closes the cursor and the database.
            return historyList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return historyList;
    }

    public synchronized void deleteHistoryRecord(String history) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String where = "history_record=?";
            String[] whereValues = {history };
            // Removes every row whose text matches exactly, so the collapsed entry disappears from
            // getHistoryRecord however often it was saved.
            db.delete(historyTableName, where,
                    whereValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }
    public synchronized void cleanTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from " + historyTableName;
        // Unlike the other writers, an exception here reaches the caller; AUTOINCREMENT ids keep
        // counting from the last used value after the rows are deleted.
        db.execSQL(sql);
    }

}

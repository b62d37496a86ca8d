/*
 * Stores search keywords with their time in the SQLite database "search_history.db". Keyword is
 * the primary key, so each keyword has one row. Inserting it again replaces the row and its time,
 * and reading sorts by time, newest first. The database is opened when it is first read or
 * written, not when the manager is built.
 */
package com.dalririo.zcmj.widget.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.bean.SearchHistory;

import java.util.ArrayList;

/**
 * The searches the user made, kept in a local SQLite database: one entry a keyword, newest first.
 */
public class SearchHistoryManager {
    private static final String TABLE = "search_history";
    private static SearchHistoryManager instance;

    private final SQLiteOpenHelper store;

    private SearchHistoryManager(Context context) {
        store = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The primary key on keyword is what lets CONFLICT_REPLACE below turn a repeated
                // search into an update instead of a second row.
                db.execSQL("CREATE TABLE " + TABLE + " (keyword TEXT PRIMARY KEY, time INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Lazily builds one manager on the application context.
     */
    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager(AppContext.getInstance());
        }
        return instance;
    }

    /**
     * The stored searches, newest first (a new list each call).
     */
    public ArrayList<SearchHistory> getSearchHistories() {
        ArrayList<SearchHistory> histories = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. With no rows the list
        // comes back empty, not null.
        try (Cursor cursor = store.getReadableDatabase().query(TABLE, new String[]{"time", "keyword"},
                null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above: 0 is time, 1 is keyword.
                histories.add(new SearchHistory(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return histories;
    }

    /**
     * Stores the search; a keyword searched before moves up with its new time.
     */
    public void insertOrReplace(SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put("keyword", history.getKeyword());
        values.put("time", history.getTime());
        // Example: searching "tea" at time 100 and again at 200 leaves one row with time 200,
        // which now sorts first.
        store.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAll() {
        // Removes every row but keeps the table.
        store.getWritableDatabase().delete(TABLE, null, null);
    }
}

/*
 * Holds one greenDAO session on "zcmj.db" for the current Application instance. The database is
 * opened for writing when the helper is built, and the USER table is created when the file is new.
 */
package com.dalririo.zcmj.widget.search;

import android.content.Context;

import com.dalririo.zcmj.AppContext;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the app's local database once per Application and keeps its session.
 */
public class DbHelper {

    private static final String DB_NAME = "zcmj.db";
    private static final int SCHEMA_VERSION = 1;

    private static DbHelper instance;

    private final Context context;
    private final DaoSession daoSession;

    private DbHelper(Context context) {
        this.context = context;
        // getWritableDb opens, or first creates, the database here, on the thread that first calls
        // getInstance.
        daoSession = new DaoSession(new OpenHelper(context).getWritableDb());
    }

    /**
     * Synchronized so two threads cannot both build a helper. If AppContext returns a different
     * instance from the one stored, a new helper and session are built for it.
     */
    public static synchronized DbHelper getInstance() {
        AppContext app = AppContext.getInstance();
        if (instance == null || instance.context != app) {
            instance = new DbHelper(app);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate only runs on a new file, so the table cannot already exist and no IF NOT
            // EXISTS is needed.
            UserDao.createTable(db, false);
        }
    }
}

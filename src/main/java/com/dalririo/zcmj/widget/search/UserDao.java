/*
 * Maps User entities to the three-column USER table for greenDAO. bindValues writes an entity into
 * a statement, and the readEntity and readKey methods rebuild one from a cursor starting at a
 * column offset. updateKeyAfterInsert stores the new row id back into the entity. Column order is
 * the same everywhere: _id, PHONE, PSD.
 */
package com.dalririo.zcmj.widget.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalririo.zcmj.db.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for {@link User}, table "USER" (columns _id, PHONE, PSD); values always go through bound
 * statement parameters.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User, usable in queries (e.g. {@code Properties.Phone.eq(phone)}).
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, matching the offsets read below
         * (offset, offset + 1, offset + 2).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Psd = new Property(2, String.class, "psd", false, "PSD");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists makes the call harmless on an existing table; without it, a second call
        // fails because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PHONE\" TEXT," +
                "\"PSD\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, User entity) {
        // Statements are reused, so old bindings are cleared first. A null field is then left
        // unbound and is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based: 1 is _id, 2 PHONE, 3 PSD. With no id bound, the
            // column gets NULL and AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        String psd = entity.getPsd();
        if (psd != null) {
            stmt.bindString(3, psd);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A null key marks an entity without a stored row.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected User readEntity(Cursor cursor, int offset) {
        // The offset lets these columns start anywhere in a wider cursor. Each NULL column becomes
        // a null field rather than 0 or an empty string.
        return new User(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing object in place, with the same NULL handling as the constructor
        // form above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPsd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Gives an entity inserted without an id the id SQLite assigned, so later updates and
        // deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps rows of the SEARCH_KEY_HISTORY table to SearchKeyHistory objects for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and readKey and the two readEntity methods read one cursor row starting at a
 * given offset. Column order 0 to 3 (id, content, add time, sign) must stay the same in
 * Properties, the CREATE statement, the bind indices and the cursor offsets. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_KEY_HISTORY".
 */
public class SearchKeyHistoryDao extends AbstractDao<SearchKeyHistory, Long> {

    public static final String TABLENAME = "SEARCH_KEY_HISTORY";

    public static class Properties {
        /**
         * Index 0 is the primary key, stored in column "_id"; a Long, so null marks an entity that
         * has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HistoryKeyContent = new Property(1, String.class, "historyKeyContent", false, "HISTORY_KEY_CONTENT");
        public final static Property AddTime = new Property(2, long.class, "addTime", false, "ADD_TIME");
        public final static Property Sign = new Property(3, int.class, "sign", false, "SIGN");
    }

    public SearchKeyHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchKeyHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_KEY_HISTORY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HISTORY_KEY_CONTENT' TEXT," + // 1: historyKeyContent
                "'ADD_TIME' INTEGER NOT NULL," + // 2: addTime
                "'SIGN' INTEGER NOT NULL);"); // 3: sign
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_KEY_HISTORY'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SearchKeyHistory entity) {
        // The statement is reused across entities, so old values are cleared first; a null id or
        // content then stays NULL, and a NULL _id lets SQLite assign the autoincrement key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so cursor column 0 binds at index 1.
            stmt.bindLong(1, id);
        }

        String historyKeyContent = entity.getHistoryKeyContent();
        if (historyKeyContent != null) {
            stmt.bindString(2, historyKeyContent);
        }
        // addTime and sign are primitives in NOT NULL columns, so they are always bound.
        stmt.bindLong(3, entity.getAddTime());
        stmt.bindLong(4, entity.getSign());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading when this entity's columns do not start at 0; with offset 5
        // the id comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKeyHistory readEntity(Cursor cursor, int offset) {
        // NULL id or content become null; addTime and sign are read directly because their columns
        // are NOT NULL.
        SearchKeyHistory entity = new SearchKeyHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // historyKeyContent
            cursor.getLong(offset + 2), // addTime
            cursor.getInt(offset + 3) // sign
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchKeyHistory entity, int offset) {
        // Fills an existing instance in place, using the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistoryKeyContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.getLong(offset + 2));
        entity.setSign(cursor.getInt(offset + 3));
    }

    @Override
    public Long updateKeyAfterInsert(SearchKeyHistory entity, long rowId) {
        // The row id SQLite returns is the autoincrement _id, so the entity gets its key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchKeyHistory entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}

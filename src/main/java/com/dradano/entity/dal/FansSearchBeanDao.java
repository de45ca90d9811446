/*
 * Maps FansSearchBean objects to the FANS_SEARCH_BEAN table for greenDAO. The static methods
 * create and drop the table, bindValues writes an entity into a prepared statement, and the
 * readEntity pair turns a cursor row back into an entity. Column position is the shared rule: each
 * Property ordinal, the column's place in the CREATE statement, the cursor index minus offset and
 * the bind index minus one all agree.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FANS_SEARCH_BEAN".
 */
public class FansSearchBeanDao extends AbstractDao<FansSearchBean, Long> {

    public static final String TABLENAME = "FANS_SEARCH_BEAN";

    /**
     * DaoConfig reads these fields to collect the column names and the key column; the ordinal of
     * each must equal its column's position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchId = new Property(1, String.class, "searchId", false, "SEARCH_ID");
        public final static Property SearchName = new Property(2, String.class, "searchName", false, "SEARCH_NAME");
        public final static Property SearchItype = new Property(3, int.class, "searchItype", false, "SEARCH_ITYPE");
        public final static Property SearchTime = new Property(4, String.class, "searchTime", false, "SEARCH_TIME");
    }

    public FansSearchBeanDao(DaoConfig config) {
        super(config);
    }

    public FansSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table; with false it throws there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FANS_SEARCH_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SEARCH_ID' TEXT," + // 1: searchId
                "'SEARCH_NAME' TEXT," + // 2: searchName
                "'SEARCH_ITYPE' INTEGER NOT NULL," + // 3: searchItype
                "'SEARCH_TIME' TEXT);"); // 4: searchTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FANS_SEARCH_BEAN'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, FansSearchBean entity) {
        // The statement is reused for many entities, so without this a null field would keep the
        // value bound for the previous entity instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, and SQLite then picks the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String searchId = entity.getSearchId();
        if (searchId != null) {
            stmt.bindString(2, searchId);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(3, searchName);
        }
        // Bound unconditionally because the int can't be null and the column is NOT NULL.
        stmt.bindLong(4, entity.getSearchItype());

        String searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindString(5, searchTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is always at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FansSearchBean readEntity(Cursor cursor, int offset) {
        FansSearchBean entity = new FansSearchBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchName
            cursor.getInt(offset + 3), // searchItype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // searchTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FansSearchBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchItype(cursor.getInt(offset + 3));
        entity.setSearchTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public Long updateKeyAfterInsert(FansSearchBean entity, long rowId) {
        // Writes the new row id back into the entity, so a bean inserted with a null id afterwards
        // carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FansSearchBean entity) {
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

/*
 * Maps TagLibBean objects to rows of the SQLite table TAG_LIB_BEAN, which has three columns: an
 * autoincrement key, a name text and an add-time integer. createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into a prepared statement in column order, and
 * readKey and the readEntity methods read them back from a cursor starting at a given offset. The
 * greenDAO base class calls these hooks, and after an insert it stores the new row id on the
 * entity through updateKeyAfterInsert.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TAG_LIB_BEAN".
 */
public class TagLibBeanDao extends AbstractDao<TagLibBean, Long> {

    public static final String TABLENAME = "TAG_LIB_BEAN";

    /**
     * Properties of entity TagLibBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, matching the 0, 1, 2 order used in
         * createTable and in the cursor reads, and the last is the SQL column name; Id is the
         * primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AddTime = new Property(2, Long.class, "addTime", false, "ADD_TIME");
    }


    public TagLibBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TagLibBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes "CREATE TABLE IF NOT EXISTS 'TAG_LIB_BEAN' (...)",
        // so calling it again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TAG_LIB_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ADD_TIME' INTEGER);"); // 2: addTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TAG_LIB_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, TagLibBean entity) {
        // The statement is reused across entities, so clearing first means a null field leaves its
        // parameter unbound, which SQLite reads as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column 0 (_id) binds at 1. A null id stays
            // NULL, and AUTOINCREMENT then assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(3, addTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read from offset
        // + 0. A NULL key is checked first because getLong would return 0 for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TagLibBean readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps an SQL NULL as a Java null rather than 0 or an empty value, in
        // the same column order that bindValues writes.
        TagLibBean entity = new TagLibBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // addTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagLibBean entity, int offset) {
        // Fills an existing entity in place instead of creating a new one, using the same column
        // order and null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(TagLibBean entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it back lets later updates
        // and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TagLibBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing rows by key.
        return true;
    }
    
}

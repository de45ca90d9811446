/*
 * Maps PayHisSearchBean to the PAY_HIS_SEARCH_BEAN table for greenDAO's AbstractDao, using a Long
 * key. Static createTable and dropTable manage the schema. bindValues writes an entity into an
 * insert or update statement, while readKey and readEntity rebuild one from a cursor row starting
 * at a given column offset. updateKeyAfterInsert and getKey keep the entity's id in step with the
 * SQLite row id.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PAY_HIS_SEARCH_BEAN".
*/
public class PayHisSearchBeanDao extends AbstractDao<PayHisSearchBean, Long> {

    public static final String TABLENAME = "PAY_HIS_SEARCH_BEAN";

    /**
     * Properties of entity PayHisSearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets used by the read methods, and bindValues uses
         * these plus one as bind indexes. Only Id is the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LabelContent = new Property(1, String.class, "labelContent", false, "LABEL_CONTENT");
        public final static Property SearchTime = new Property(2, String.class, "searchTime", false, "SEARCH_TIME");

        public Properties() {
            InstantFixClassMap.get(7165, 54588);
        }
    };


    public PayHisSearchBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PayHisSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Static methods dispatch without an instance, with the boolean boxed.
        IncrementalChange change = InstantFixClassMap.get(7168, 54626);
        if (change != null) {
            change._access$dispatch(54626, db, new Boolean(ifNotExists));
            return;
        }
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table. Without it, execSQL throws when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PAY_HIS_SEARCH_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'LABEL_CONTENT' TEXT," + // 1: labelContent
                "'SEARCH_TIME' TEXT);"); // 2: searchTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54627);
        if (change != null) {
            change._access$dispatch(54627, db, new Boolean(ifExists));
            return;
        }
        // Quotes the table name the same way createTable does, and IF EXISTS keeps a missing table
        // from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAY_HIS_SEARCH_BEAN'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, PayHisSearchBean entity) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54628);
        if (change != null) {
            change._access$dispatch(54628, this, stmt, entity);
            return;
        }
        // Clearing first means a null field below, which is skipped, binds as SQL NULL instead of
        // keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT key is chosen by SQLite on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String labelContent = entity.getLabelContent();
        if (labelContent != null) {
            stmt.bindString(2, labelContent);
        }
 
        String searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindString(3, searchTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54629);
        // offset is where this entity's columns begin in the cursor row, so offset + 0 is _id. A
        // NULL column gives a null key.
        return change != null ? (Long) change._access$dispatch(54629, this, cursor, new Integer(offset)) : cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PayHisSearchBean readEntity(Cursor cursor, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54630);
        // With offset 3 on a wider row, columns 3, 4 and 5 give id, label and time. Each NULL
        // column becomes null.
        return change != null ? (PayHisSearchBean) change._access$dispatch(54630, this, cursor, new Integer(offset)) : new PayHisSearchBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // searchTime
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayHisSearchBean entity, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54631);
        if (change != null) {
            change._access$dispatch(54631, this, cursor, entity, new Integer(offset));
            return;
        }
        // Overwrites all three fields in place, and sets a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabelContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PayHisSearchBean entity, long rowId) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54632);
        Long leb;
        if (change != null) {
            leb = (Long) change._access$dispatch(54632, this, entity, new Long(rowId));
        } else {
            // The SQLite row id becomes the key: rowId 7 sets id to 7 and returns 7.
            entity.setId(rowId);
            leb = rowId;
        }
        return leb;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PayHisSearchBean entity) {
        IncrementalChange change = InstantFixClassMap.get(7168, 54633);
        // A null entity yields a null key instead of throwing.
        return change != null ? (Long) change._access$dispatch(54633, this, entity) : entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        IncrementalChange change = InstantFixClassMap.get(7168, 54634);
        // True on the direct path, since the entity has a settable key field.
        return change != null ? ((Boolean) change._access$dispatch(54634, this)).booleanValue() : true;
    }
    
}

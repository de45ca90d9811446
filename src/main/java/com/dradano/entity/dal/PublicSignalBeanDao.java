/*
 * Maps PublicSignalBean objects to rows of the PUBLIC_SIGNAL_BEAN SQLite table through greenDAO's
 * AbstractDao, with the String Id as primary key. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and readKey and the two readEntity
 * methods read a row back from a cursor. All of these share one column order (Id, sHead,
 * sPublicName, lMasterId, sServerPhone), which is also the ordinal order in Properties, so moving
 * a column means changing every one of them. Each method first asks InstantFixClassMap.get for an
 * IncrementalChange; when one is returned, it hands its arguments to _access$dispatch and skips
 * its own body.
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
 * 公众号信息bean
 */
public class PublicSignalBeanDao extends AbstractDao<PublicSignalBean, String> {
    public static final String TABLENAME = "PUBLIC_SIGNAL_BEAN";
    /** 
     * Properties of entity PublicSignalBean.
     * Can be used for QueryBuilder and for referencing column names.
     * 公众号信息bean
     */
    public static class Properties {

        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. Id is the only one flagged as primary key, and each ordinal equals the column's
         * place in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property SHead = new Property(1, String.class, "sHead", false, "S_HEAD");
        public final static Property SPublicName = new Property(2, String.class, "sPublicName", false, "S_PUBLIC_NAME");
        public final static Property LMasterId = new Property(3, String.class, "lMasterId", false, "L_MASTER_ID");
        public final static Property SServerPhone = new Property(4, String.class, "sServerPhone", false, "S_SERVER_PHONE");

        public Properties() {
            InstantFixClassMap.get(7140, 54322);
        }
    };


    public PublicSignalBeanDao(DaoConfig config) {
        super(config);
        InstantFixClassMap.get(7169, 54641);
    }
    
    /**
     * The DaoSession goes to AbstractDao along with the config; the one-argument constructor above
     * passes only the config.
     */
    public PublicSignalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        InstantFixClassMap.get(7169, 54642);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54643);
        if (change != null) {
            change._access$dispatch(54643, new Object[] { db, new Boolean(ifNotExists) });
            return;
        }
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + str + "'PUBLIC_SIGNAL_BEAN' (" + 
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: Id
                "'S_HEAD' TEXT," + // 1: sHead
                "'S_PUBLIC_NAME' TEXT," + // 2: sPublicName
                "'L_MASTER_ID' TEXT," + // 3: lMasterId
                "'S_SERVER_PHONE' TEXT);"); // 4: sServerPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54644);
        if (change != null) {
            change._access$dispatch(54644, new Object[] { db, new Boolean(ifExists) });
            return;
        }
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLIC_SIGNAL_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PublicSignalBean entity) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54645);
        if (change != null) {
            change._access$dispatch(54645, new Object[] { this, stmt, entity });
            return;
        }
        // Bindings are cleared first because null fields are skipped below; without the clear, a
        // reused statement would keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        // Statement indices are 1-based, so ordinal 0 (Id) binds at 1 and ordinal 4 (sServerPhone)
        // binds at 5. A null Id leaves index 1 unbound, which SQLite treats as NULL, and the NOT
        // NULL primary key column rejects that on insert.
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
 
        String sHead = entity.getSHead();
        if (sHead != null) {
            stmt.bindString(2, sHead);
        }
 
        String sPublicName = entity.getSPublicName();
        if (sPublicName != null) {
            stmt.bindString(3, sPublicName);
        }
 
        String lMasterId = entity.getLMasterId();
        if (lMasterId != null) {
            stmt.bindString(4, lMasterId);
        }
 
        String sServerPhone = entity.getSServerPhone();
        if (sServerPhone != null) {
            stmt.bindString(5, sServerPhone);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54646);
        if (change != null) {
            return (String) change._access$dispatch(54646, new Object[] { this, cursor,
                    new Integer(offset) });
        }
        // offset is where this entity's first column sits in the cursor; a SQL NULL comes back as
        // a Java null instead of going through getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublicSignalBean readEntity(Cursor cursor, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54647);
        if (change != null) {
            return (PublicSignalBean) change._access$dispatch(54647, new Object[] { this, cursor,
                    new Integer(offset) });
        }
        // Columns are read at offset + 0 through offset + 4 in constructor argument order; with
        // offset 3, Id comes from column 3 and sServerPhone from column 7.
        PublicSignalBean entity = new PublicSignalBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sHead
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sPublicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lMasterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sServerPhone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublicSignalBean entity, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54648);
        if (change != null) {
            change._access$dispatch(54648, new Object[] { this, cursor, entity, new Integer(offset) });
            return;
        }
        // Overwrites every field of an existing entity in place, setting a field to null wherever
        // the row's column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSPublicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLMasterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSServerPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(PublicSignalBean entity, long rowId) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54649);
        if (change != null) {
            return (String) change._access$dispatch(54649, new Object[] { this, entity,
                    new Long(rowId) });
        }
        // rowId is ignored because the key is the text Id the entity already carries, not SQLite's
        // internal row number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PublicSignalBean entity) {
        IncrementalChange change = InstantFixClassMap.get(7169, 54650);
        if (change != null) {
            return (String) change._access$dispatch(54650, new Object[] { this, entity });
        }
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        IncrementalChange change = InstantFixClassMap.get(7169, 54651);
        if (change != null) {
            return ((Boolean) change._access$dispatch(54651, new Object[] { this })).booleanValue();
        }
        return true;
    }
    
}

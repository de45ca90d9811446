/*
 * Maps FriendBean to the FRIEND_BEAN SQLite table by extending greenDAO's AbstractDao with a Long
 * key. Properties gives each stored field an ordinal, and that order is used three times. It is
 * the column order in createTable, the 1-based bind index in bindValues (ordinal plus 1) and the
 * cursor position in the readers (offset plus ordinal). Writes go through bindValues, an insert
 * then reaches updateKeyAfterInsert to copy the new row id into the entity, and loads go through
 * readKey and readEntity. Each method first checks InstantFixClassMap for an IncrementalChange and
 * delegates to it when one exists.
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

public class FriendBeanDao extends AbstractDao<FriendBean, Long> {

    /**
     * Must match the table name spelled out in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "FRIEND_BEAN";

    /**
     * Ordinals 0 to 5 must match the column order in createTable and the indices in bindValues and
     * both readEntity methods; adding a field means changing all of them together. Only Id is
     * marked as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LToUserId = new Property(1, String.class, "lToUserId", false, "L_TO_USER_ID");
        public final static Property SHeadImage = new Property(2, String.class, "sHeadImage", false, "S_HEAD_IMAGE");
        public final static Property SNickName = new Property(3, String.class, "sNickName", false, "S_NICK_NAME");
        /**
         * Declared with int.class to match the NOT NULL I_TYPE column and the primitive iType
         * field.
         */
        public final static Property IType = new Property(4, int.class, "iType", false, "I_TYPE");
        public final static Property SMark = new Property(5, String.class, "sMark", false, "S_MARK");

        public Properties() {
            InstantFixClassMap.get(7142, 54341);
        }
    }


    public FriendBeanDao(DaoConfig config) {
        super(config);
        InstantFixClassMap.get(7154, 54453);
    }

    public FriendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        InstantFixClassMap.get(7154, 54454);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54455);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54455, db, new Boolean(ifNotExists));
        } else {
            // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'FRIEND_BEAN' (...),
            // which does nothing if the table is there; with false a second call fails in execSQL.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // This column order fixes the cursor positions readEntity uses, and S_MARK is the only
            // column that may hold NULL.
            db.execSQL("CREATE TABLE " + constraint + "'FRIEND_BEAN' (" +
                    "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "'L_TO_USER_ID' TEXT NOT NULL ," + // 1: lToUserId
                    "'S_HEAD_IMAGE' TEXT NOT NULL ," + // 2: sHeadImage
                    "'S_NICK_NAME' TEXT NOT NULL ," + // 3: sNickName
                    "'I_TYPE' INTEGER NOT NULL ," + // 4: iType
                    "'S_MARK' TEXT);"); // 5: sMark
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54456);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54456, db, new Boolean(ifExists));
        } else {
            // With ifExists false, dropping a table that is not there fails in execSQL.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FRIEND_BEAN'";
            db.execSQL(sql);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, FriendBean entity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54457);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54457, this, stmt, entity);
        } else {
            // The statement is reused across entities, so clearing first makes a skipped id or
            // sMark bind as NULL rather than keep the previous entity's value.
            stmt.clearBindings();

            Long id = entity.getId();
            // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
            // assigns the next id.
            if (id != null) {
                stmt.bindLong(1, id);
            }
            // Android's bindString throws IllegalArgumentException on null, so lToUserId,
            // sHeadImage and sNickName must be set before a write.
            stmt.bindString(2, entity.getLToUserId());
            stmt.bindString(3, entity.getSHeadImage());
            stmt.bindString(4, entity.getSNickName());
            // The int iType is widened to long for bindLong.
            stmt.bindLong(5, entity.getIType());

            String sMark = entity.getSMark();
            if (sMark != null) {
                stmt.bindString(6, sMark);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54458);
        // Reads the _id at offset plus 0; a NULL there gives a null key instead of a number.
        return incrementalChange != null ? (Long) incrementalChange._access$dispatch(54458, this, cursor, new Integer(offset)) : cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendBean readEntity(Cursor cursor, int offset) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54459);
        // The offset is where this entity's columns start in the row: with offset 2, id is read
        // from column 2 and sMark from column 7. Only id and sMark are null-checked, because the
        // other columns are NOT NULL.
        return incrementalChange != null ? (FriendBean) incrementalChange._access$dispatch(54459, this, cursor, new Integer(offset)) : new FriendBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // lToUserId
                cursor.getString(offset + 2), // sHeadImage
                cursor.getString(offset + 3), // sNickName
                cursor.getInt(offset + 4), // iType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sMark
        );
    }

    @Override
    public void readEntity(Cursor cursor, FriendBean entity, int offset) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54460);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(54460, this, cursor, entity, new Integer(offset));
        } else {
            // Refreshes the six stored fields of an existing instance in place; lUpTime, pinyin,
            // pinyin2 and sortLetters keep their current values.
            entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
            entity.setLToUserId(cursor.getString(offset + 1));
            entity.setSHeadImage(cursor.getString(offset + 2));
            entity.setSNickName(cursor.getString(offset + 3));
            entity.setIType(cursor.getInt(offset + 4));
            entity.setSMark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        }
    }

    @Override
    public Long updateKeyAfterInsert(FriendBean entity, long rowId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54461);
        if (incrementalChange != null) {
            return (Long) incrementalChange._access$dispatch(54461, this, entity, new Long(rowId));
        } else {
            // _id is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid and the insert's
            // rowId is the entity's key: rowId 42 sets id to 42 and returns 42.
            entity.setId(rowId);
            return rowId;
        }
    }

    @Override
    public Long getKey(FriendBean entity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54462);
        if (incrementalChange != null) {
            return (Long) incrementalChange._access$dispatch(54462, this, entity);
        } else {
            // A null entity yields a null key rather than an exception.
            if (entity != null) {
                return entity.getId();
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7154, 54463);
        // Returns true; a delegated result is unboxed from Boolean, so a null from the delegate
        // would throw NullPointerException.
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(54463, this)).booleanValue() : true;
    }
}

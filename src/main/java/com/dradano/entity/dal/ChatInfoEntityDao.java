/*
 * Maps ChatInfoEntity objects to rows of the CHAT_INFO_ENTITY SQLite table through greenDAO's
 * AbstractDao, with the Long _id column as key. Properties gives each field a column index and
 * name, createTable and dropTable manage the schema, bindValues writes an entity into statement
 * parameters 1 to 12, and the two readEntity methods read cursor columns offset+0 to offset+11
 * back. After an insert, updateKeyAfterInsert copies the new row id into the entity. The column
 * order in Properties, the CREATE TABLE text, bindValues and readEntity must stay in step, because
 * each uses positions rather than names.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHAT_INFO_ENTITY".
 */
public class ChatInfoEntityDao extends AbstractDao<ChatInfoEntity, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL, which repeat it as a
     * literal instead of using this constant.
     */
    public static final String TABLENAME = "CHAT_INFO_ENTITY";

    /**
     * Properties of entity ChatInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads it at offset plus this
         * number, and bindValues binds it at this number plus one. The true flag marks Id as the
         * primary key, stored in SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LToUserId = new Property(1, String.class, "lToUserId", false, "L_TO_USER_ID");
        public final static Property SNickName = new Property(2, String.class, "sNickName", false, "S_NICK_NAME");
        public final static Property SMark = new Property(3, String.class, "sMark", false, "S_MARK");
        public final static Property SContent = new Property(4, String.class, "sContent", false, "S_CONTENT");
        /**
         * Integer columns in the entity are stored as SQLite INTEGER and bound through bindLong,
         * which widens the int value to a long.
         */
        public final static Property IType = new Property(5, Integer.class, "iType", false, "I_TYPE");
        public final static Property LAddTime = new Property(6, Long.class, "lAddTime", false, "L_ADD_TIME");
        public final static Property SHeadImage = new Property(7, String.class, "sHeadImage", false, "S_HEAD_IMAGE");
        public final static Property IsTop = new Property(8, Integer.class, "isTop", false, "IS_TOP");
        public final static Property TopTime = new Property(9, Long.class, "topTime", false, "TOP_TIME");
        public final static Property FType = new Property(10, Integer.class, "fType", false, "F_TYPE");
        public final static Property NotReadNum = new Property(11, Integer.class, "notReadNum", false, "NOT_READ_NUM");
    }


    /**
     * Builds a DAO with no session; DaoSession uses the two-argument constructor instead, so the
     * DAO is tied to that session.
     */
    public ChatInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets this run against a database that already has the table, without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out increasing row ids and
        // never reuse one. No other column is NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_INFO_ENTITY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'L_TO_USER_ID' TEXT," + // 1: lToUserId
                "'S_NICK_NAME' TEXT," + // 2: sNickName
                "'S_MARK' TEXT," + // 3: sMark
                "'S_CONTENT' TEXT," + // 4: sContent
                "'I_TYPE' INTEGER," + // 5: iType
                "'L_ADD_TIME' INTEGER," + // 6: lAddTime
                "'S_HEAD_IMAGE' TEXT," + // 7: sHeadImage
                "'IS_TOP' INTEGER," + // 8: isTop
                "'TOP_TIME' INTEGER," + // 9: topTime
                "'F_TYPE' INTEGER," + // 10: fType
                "'NOT_READ_NUM' INTEGER);"); // 11: notReadNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement if the table is missing, and execSQL
        // then throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_INFO_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ChatInfoEntity entity) {
        // A compiled statement may be reused across entities, so all parameters are reset to NULL
        // first. Each null field below is skipped rather than bound, so it stays NULL and no value
        // from the previous entity leaks in.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a new _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lToUserId = entity.getLToUserId();
        if (lToUserId != null) {
            stmt.bindString(2, lToUserId);
        }
 
        String sNickName = entity.getSNickName();
        if (sNickName != null) {
            stmt.bindString(3, sNickName);
        }
 
        String sMark = entity.getSMark();
        if (sMark != null) {
            stmt.bindString(4, sMark);
        }
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            stmt.bindString(5, sContent);
        }
 
        Integer iType = entity.getIType();
        if (iType != null) {
            stmt.bindLong(6, iType);
        }
 
        Long lAddTime = entity.getLAddTime();
        if (lAddTime != null) {
            stmt.bindLong(7, lAddTime);
        }
 
        String sHeadImage = entity.getSHeadImage();
        if (sHeadImage != null) {
            stmt.bindString(8, sHeadImage);
        }
 
        Integer isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(9, isTop);
        }
 
        Long topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindLong(10, topTime);
        }
 
        Integer fType = entity.getFType();
        if (fType != null) {
            stmt.bindLong(11, fType);
        }
 
        Integer notReadNum = entity.getNotReadNum();
        if (notReadNum != null) {
            stmt.bindLong(12, notReadNum);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a cursor row, after columns
        // that belong to other tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatInfoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order and must match ChatInfoEntity's constructor order. The
        // isNull checks keep SQL NULL as Java null: a NULL NOT_READ_NUM becomes null rather than
        // the 0 that getInt would return.
        ChatInfoEntity entity = new ChatInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lToUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sNickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sMark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sContent
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // iType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lAddTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sHeadImage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isTop
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // topTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // notReadNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatInfoEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, so the same object is
        // refreshed in place rather than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLToUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSMark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLAddTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSHeadImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsTop(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTopTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNotReadNum(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ChatInfoEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the row id SQLite returned from the insert.
        // For example, row id 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatInfoEntity entity) {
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
        // Returning true allows AbstractDao to run update and refresh on these entities.
        return true;
    }
    
}

/*
 * Stores GroupMembersBean objects in the GROUP_MEMBERS_BEAN table for greenDAO's AbstractDao. The
 * schema, the Properties ordinals, the bind indexes in bindValues (which start at 1) and the
 * cursor offsets in readEntity all follow one five-column order, from id through sNickName, and
 * must change together. Null fields are stored as NULL and read back as null. After an insert, the
 * row id is copied back into the entity's id.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MEMBERS_BEAN".
*/
public class GroupMembersBeanDao extends AbstractDao<GroupMembersBean, Long> {

    public static final String TABLENAME = "GROUP_MEMBERS_BEAN";

    /**
     * Properties of entity GroupMembersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on "_id"; ordinals 1 to 4 are the text columns in table
         * order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LGroupId = new Property(1, String.class, "lGroupId", false, "L_GROUP_ID");
        public final static Property LMemberId = new Property(2, String.class, "lMemberId", false, "L_MEMBER_ID");
        public final static Property SHeadImage = new Property(3, String.class, "sHeadImage", false, "S_HEAD_IMAGE");
        public final static Property SNickName = new Property(4, String.class, "sNickName", false, "S_NICK_NAME");
    };


    public GroupMembersBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also hands the DaoSession to AbstractDao.
     */
    public GroupMembersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is AUTOINCREMENT, inserting a NULL id lets SQLite assign a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_MEMBERS_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'L_GROUP_ID' TEXT," + // 1: lGroupId
                "'L_MEMBER_ID' TEXT," + // 2: lMemberId
                "'S_HEAD_IMAGE' TEXT," + // 3: sHeadImage
                "'S_NICK_NAME' TEXT);"); // 4: sNickName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_MEMBERS_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, GroupMembersBean entity) {
        // Clears earlier bindings on the reused statement, so fields skipped below because they
        // are null go in as NULL rather than keeping stale values.
        stmt.clearBindings();
 
        // The bind index is the ordinal plus one: id binds at 1, lGroupId at 2, and so on up to
        // sNickName at 5. A null id is left unbound so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lGroupId = entity.getLGroupId();
        if (lGroupId != null) {
            stmt.bindString(2, lGroupId);
        }
 
        String lMemberId = entity.getLMemberId();
        if (lMemberId != null) {
            stmt.bindString(3, lMemberId);
        }
 
        String sHeadImage = entity.getSHeadImage();
        if (sHeadImage != null) {
            stmt.bindString(4, sHeadImage);
        }
 
        String sNickName = entity.getSNickName();
        if (sNickName != null) {
            stmt.bindString(5, sNickName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; a NULL column gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupMembersBean readEntity(Cursor cursor, int offset) {
        // Column offset+n fills ordinal n; for example, with offset 0, sNickName comes from column
        // 4. NULL columns become null fields.
        GroupMembersBean entity = new GroupMembersBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lGroupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lMemberId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sHeadImage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sNickName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMembersBean entity, int offset) {
        // Overwrites every field of the given entity in place, setting null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLMemberId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSHeadImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(GroupMembersBean entity, long rowId) {
        // Copies the row id that SQLite returned for the insert into the entity, so later getKey
        // calls find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupMembersBean entity) {
        // A null entity, or one whose id was never set, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}

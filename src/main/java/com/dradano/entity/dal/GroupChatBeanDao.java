/*
 * Maps GroupChatBean objects to rows of the GROUP_CHAT_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls the methods below. createTable and dropTable manage the schema,
 * bindValues writes an entity's sixteen fields into a prepared statement, and readKey and the two
 * readEntity overloads turn cursor rows back into entities. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets all follow one
 * column order, so adding or moving a column means changing all four together. After an insert,
 * updateKeyAfterInsert copies the SQLite row id into the entity's id.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_CHAT_BEAN".
*/
public class GroupChatBeanDao extends AbstractDao<GroupChatBean, Long> {

    /**
     * The same table name is also written out as a literal in createTable and dropTable rather
     * than taken from this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "GROUP_CHAT_BEAN";

    /**
     * Properties of entity GroupChatBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the table and its offset in cursor reads.
         * Only Id is flagged as the primary key, and it maps onto the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property IType = new Property(2, Integer.class, "iType", false, "I_TYPE");
        public final static Property SContent = new Property(3, String.class, "sContent", false, "S_CONTENT");
        public final static Property SLocalImg = new Property(4, String.class, "sLocalImg", false, "S_LOCAL_IMG");
        public final static Property LAddTime = new Property(5, Long.class, "lAddTime", false, "L_ADD_TIME");
        public final static Property LSendId = new Property(6, String.class, "lSendId", false, "L_SEND_ID");
        public final static Property SendType = new Property(7, Integer.class, "sendType", false, "SEND_TYPE");
        public final static Property IsRead = new Property(8, Integer.class, "isRead", false, "IS_READ");
        public final static Property SKey = new Property(9, String.class, "sKey", false, "S_KEY");
        public final static Property AudioTime = new Property(10, Long.class, "audioTime", false, "AUDIO_TIME");
        public final static Property RedPacketType = new Property(11, Integer.class, "redPacketType", false, "RED_PACKET_TYPE");
        public final static Property LGroupId = new Property(12, String.class, "lGroupId", false, "L_GROUP_ID");
        public final static Property SNickName = new Property(13, String.class, "sNickName", false, "S_NICK_NAME");
        public final static Property SHeadImage = new Property(14, String.class, "sHeadImage", false, "S_HEAD_IMAGE");
        public final static Property MisRead = new Property(15, Integer.class, "misRead", false, "MIS_READ");
    };


    /**
     * Passes the config on without a session; the second constructor also hands the DaoSession to
     * AbstractDao.
     */
    public GroupChatBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GroupChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so inserting a row with a NULL id makes SQLite assign a new id that is
        // not reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_CHAT_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CHAT_TYPE' INTEGER," + // 1: chatType
                "'I_TYPE' INTEGER," + // 2: iType
                "'S_CONTENT' TEXT," + // 3: sContent
                "'S_LOCAL_IMG' TEXT," + // 4: sLocalImg
                "'L_ADD_TIME' INTEGER," + // 5: lAddTime
                "'L_SEND_ID' TEXT," + // 6: lSendId
                "'SEND_TYPE' INTEGER," + // 7: sendType
                "'IS_READ' INTEGER," + // 8: isRead
                "'S_KEY' TEXT," + // 9: sKey
                "'AUDIO_TIME' INTEGER," + // 10: audioTime
                "'RED_PACKET_TYPE' INTEGER," + // 11: redPacketType
                "'L_GROUP_ID' TEXT," + // 12: lGroupId
                "'S_NICK_NAME' TEXT," + // 13: sNickName
                "'S_HEAD_IMAGE' TEXT," + // 14: sHeadImage
                "'MIS_READ' INTEGER);"); // 15: misRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_CHAT_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, GroupChatBean entity) {
        // The statement is reused across entities, and a null field is simply left unbound below.
        // Clearing first makes such a field insert as NULL; without it, the previous entity's
        // value would be written instead.
        stmt.clearBindings();
 
        // SQLite parameter indexes start at 1, so each field binds at its Property ordinal plus
        // one. A null id stays unbound, so it is inserted as NULL and the AUTOINCREMENT column
        // picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are widened to long for bindLong, and SQLite stores them as INTEGER.
        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(2, chatType);
        }
 
        Integer iType = entity.getIType();
        if (iType != null) {
            stmt.bindLong(3, iType);
        }
 
        String sContent = entity.getSContent();
        if (sContent != null) {
            stmt.bindString(4, sContent);
        }
 
        String sLocalImg = entity.getSLocalImg();
        if (sLocalImg != null) {
            stmt.bindString(5, sLocalImg);
        }
 
        Long lAddTime = entity.getLAddTime();
        if (lAddTime != null) {
            stmt.bindLong(6, lAddTime);
        }
 
        String lSendId = entity.getLSendId();
        if (lSendId != null) {
            stmt.bindString(7, lSendId);
        }
 
        Integer sendType = entity.getSendType();
        if (sendType != null) {
            stmt.bindLong(8, sendType);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(9, isRead);
        }
 
        String sKey = entity.getSKey();
        if (sKey != null) {
            stmt.bindString(10, sKey);
        }
 
        Long audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindLong(11, audioTime);
        }
 
        Integer redPacketType = entity.getRedPacketType();
        if (redPacketType != null) {
            stmt.bindLong(12, redPacketType);
        }
 
        String lGroupId = entity.getLGroupId();
        if (lGroupId != null) {
            stmt.bindString(13, lGroupId);
        }
 
        String sNickName = entity.getSNickName();
        if (sNickName != null) {
            stmt.bindString(14, sNickName);
        }
 
        String sHeadImage = entity.getSHeadImage();
        if (sHeadImage != null) {
            stmt.bindString(15, sHeadImage);
        }
 
        // Last field: ordinal 15 binds at index 16, the sixteenth column.
        Integer misRead = entity.getMisRead();
        if (misRead != null) {
            stmt.bindLong(16, misRead);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // plus 0. A NULL column yields a null key rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupChatBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the sixteen-argument constructor, reading column offset+n
        // for ordinal n. Each NULL column becomes null instead of the cursor's default value. For
        // example, with offset 3, misRead (ordinal 15) is read from cursor column 18.
        GroupChatBean entity = new GroupChatBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chatType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // iType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sLocalImg
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lAddTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lSendId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sendType
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isRead
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // audioTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // redPacketType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lGroupId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sNickName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sHeadImage
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // misRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupChatBean entity, int offset) {
        // Uses the same column mapping as the constructor-based overload but writes into an
        // existing entity. Every field is overwritten, including being set to null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSLocalImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLAddTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLSendId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsRead(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAudioTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRedPacketType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLGroupId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSNickName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSHeadImage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMisRead(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(GroupChatBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Storing it on the entity means later
        // getKey calls return the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupChatBean entity) {
        // A null entity gives a null key instead of a NullPointerException. An entity whose id was
        // never set also returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that GroupChatBean entities can be updated.
        return true;
    }
    
}

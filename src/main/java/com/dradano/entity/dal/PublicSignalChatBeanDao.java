/*
 * Maps PublicSignalChatBean objects to the PUBLIC_SIGNAL_CHAT_BEAN table for greenDAO, with static
 * table creation and removal, bindValues for writes and two readEntity forms for reads. Unlike
 * FootMarkBeanDao, all sixteen fields are boxed Integer, Long or String, so every column is
 * nullable and every value is null-checked on both the write and the read side. For each column,
 * the Property ordinal, CREATE order, cursor index minus offset and bind index minus one are the
 * same number.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUBLIC_SIGNAL_CHAT_BEAN".
 */
public class PublicSignalChatBeanDao extends AbstractDao<PublicSignalChatBean, Long> {

    /**
     * Must equal the name in the SQL below; DaoConfig takes the table name from this field and
     * MigrationHelper builds _TEMP names from it.
     */
    public static final String TABLENAME = "PUBLIC_SIGNAL_CHAT_BEAN";

    /**
     * Types are the boxed classes, matching nullable columns; ordinals 0 to 15 must follow the
     * CREATE order below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property IType = new Property(2, Integer.class, "iType", false, "I_TYPE");
        public final static Property SContent = new Property(3, String.class, "sContent", false, "S_CONTENT");
        public final static Property LAddTime = new Property(4, Long.class, "lAddTime", false, "L_ADD_TIME");
        public final static Property LUserId = new Property(5, String.class, "lUserId", false, "L_USER_ID");
        public final static Property LToUserId = new Property(6, String.class, "lToUserId", false, "L_TO_USER_ID");
        public final static Property PId = new Property(7, String.class, "pId", false, "P_ID");
        public final static Property SendType = new Property(8, Integer.class, "sendType", false, "SEND_TYPE");
        public final static Property IsRead = new Property(9, Integer.class, "isRead", false, "IS_READ");
        public final static Property SKey = new Property(10, String.class, "sKey", false, "S_KEY");
        public final static Property AudioTime = new Property(11, Long.class, "audioTime", false, "AUDIO_TIME");
        public final static Property RedPacketType = new Property(12, Integer.class, "redPacketType", false, "RED_PACKET_TYPE");
        public final static Property SLocalImg = new Property(13, String.class, "sLocalImg", false, "S_LOCAL_IMG");
        public final static Property MisRead = new Property(14, Integer.class, "misRead", false, "MIS_READ");
        public final static Property SType = new Property(15, Integer.class, "sType", false, "S_TYPE");
    }

    public PublicSignalChatBeanDao(DaoConfig config) {
        super(config);
    }

    public PublicSignalChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty string when false, giving plain CREATE TABLE, which throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint, so an entity whose fields are all null inserts as a row of
        // NULLs with a fresh _id.
        db.execSQL("CREATE TABLE " + constraint + "'PUBLIC_SIGNAL_CHAT_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CHAT_TYPE' INTEGER," + // 1: chatType
                "'I_TYPE' INTEGER," + // 2: iType
                "'S_CONTENT' TEXT," + // 3: sContent
                "'L_ADD_TIME' INTEGER," + // 4: lAddTime
                "'L_USER_ID' TEXT," + // 5: lUserId
                "'L_TO_USER_ID' TEXT," + // 6: lToUserId
                "'P_ID' TEXT," + // 7: pId
                "'SEND_TYPE' INTEGER," + // 8: sendType
                "'IS_READ' INTEGER," + // 9: isRead
                "'S_KEY' TEXT," + // 10: sKey
                "'AUDIO_TIME' INTEGER," + // 11: audioTime
                "'RED_PACKET_TYPE' INTEGER," + // 12: redPacketType
                "'S_LOCAL_IMG' TEXT," + // 13: sLocalImg
                "'MIS_READ' INTEGER," + // 14: misRead
                "'S_TYPE' INTEGER);"); // 15: sType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With true a missing table is ignored; with false DROP TABLE throws when it is absent,
        // which MigrationHelper avoids by passing true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLIC_SIGNAL_CHAT_BEAN'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, PublicSignalChatBean entity) {
        // Needed because every slot here is optional: without clearing, a null field would reuse
        // the value left by the entity bound before.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id nothing is bound and SQLite assigns the next AUTOINCREMENT key, later
            // handed to updateKeyAfterInsert.
            stmt.bindLong(1, id);
        }

        Integer chatType = entity.getChatType();
        if (chatType != null) {
            // Integer values are unboxed and widened to long, since SQLiteStatement binds integers
            // only through bindLong.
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

        Long lAddTime = entity.getLAddTime();
        if (lAddTime != null) {
            // Long fields bind directly: lAddTime to slot 5 and audioTime to slot 12, their
            // ordinals plus one.
            stmt.bindLong(5, lAddTime);
        }

        String lUserId = entity.getLUserId();
        if (lUserId != null) {
            stmt.bindString(6, lUserId);
        }

        String lToUserId = entity.getLToUserId();
        if (lToUserId != null) {
            stmt.bindString(7, lToUserId);
        }

        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(8, pId);
        }

        Integer sendType = entity.getSendType();
        if (sendType != null) {
            stmt.bindLong(9, sendType);
        }

        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(10, isRead);
        }

        String sKey = entity.getSKey();
        if (sKey != null) {
            // sKey, sContent, pId, lUserId, lToUserId and sLocalImg all follow this pattern
            // through bindString.
            stmt.bindString(11, sKey);
        }

        Long audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindLong(12, audioTime);
        }

        Integer redPacketType = entity.getRedPacketType();
        if (redPacketType != null) {
            stmt.bindLong(13, redPacketType);
        }

        String sLocalImg = entity.getSLocalImg();
        if (sLocalImg != null) {
            stmt.bindString(14, sLocalImg);
        }

        Integer misRead = entity.getMisRead();
        if (misRead != null) {
            stmt.bindLong(15, misRead);
        }

        Integer sType = entity.getSType();
        if (sType != null) {
            // sType, ordinal 15, fills the last slot, 16; a null leaves it NULL.
            stmt.bindLong(16, sType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Boxed key: a NULL _id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PublicSignalChatBean readEntity(Cursor cursor, int offset) {
        // Each argument is guarded by isNull because getInt and getLong report 0 for NULL, which
        // would turn a missing value into a real zero. Example with offset 0: a row whose IS_READ
        // is NULL and S_TYPE is 2 gives isRead null and sType 2.
        PublicSignalChatBean entity = new PublicSignalChatBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chatType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // iType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sContent
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lAddTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lToUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sendType
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isRead
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sKey
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // audioTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // redPacketType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sLocalImg
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // misRead
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // sType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PublicSignalChatBean entity, int offset) {
        // Overwrites every field of an existing bean, including those read as null, using the same
        // indexes as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getLong keeps lAddTime and audioTime as full 64-bit values; reading them with getInt
        // would cut them to 32 bits.
        entity.setLAddTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLToUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsRead(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAudioTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRedPacketType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSLocalImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMisRead(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
    }

    @Override
    public Long updateKeyAfterInsert(PublicSignalChatBean entity, long rowId) {
        // Stores the SQLite row id as the bean's key; the returned value is that same key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PublicSignalChatBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // True, so greenDAO may write generated keys back into beans through updateKeyAfterInsert.
        return true;
    }

}

/*
 * Maps ChatBean to the CHAT_BEAN SQLite table for greenDAO's AbstractDao. The base class calls
 * bindValues for inserts and updates, updateKeyAfterInsert after an insert, and readKey and
 * readEntity on a cursor row. Properties, the CREATE TABLE columns, the bind indexes and the
 * cursor offsets all follow one order, from id at 0 to misRead at 13, so a new column must go at
 * the same place in each.
 */
package com.dradano.entity.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHAT_BEAN".
 */
public class ChatBeanDao extends AbstractDao<ChatBean, Long> {

    /**
     * createTable and dropTable spell the name out again in their own SQL strings.
     */
    public static final String TABLENAME = "CHAT_BEAN";

    /**
     * Each ordinal, 0 to 13, equals the cursor offset used in readEntity. Only Id is flagged as
     * the primary key, and it is stored in the column _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property IType = new Property(2, Integer.class, "iType", false, "I_TYPE");
        public final static Property SContent = new Property(3, String.class, "sContent", false, "S_CONTENT");
        public final static Property LAddTime = new Property(4, Long.class, "lAddTime", false, "L_ADD_TIME");
        public final static Property LUserId = new Property(5, String.class, "lUserId", false, "L_USER_ID");
        public final static Property LToUserId = new Property(6, String.class, "lToUserId", false, "L_TO_USER_ID");
        public final static Property SendType = new Property(7, Integer.class, "sendType", false, "SEND_TYPE");
        public final static Property IsRead = new Property(8, Integer.class, "isRead", false, "IS_READ");
        public final static Property SKey = new Property(9, String.class, "sKey", false, "S_KEY");
        public final static Property AudioTime = new Property(10, Long.class, "audioTime", false, "AUDIO_TIME");
        public final static Property RedPacketType = new Property(11, Integer.class, "redPacketType", false, "RED_PACKET_TYPE");
        public final static Property SLocalImg = new Property(12, String.class, "sLocalImg", false, "S_LOCAL_IMG");
        public final static Property MisRead = new Property(13, Integer.class, "misRead", false, "MIS_READ");
    }

    public ChatBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the DaoSession that groups this DAO with others on one database; the one-argument form
     * has no session.
     */
    public ChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. Every other column allows
        // NULL, matching the boxed fields of ChatBean.
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CHAT_TYPE' INTEGER," + // 1: chatType
                "'I_TYPE' INTEGER," + // 2: iType
                "'S_CONTENT' TEXT," + // 3: sContent
                "'L_ADD_TIME' INTEGER," + // 4: lAddTime
                "'L_USER_ID' TEXT," + // 5: lUserId
                "'L_TO_USER_ID' TEXT," + // 6: lToUserId
                "'SEND_TYPE' INTEGER," + // 7: sendType
                "'IS_READ' INTEGER," + // 8: isRead
                "'S_KEY' TEXT," + // 9: sKey
                "'AUDIO_TIME' INTEGER," + // 10: audioTime
                "'RED_PACKET_TYPE' INTEGER," + // 11: redPacketType
                "'S_LOCAL_IMG' TEXT," + // 12: sLocalImg
                "'MIS_READ' INTEGER);"); // 13: misRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops every stored message with the table; with ifExists false, execSQL throws an
        // SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_BEAN'";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, ChatBean entity) {
        // Clears earlier bindings because the statement object is reused. A null field is then
        // left unbound, which SQLite reads as NULL, instead of keeping the previous row's value.
        stmt.clearBindings();

        // Bind indexes start at 1 while cursor offsets start at 0, so the column at ordinal n is
        // bound at n + 1; for example, sContent at ordinal 3 is bound at 4.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the next key, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }

        Integer chatType = entity.getChatType();
        if (chatType != null) {
            // Integer values are widened to long because SQLiteStatement binds whole numbers only
            // through bindLong.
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

        String sLocalImg = entity.getSLocalImg();
        if (sLocalImg != null) {
            stmt.bindString(13, sLocalImg);
        }

        Integer misRead = entity.getMisRead();
        if (misRead != null) {
            stmt.bindLong(14, misRead);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same code read a row whose ChatBean columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatBean readEntity(Cursor cursor, int offset) {
        // isNull is checked before each get because getInt or getLong could return 0 for a NULL
        // column, turning a missing value into a real 0.
        ChatBean entity = new ChatBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chatType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // iType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sContent
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lAddTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lToUserId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sendType
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isRead
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // audioTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // redPacketType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sLocalImg
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // misRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatBean entity, int offset) {
        // Overwrites every persisted field of an existing instance in place, including with null,
        // so local changes to those fields are lost; isShow keeps its value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLAddTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLToUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsRead(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAudioTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRedPacketType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSLocalImg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMisRead(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    public Long updateKeyAfterInsert(ChatBean entity, long rowId) {
        // Copies the id SQLite assigned back into the entity, so later updates and deletes find
        // the same row; for an INTEGER PRIMARY KEY column, the row id and the key are the same
        // value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBean entity) {
        // A null entity gives a null key instead of throwing, and so does an entity that has not
        // been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated and refreshed through this DAO.
        return true;
    }

}

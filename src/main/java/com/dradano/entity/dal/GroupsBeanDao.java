/*
 * Maps GroupsBean objects to rows of the GROUPS_BEAN SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id. createTable and dropTable manage the schema. bindValues copies the nine
 * persisted fields into statement parameters 1 to 9, and readKey and the two readEntity methods
 * read them back from cursor columns offset+0 to offset+8. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all follow one order, so a column
 * change must be made in all four. Constructors aside, each method first checks InstantFixClassMap
 * and forwards to a registered IncrementalChange.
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

public class GroupsBeanDao extends AbstractDao<GroupsBean, Long> {
    /**
     * Must match the table name written literally in createTable and dropTable; changing one alone
     * leaves the others naming a different table.
     */
    public static final String TABLENAME = "GROUPS_BEAN";

    public GroupsBeanDao(DaoConfig config) {
        super(config);
        InstantFixClassMap.get(7144, 54345);
    }

    /**
     * Passes daoSession up to AbstractDao; both constructors ignore the InstantFixClassMap result.
     */
    public GroupsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        InstantFixClassMap.get(7144, 54346);
    }

    /**
     * With ifNotExists true, the statement is a no-op on an existing table; with false, SQLite
     * rejects a second creation and execSQL throws. AUTOINCREMENT on _id makes a NULL id on insert
     * get a new row id that is never reused from deleted rows.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54347);
        if (change != null) {
            // The flag is boxed because _access$dispatch takes its arguments as objects.
            change._access$dispatch(54347, db, new Boolean(ifNotExists));
            return;
        }
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'GROUPS_BEAN' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'L_GROUP_ID' TEXT,'S_GROUP_HEAD' TEXT,'S_MIX_HEAD' TEXT,'I_TYPE' INTEGER,'L_MASTER_ID' TEXT,'S_GROUP_NAME' TEXT,'S_NICK_NAME' TEXT,'L_UP_TIME' INTEGER);");
    }

    /**
     * With ifExists false, dropping an absent table throws; with true, that case is a no-op. All
     * rows are lost either way.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54348);
        if (change != null) {
            change._access$dispatch(54348, db, new Boolean(ifExists));
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUPS_BEAN'";
        db.execSQL(sql);
    }

    public void bindValues(SQLiteStatement stmt, GroupsBean entity) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54349);
        if (change != null) {
            change._access$dispatch(54349, this, stmt, entity);
            return;
        }
        // Clears the previous entity's values first, since the statement can be reused; without
        // this, a null field would keep the last bound value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite assigns the key; a set id
        // is written as given.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String lGroupId = entity.getLGroupId();
        if (lGroupId != null) {
            stmt.bindString(2, lGroupId);
        }
        String sGroupHead = entity.getSGroupHead();
        if (sGroupHead != null) {
            stmt.bindString(3, sGroupHead);
        }
        String sMixHead = entity.getSMixHead();
        if (sMixHead != null) {
            stmt.bindString(4, sMixHead);
        }
        Integer iType = entity.getIType();
        if (iType != null) {
            // The Integer is widened for bindLong and readEntity narrows it back with getInt, so
            // only int-range values round-trip.
            stmt.bindLong(5, iType.intValue());
        }
        String lMasterId = entity.getLMasterId();
        if (lMasterId != null) {
            stmt.bindString(6, lMasterId);
        }
        String sGroupName = entity.getSGroupName();
        if (sGroupName != null) {
            stmt.bindString(7, sGroupName);
        }
        String sNickName = entity.getSNickName();
        if (sNickName != null) {
            stmt.bindString(8, sNickName);
        }
        Long lUpTime = entity.getLUpTime();
        if (lUpTime != null) {
            stmt.bindLong(9, lUpTime.longValue());
        }
    }

    public Long getKey(GroupsBean entity) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54354);
        if (change != null) {
            return (Long) change._access$dispatch(54354, this, entity);
        }
        // A null entity and an entity without an id both give null, so the result cannot tell them
        // apart.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    public boolean isEntityUpdateable() {
        IncrementalChange change = InstantFixClassMap.get(7144, 54355);
        if (change != null) {
            return ((Boolean) change._access$dispatch(54355, this)).booleanValue();
        }
        // Returns true unconditionally, telling AbstractDao that entities of this type may be
        // updated in place.
        return true;
    }

    public Long readKey(Cursor cursor, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54350);
        if (change != null) {
            return (Long) change._access$dispatch(54350, this, cursor, new Integer(offset));
        }
        // Reads the key from the first column of this entity's block; a NULL _id gives null rather
        // than 0.
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    public GroupsBean readEntity(Cursor cursor, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54351);
        if (change != null) {
            return (GroupsBean) change._access$dispatch(54351, this, cursor, new Integer(offset));
        }
        // Each column is checked with isNull first so numeric NULLs come back as null, not 0. The
        // offset shifts the whole block: with offset 3, id is read from column 3 and lUpTime from
        // column 11.
        return new GroupsBean(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)));
    }

    public void readEntity(Cursor cursor, GroupsBean entity, int offset) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54352);
        if (change != null) {
            change._access$dispatch(54352, this, cursor, entity, new Integer(offset));
            return;
        }
        // Overwrites all nine persisted fields, setting null wherever the column is NULL, and
        // leaves sortLetters untouched; nothing is merged with the previous values.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setLGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSGroupHead(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSMixHead(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIType(cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)));
        entity.setLMasterId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLUpTime(cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)));
    }

    public Long updateKeyAfterInsert(GroupsBean entity, long rowId) {
        IncrementalChange change = InstantFixClassMap.get(7144, 54353);
        if (change != null) {
            return (Long) change._access$dispatch(54353, this, entity, new Long(rowId));
        }
        // Stores rowId as the id and returns it boxed; rowId 42 leaves getId() returning 42L.
        entity.setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * The fourth Property argument marks Id as the one primary key, and the last is the column
     * name. The ordinals, not declaration order, tie each property to its position, so LMasterId,
     * declared third, still has ordinal 5 and reads from offset+5.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LGroupId = new Property(1, String.class, "lGroupId", false, "L_GROUP_ID");
        public static final Property LMasterId = new Property(5, String.class, "lMasterId", false, "L_MASTER_ID");
        public static final Property LUpTime = new Property(8, Long.class, "lUpTime", false, "L_UP_TIME");
        public static final Property SGroupHead = new Property(2, String.class, "sGroupHead", false, "S_GROUP_HEAD");
        public static final Property SGroupName = new Property(6, String.class, "sGroupName", false, "S_GROUP_NAME");
        public static final Property SMixHead = new Property(3, String.class, "sMixHead", false, "S_MIX_HEAD");
        public static final Property SNickName = new Property(7, String.class, "sNickName", false, "S_NICK_NAME");
        public static final Property IType = new Property(4, Integer.class, "iType", false, "I_TYPE");

        public Properties() {
            InstantFixClassMap.get(7143, 54343);
        }
    }
}

/*
 * Ties together the fourteen DAO classes of schema version 1. It creates their tables in one pass
 * and registers each class so its DaoConfig lands in the inherited config map. It then hands out
 * DaoSession objects built over the same database and that map. A DAO added to the schema must be
 * listed both in createAllTables and in the constructor, or its table or its session DAO will be
 * missing.
 */
package com.dradano.entity.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster; raising it makes Android call
     * onUpgrade of the OpenHelper subclass on databases stored with a lower number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        TagLibBeanDao.createTable(db, ifNotExists);
        FriendBeanDao.createTable(db, ifNotExists);
        ChatInfoEntityDao.createTable(db, ifNotExists);
        GroupsBeanDao.createTable(db, ifNotExists);
        GroupMembersBeanDao.createTable(db, ifNotExists);
        GroupChatBeanDao.createTable(db, ifNotExists);
        MessagesBeanDao.createTable(db, ifNotExists);
        PayHisSearchBeanDao.createTable(db, ifNotExists);
        PublicSignalBeanDao.createTable(db, ifNotExists);
        FootMarkBeanDao.createTable(db, ifNotExists);
        SearchKeyHistoryDao.createTable(db, ifNotExists);
        ChatBeanDao.createTable(db, ifNotExists);
        PublicSignalChatBeanDao.createTable(db, ifNotExists);
        FansSearchBeanDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // False is enough here because onCreate only runs on a database that has none of these
            // tables yet; a clash would throw.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TagLibBeanDao.class);
        registerDaoClass(FriendBeanDao.class);
        registerDaoClass(ChatInfoEntityDao.class);
        registerDaoClass(GroupsBeanDao.class);
        registerDaoClass(GroupMembersBeanDao.class);
        registerDaoClass(GroupChatBeanDao.class);
        registerDaoClass(MessagesBeanDao.class);
        registerDaoClass(PayHisSearchBeanDao.class);
        registerDaoClass(PublicSignalBeanDao.class);
        registerDaoClass(FootMarkBeanDao.class);
        registerDaoClass(SearchKeyHistoryDao.class);
        registerDaoClass(ChatBeanDao.class);
        registerDaoClass(PublicSignalChatBeanDao.class);
        registerDaoClass(FansSearchBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one cached entity object per key for as long as the session is used.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}

package com.dradano.utils;

import com.dradano.entity.dal.DaoSession;
import com.dradano.setting.ApplicationManage;

/**
 * The sessions of the user's database and of the shared history database.
 */
public class DaoSessionUtil {

    private static DaoSession daoSession;
    private static DaoSession daoSession2;

    public static synchronized DaoSession getDaoSessions() {
        if (daoSession == null) {
            daoSession = ApplicationManage.getInstance().getDaoMaster().newSession();
        }
        return daoSession;
    }

    public static synchronized DaoSession getDaoSessions2() {
        if (daoSession2 == null) {
            daoSession2 = ApplicationManage.getInstance().getDaoMaster2().newSession();
        }
        return daoSession2;
    }

    /** Drops the user's session (on logout or another login), so the next one is taken anew. */
    public static synchronized void setdaoSession() {
        daoSession = null;
    }
}

/*
 * Keeps public signal records keyed by Id in the greenDAO session returned by
 * DaoSessionUtil.getDaoSessions, the same call the chat DAO uses. addPublicSignal checks isExists
 * and then either inserts the bean or hands it to updatePublicSignal. updatePublicSignal reloads
 * the stored row through getPublicSignal and copies five fields onto it. addPublicSignal2 and
 * updatePublicSignal2 write the given bean directly without a lookup. Each method defers to an
 * InstantFixClassMap replacement when one is returned.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.PublicSignalBean;
import com.dradano.entity.dal.PublicSignalBeanDao;
import com.dradano.entity.dal.PublicSignalBeanDao.Properties;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class PublicSignalDao {
    public PublicSignalDao() {
        InstantFixClassMap.get(8061, 60453);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60454);
        return incrementalChange != null ? (SQLiteDatabase) incrementalChange._access$dispatch(60454, new Object[0]) : ApplicationManage.getInstance().getDb();
    }

    public static PublicSignalBeanDao getPublicSignalBeanDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60455);
        return incrementalChange != null ? (PublicSignalBeanDao) incrementalChange._access$dispatch(60455, new Object[0]) : DaoSessionUtil.getDaoSessions().getPublicSignalBeanDao();
    }

    /**
     * Upserts by Id: a count of 0 inserts the bean, and any other count routes it to
     * updatePublicSignal.
     */
    public static void addPublicSignal(PublicSignalBean friend) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60456);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60456, new Object[]{friend});
        } else if (isExists(friend.getId()) == 0) {
            getPublicSignalBeanDao().insertOrReplace(friend);
        } else {
            updatePublicSignal(friend);
        }
    }

    public static void addPublicSignal2(PublicSignalBean friend) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60457);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60457, new Object[]{friend});
        } else {
            getPublicSignalBeanDao().insertOrReplace(friend);
        }
    }

    /**
     * Inserts the whole list in one transaction with plain insert, unlike the other add methods,
     * so no existing row is replaced.
     */
    public static void addPublicSignalList(List<PublicSignalBean> friend) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60458);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60458, new Object[]{friend});
        } else {
            getPublicSignalBeanDao().insertInTx(friend);
        }
    }

    /**
     * Only Id, LMasterId, SHead, SPublicName and SServerPhone are copied, so other columns of the
     * stored row keep their values; nothing happens when no row has this Id.
     */
    public static void updatePublicSignal(PublicSignalBean friend) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60459);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60459, new Object[]{friend});
            return;
        }
        PublicSignalBean newPublicSignal = getPublicSignal(friend.getId());
        if (newPublicSignal != null) {
            newPublicSignal.setId(friend.getId());
            newPublicSignal.setLMasterId(friend.getLMasterId());
            newPublicSignal.setSHead(friend.getSHead());
            newPublicSignal.setSPublicName(friend.getSPublicName());
            newPublicSignal.setSServerPhone(friend.getSServerPhone());
            getPublicSignalBeanDao().update(newPublicSignal);
        }
    }

    /**
     * Updates the bean as passed, so every column is written and the bean must carry the key of a
     * stored row.
     */
    public static void updatePublicSignal2(PublicSignalBean friend) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60460);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60460, new Object[]{friend});
        } else {
            getPublicSignalBeanDao().update(friend);
        }
    }

    /**
     * Loads the row first and deletes it only if found, so an unknown Id is ignored.
     */
    public static void deletePublicSignalById(String Id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60461);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60461, new Object[]{Id});
            return;
        }
        PublicSignalBean newPublicSignal = getPublicSignal(Id);
        if (newPublicSignal != null) {
            getPublicSignalBeanDao().delete(newPublicSignal);
        }
    }

    /**
     * Returns how many rows have this Id; 0 means none.
     */
    public static int isExists(String id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60462);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60462, new Object[]{id})).intValue();
        }
        int result = 0;
        Query<PublicSignalBean> friendQuery = getPublicSignalBeanDao().queryBuilder().where(Properties.Id.eq(id)).build();
        if (friendQuery != null) {
            result = friendQuery.list().size();
        }
        return result;
    }

    /**
     * Returns every stored record in no set order.
     */
    public static List<PublicSignalBean> getAllPublicSignal() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60463);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60463, new Object[0]);
        }
        Query<PublicSignalBean> friendQuery = getPublicSignalBeanDao().queryBuilder().build();
        return friendQuery != null ? friendQuery.list() : null;
    }

    /**
     * unique returns null when no row has this Id.
     */
    public static PublicSignalBean getPublicSignal(String id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8061, 60464);
        return incrementalChange != null ? (PublicSignalBean) incrementalChange._access$dispatch(60464, new Object[]{id}) : getPublicSignalBeanDao().queryBuilder().where(Properties.Id.eq(id)).build().unique();
    }
}

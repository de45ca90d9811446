/*
 * Keeps a search history of FansSearchBean rows grouped by SearchItype, trimmed to the ten newest
 * by SearchTime per type. Reading a type's history also deletes its older entries. Adding an entry
 * first reads and trims its type, deletes stored entries with the same SearchId, then writes the
 * new one, so a repeated search replaces the old entry instead of being stored twice.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.FansSearchBean;
import com.dradano.entity.dal.FansSearchBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class FansSearchDao {
    public static DaoSession daoSession;

    public FansSearchDao() {
        InstantFixClassMap.get(8048, 60344);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange change = InstantFixClassMap.get(8048, 60345);
        if (change != null)
            return (SQLiteDatabase)change._access$dispatch(60345, new Object[0]);
        return ApplicationManage.getInstance().getDb();
    }

    public static FansSearchBeanDao getFansSearchBeanDao() {
        IncrementalChange change = InstantFixClassMap.get(8048, 60346);
        if (change != null)
            return (FansSearchBeanDao)change._access$dispatch(60346, new Object[0]);
        return DaoSessionUtil.getDaoSessions().getFansSearchBeanDao();
    }

    public static void addSearchHistory(FansSearchBean fansSearchBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8048, 60347);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60347, new Object[] { fansSearchBean });
            return;
        }

        List<FansSearchBean> historyList = queryAllSearchHistory(fansSearchBean.getSearchItype());
        // searchId must not be null, since equals is called on it.
        String searchId = fansSearchBean.getSearchId();
        for (int i = 0; i < historyList.size(); i++) {
            String historySearchId = historyList.get(i).getSearchId();
            if (searchId.equals(historySearchId)) {
                getFansSearchBeanDao().delete(historyList.get(i));
            }
        }
        getFansSearchBeanDao().insertOrReplace(fansSearchBean);
    }

    public static void deleteSearchHistoryByType(int type) {
        IncrementalChange change = InstantFixClassMap.get(8048, 60348);
        if (change != null) {
            change._access$dispatch(60348, new Object[] { new Integer(type) });
            return;
        }
        // Deletes one type's history in a single SQL statement; entities already loaded stay in
        // the session cache.
        getFansSearchBeanDao().queryBuilder().where(FansSearchBeanDao.Properties.SearchItype.eq(Integer.valueOf(type))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Reading also trims: rows beyond the ten newest are deleted. E.g. with 13 rows of a type,
     * indices 10 to 12 (the three oldest by SearchTime) are deleted and 10 rows are returned.
     */
    public static List<FansSearchBean> queryAllSearchHistory(int iType) {
        IncrementalChange change = InstantFixClassMap.get(8048, 60349);
        if (change != null)
            return (List)change._access$dispatch(60349, new Object[] { new Integer(iType) });
        Query<FansSearchBean> query = getFansSearchBeanDao().queryBuilder().where(FansSearchBeanDao.Properties.SearchItype.eq(Integer.valueOf(iType))).orderDesc(FansSearchBeanDao.Properties.SearchTime).build();
        int size = query.list().size();
        if ((size > 10) && (query.list() != null) && (size > 0)) {
            List<FansSearchBean> historyList = query.list();
            for (int i = 10; i < size; i++) {
                getFansSearchBeanDao().delete(historyList.get(i));
            }
        }
        // list() runs the query again, so the returned list reflects the deletions above.
        return query.list();
    }
}

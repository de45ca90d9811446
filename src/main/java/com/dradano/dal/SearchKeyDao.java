/*
 * Keeps search history entries, each a key text plus a sign value that separates one history list
 * from another. They live in a second database: getDb reads getDb2, and getKeyHistoryDao uses
 * DaoSessionUtil.getDaoSessions2 rather than the session the chat and signal DAOs share. Entries
 * are matched by HistoryKeyContent and Sign together. updateSearchHistory only refreshes AddTime,
 * the field that sets the newest-first order of queryAllSearchHistory. Each method defers to an
 * InstantFixClassMap replacement when one is returned.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.entity.dal.SearchKeyHistoryDao;
import com.dradano.entity.dal.SearchKeyHistoryDao.Properties;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class SearchKeyDao {
    public SearchKeyDao() {
        InstantFixClassMap.get(8051, 60368);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60369);
        return incrementalChange != null ? (SQLiteDatabase) incrementalChange._access$dispatch(60369, new Object[0]) : ApplicationManage.getInstance().getDb2();
    }

    public static SearchKeyHistoryDao getKeyHistoryDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60370);
        return incrementalChange != null ? (SearchKeyHistoryDao) incrementalChange._access$dispatch(60370, new Object[0]) : DaoSessionUtil.getDaoSessions2().getSearchKeyHistoryDao();
    }

    /**
     * insertOrReplace matches on the entity's primary key, not on text and sign, so duplicate text
     * is not merged here; isExists lets a caller check first.
     */
    public static void addSearchHistory(SearchKeyHistory keyHistory) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60371);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60371, new Object[]{keyHistory});
        } else {
            getKeyHistoryDao().insertOrReplace(keyHistory);
        }
    }

    /**
     * Finds the stored entry with the same text and sign and copies only its AddTime, which moves
     * it to the top of queryAllSearchHistory for that sign; nothing happens when no such entry
     * exists.
     */
    public static void updateSearchHistory(SearchKeyHistory serachHistory, int sign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60372);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60372, new Object[]{serachHistory, new Integer(sign)});
            return;
        }
        SearchKeyHistory newSearchKeyHistory = getSearchKeyHistory(serachHistory.getHistoryKeyContent(), sign);
        if (newSearchKeyHistory != null) {
            newSearchKeyHistory.setAddTime(serachHistory.getAddTime());
            getKeyHistoryDao().update(newSearchKeyHistory);
        }
    }

    /**
     * Clears every entry of every sign.
     */
    public static void deleteAllSearchHistory() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60373);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60373, new Object[0]);
        } else {
            getKeyHistoryDao().deleteAll();
        }
    }

    /**
     * Deletes only entries with this sign, one delete per row as listed by queryAllSearchHistory;
     * entries of other signs are left.
     */
    public static void deleteAllSearchHistory(int sign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60374);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60374, new Object[]{new Integer(sign)});
            return;
        }
        List<SearchKeyHistory> queryAllSearchHistory = queryAllSearchHistory(sign);
        int iCount = queryAllSearchHistory.size();
        if (queryAllSearchHistory != null && iCount > 0) {
            for (int i = 0; i < iCount; i++) {
                getKeyHistoryDao().delete(queryAllSearchHistory.get(i));
            }
        }
    }

    /**
     * Returns the entries for one sign, most recent AddTime first.
     */
    public static List<SearchKeyHistory> queryAllSearchHistory(int sign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60375);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60375, new Object[]{new Integer(sign)});
        }
        return getKeyHistoryDao().queryBuilder().where(Properties.Sign.eq(Integer.valueOf(sign))).orderDesc(Properties.AddTime).build().list();
    }

    /**
     * The two where calls are ANDed; unique returns null when no entry matches.
     */
    public static SearchKeyHistory getSearchKeyHistory(String keyContent, int sign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60376);
        return incrementalChange != null ? (SearchKeyHistory) incrementalChange._access$dispatch(60376, new Object[]{keyContent, new Integer(sign)}) : getKeyHistoryDao().queryBuilder().where(Properties.HistoryKeyContent.eq(keyContent)).where(Properties.Sign.eq(Integer.valueOf(sign))).build().unique();
    }

    /**
     * Filters on sign alone, so it expects at most one entry for that sign; greenDAO's unique
     * throws when more than one row matches.
     */
    public static SearchKeyHistory getSearchKeyHistoryBySign(int sign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60377);
        return incrementalChange != null ? (SearchKeyHistory) incrementalChange._access$dispatch(60377, new Object[]{new Integer(sign)}) : getKeyHistoryDao().queryBuilder().where(Properties.Sign.eq(Integer.valueOf(sign))).build().unique();
    }

    /**
     * Counts entries with this text and sign; the ordering has no effect on the count, and 0 means
     * none.
     */
    public static int isExists(String keyContent, int sign) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8051, 60378);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60378, new Object[]{keyContent, new Integer(sign)})).intValue();
        }
        int result = 0;
        Query<SearchKeyHistory> peizhiQuery = getKeyHistoryDao().queryBuilder().where(Properties.HistoryKeyContent.eq(keyContent)).where(Properties.Sign.eq(Integer.valueOf(sign))).orderDesc(Properties.AddTime).build();
        if (peizhiQuery != null) {
            result = peizhiQuery.list().size();
        }
        return result;
    }
}

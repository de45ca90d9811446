/*
 * Keeps a history of search labels in the second database, capped at the ten newest by SearchTime.
 * Reading the history trims older rows first. Adding a label deletes stored entries with the same
 * text before inserting, so each label is kept once.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.dradano.entity.dal.PayHisSearchBean;
import com.dradano.entity.dal.PayHisSearchBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class PayHisSearchDao {

    public PayHisSearchDao() {

    }

    public static SQLiteDatabase getDb() {
        SQLiteDatabase sqLiteDatabase = ApplicationManage.getInstance().getDb2();
        return sqLiteDatabase;
    }

    public static PayHisSearchBeanDao getPayHisSearchDao() {
        PayHisSearchBeanDao payHisSearchDao = DaoSessionUtil.getDaoSessions2().getPayHisSearchBeanDao();
        return payHisSearchDao;
    }

    /**
     * 增 历史搜索
     *
     * @param bean
     */
    public static void addSearchHistory(PayHisSearchBean bean) {

        // This read also trims to ten, so the loop only scans kept entries; the label content must
        // not be null.
        List<PayHisSearchBean> searchKeyHistoryList = queryAllSearchHistory();

        String labelContnt = bean.getLabelContent();
        for (int i = 0; i < searchKeyHistoryList.size(); i++) {
            String hisContent = searchKeyHistoryList.get(i).getLabelContent();
            if (labelContnt.equals(hisContent)) {
                getPayHisSearchDao().delete(searchKeyHistoryList.get(i));
            }
        }
        getPayHisSearchDao().insertOrReplace(bean);
    }


    /**
     * 查询全部搜索历史
     *
     * @return
     */
    public static List<PayHisSearchBean> queryAllSearchHistory() {
        Query<PayHisSearchBean> query = getPayHisSearchDao().queryBuilder().orderDesc(PayHisSearchBeanDao.Properties.SearchTime).build();
        // With 13 rows sorted newest first, indices 10 to 12, the three oldest, are deleted. The
        // query runs again on return, so at most ten come back.
        int sizes = query.list().size();
        if (sizes > 10) {
            if (query.list() != null && sizes > 0) {
                List<PayHisSearchBean> d = query.list();
                for (int i = 10; i < sizes; i++) {
                    getPayHisSearchDao().delete(d.get(i));
                }
            }
        }
        return query.list();
    }
 
    /**
     * 清空历史搜索
     */
    public static void deleteAllSearchHistory() {
        getPayHisSearchDao().deleteAll();

    }


}

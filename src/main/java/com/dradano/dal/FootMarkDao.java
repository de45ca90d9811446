/*
 * Stores FootMarkBean rows through greenDAO on the session returned by
 * DaoSessionUtil.getDaoSessions2; each row holds a product's picture, name, price, coin, state and
 * add time. Every static method gets the DAO fresh from getPersonDao, so the class itself holds no
 * state. Lookups match on product id, and list queries sort by add time with the newest first.
 * Each method first asks InstantFixClassMap for an IncrementalChange; when one is returned, it
 * passes its arguments to _access$dispatch and returns that result instead of running its own
 * body.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.entity.dal.FootMarkBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class FootMarkDao {
    /**
     * The constructor only performs the same InstantFixClassMap lookup; the class is used through
     * its static methods.
     */
    public FootMarkDao() {
        InstantFixClassMap.get(8047, 60332);
    }

    /**
     * Returns the database from ApplicationManage.getDb2, which matches the second DAO session
     * used by getPersonDao, rather than the getDb used by FriendsDao and GroupChatDao.
     */
    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60333);
        return incrementalChange != null ? (SQLiteDatabase) incrementalChange._access$dispatch(60333, new Object[0]) : ApplicationManage.getInstance().getDb2();
    }

    /**
     * Every query and write below goes through this DAO, looked up again from the second DAO
     * session on each call.
     */
    public static FootMarkBeanDao getPersonDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60334);
        return incrementalChange != null ? (FootMarkBeanDao) incrementalChange._access$dispatch(60334, new Object[0]) : DaoSessionUtil.getDaoSessions2().getFootMarkBeanDao();
    }

    public static void addFootMark(FootMarkBean person) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60335);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60335, person);
        } else {
            // insertOrReplace writes a new row or, when the bean's primary key is already stored,
            // replaces that row whole.
            getPersonDao().insertOrReplace(person);
        }
    }

    public static void updateFootMark(FootMarkBean foot) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60336);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60336, foot);
            return;
        }
        // Finds the stored row by product id; when none exists nothing is written, so this method
        // never inserts.
        FootMarkBean footMarkBean = getFootMark(foot.getProductId());
        if (footMarkBean != null) {
            footMarkBean.setProductId(foot.getProductId());
            footMarkBean.setProductPic(foot.getProductPic());
            footMarkBean.setProductName(foot.getProductName());
            footMarkBean.setProductPrice(foot.getProductPrice());
            footMarkBean.setProductCoin(foot.getProductCoin());
            footMarkBean.setProductState(foot.getProductState());
            footMarkBean.setAddTime(foot.getAddTime());
            // update targets the found bean's own primary key, so the stored row keeps its
            // identity while taking every copied field from foot.
            getPersonDao().update(footMarkBean);
        }
    }

    public static void deleteAllFootMark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60337);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60337, new Object[0]);
        } else {
            getPersonDao().deleteAll();
        }
    }

    public static void deleteAllFootMarkById(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60338);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60338, new Integer(id));
        } else {
            // Deletes by primary key: id is widened to a Long key and is not matched against
            // product id, and a key that is not stored deletes nothing.
            getPersonDao().deleteByKey(Long.valueOf((long) id));
        }
    }

    public static void deleteById(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60339);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60339, new Integer(id));
        } else {
            // Looks the row up through getFootMark, which matches on product id, and then deletes
            // that entity; with no match nothing is deleted.
            FootMarkBean footMarkBean = getFootMark(id);
            if (footMarkBean != null) {
                getPersonDao().delete(footMarkBean);
            }
        }
    }

    public static int isExists(int productId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60340);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60340, new Integer(productId))).intValue();
        }
        // Returns the number of rows with this product id, where 0 means absent; the descending
        // add-time order does not affect the count.
        Query<FootMarkBean> query = getPersonDao().queryBuilder().where(FootMarkBeanDao.Properties.ProductId.eq(Integer.valueOf(productId))).orderDesc(FootMarkBeanDao.Properties.AddTime).build();
        if (query != null) {
            return query.list().size();
        }
        return 0;
    }

    public static List<FootMarkBean> queryAllFootMark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60341);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60341, new Object[0]);
        }
        // Loads every row, newest add time first.
        return getPersonDao().queryBuilder().orderDesc(FootMarkBeanDao.Properties.AddTime).build().list();
    }

    public static List<FootMarkBean> queryAllFootMarkById(int productId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60342);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60342, new Integer(productId));
        }
        // Uses the same filter as isExists but returns the rows themselves, newest first, or an
        // empty list when nothing matches.
        Query<FootMarkBean> query = getPersonDao().queryBuilder().where(FootMarkBeanDao.Properties.ProductId.eq(Integer.valueOf(productId))).orderDesc(FootMarkBeanDao.Properties.AddTime).build();
        if (query != null) {
            return query.list();
        }
        return null;
    }

    public static FootMarkBean getFootMark(int productId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8047, 60343);
        // unique() yields null when no row matches and throws when several rows share the product
        // id; updateFootMark and deleteById both rely on this lookup.
        return incrementalChange != null ? (FootMarkBean) incrementalChange._access$dispatch(60343, new Integer(productId)) : getPersonDao().queryBuilder().where(FootMarkBeanDao.Properties.ProductId.eq(Integer.valueOf(productId))).build().unique();
    }
}

/*
 * Reads and writes tag rows in a greenDAO table through TagLibBeanDao: insert-or-replace, rename
 * by id, exact and substring name lookups, a full listing, a match count and a wipe. Every method
 * is static and fetches the DAO afresh from DaoSessionUtil.getDaoSessions2(), so the class keeps
 * no state of its own and calls can come in any order. Each method first asks InstantFixClassMap
 * for an IncrementalChange and, when one is returned, hands its arguments to _access$dispatch
 * instead of running its own body.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.TagLibBean;
import com.dradano.entity.dal.TagLibBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class TagLibDao {

    public TagLibDao() {
        InstantFixClassMap.get(8045, 60320);
    }

    /**
     * None of the methods below go through this database handle; they reach the table via
     * getTagLibDao() instead.
     */
    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60321);
        return (SQLiteDatabase) (incrementalChange != null ? incrementalChange._access$dispatch(60321, new Object[0]) : ApplicationManage.getInstance().getDb2());
    }

    public static TagLibBeanDao getTagLibDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60322);
        return (TagLibBeanDao) (incrementalChange != null ? incrementalChange._access$dispatch(60322, new Object[0]) : DaoSessionUtil.getDaoSessions2().getTagLibBeanDao());
    }

    public static void addTag(TagLibBean tagLibBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60323);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60323, tagLibBean);
        } else {
            // A bean whose key matches a stored row replaces that row; otherwise the bean is
            // inserted as a new row.
            getTagLibDao().insertOrReplace(tagLibBean);
        }
    }

    public static void updateTagName(TagLibBean tagLibBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60324);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60324, tagLibBean);
        } else {
            // Finds the stored row by the incoming bean's id and writes the bean's name into it.
            // When the id is null or no row has it, nothing is updated.
            TagLibBean newTagLibBean = getTagLibDao().load(tagLibBean.getId());
            if (newTagLibBean != null) {
                newTagLibBean.setName(tagLibBean.getName());
                getTagLibDao().update(newTagLibBean);
            }
        }
    }

    public static TagLibBean getTagLib(String tagName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60325);
        // eq() matches the whole name exactly, as in isExists. unique() returns null on no match
        // and throws when several rows match.
        return (TagLibBean) (incrementalChange != null ? incrementalChange._access$dispatch(60325, tagName) : getTagLibDao().queryBuilder().where(TagLibBeanDao.Properties.Name.eq(tagName)).build().unique());
    }

    public static List<TagLibBean> getTagLibList(String tagName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60326);
        // Substring match: "ab" finds "cabin" and "lab", and SQLite's LIKE ignores ASCII case by
        // default. Characters % and _ inside tagName act as wildcards too, and a null tagName
        // becomes the pattern "%null%".
        return (List) (incrementalChange != null ? incrementalChange._access$dispatch(60326, tagName) : getTagLibDao().queryBuilder().where(TagLibBeanDao.Properties.Name.like("%" + tagName + "%")).build().list());
    }

    public static List<TagLibBean> getTagList() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60327);
        // No filter and no ordering is set, so every row comes back in whatever order the database
        // yields.
        return (List) (incrementalChange != null ? incrementalChange._access$dispatch(60327, new Object[0]) : getTagLibDao().queryBuilder().build().list());
    }

    public static int isExists(String tagName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60328);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60328, tagName)).intValue();
        }
        // Gives the number of rows named exactly tagName, not a flag: two rows named "work" give
        // 2, and none give 0.
        int count = 0;
        Query<TagLibBean> unique = getTagLibDao().queryBuilder().where(TagLibBeanDao.Properties.Name.eq(tagName)).build();
        // Each list() call runs the query again, so a match runs it twice; the second run supplies
        // the count.
        if (unique != null && unique.list().size() > 0) {
            count = unique.list().size();
        }
        return count;
    }

    public static void deleteAllTagLib() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8045, 60329);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60329, new Object[0]);
        } else {
            // Removes every row in the table, not just the rows for one name.
            getTagLibDao().deleteAll();
        }
    }
}

/*
 * Keeps chat group rows keyed by group ID through greenDAO's GroupsBeanDao, with the same
 * add-or-update pattern. addGroups checks isExists and either inserts the bean or, through
 * getGroups, copies its fields onto the stored row. It also lists every group and reports the
 * largest stored update time.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.entity.dal.GroupsBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class GroupsDao {

    public static DaoSession daoSession;

    public GroupsDao() {

    }

    public static SQLiteDatabase getDb() {
        SQLiteDatabase sqLiteDatabase = ApplicationManage.getInstance().getDb();
        return sqLiteDatabase;
    }

    public static GroupsBeanDao getGroupsBeanDao() {
        DaoSession daoSession = DaoSessionUtil.getDaoSessions();
        GroupsBeanDao groupsBeanDao = daoSession.getGroupsBeanDao();
        return groupsBeanDao;
    }

    /**
     * 增 聊天群
     *
     * @param bean
     */
    public static void addGroups(GroupsBean bean) {
        // For a stored group, updateGroups copies type, master, update time, names and heads onto
        // the existing row.
        int isex = GroupsDao.isExists(bean.getLGroupId());
        if (isex == 0) {
            getGroupsBeanDao().insertOrReplace(bean);
        } else {
            GroupsDao.updateGroups(bean);
        }
    }

    public static void addGroups2(GroupsBean bean) {
        getGroupsBeanDao().insertOrReplace(bean);
    }

    /**
     * 增 聊天群(List)
     *
     * @param bean
     */
    public static void addGroupsList(List<GroupsBean> bean) {
        // One transaction, no check for groups already stored.
        getGroupsBeanDao().insertInTx(bean);
    }



    /**
     * 修改群(存在更新，不存在则不操作)
     *
     * @param bean
     */
    public static void updateGroups(GroupsBean bean) {
        // The loaded row keeps its primary key; any GroupsBean fields not copied below keep their
        // stored values.
        GroupsBean newGroupBean = GroupsDao.getGroups(bean.getLGroupId());
        if (newGroupBean != null) {
            newGroupBean.setLGroupId(bean.getLGroupId());
            newGroupBean.setIType(bean.getIType());
            newGroupBean.setLMasterId(bean.getLMasterId());
            newGroupBean.setLUpTime(bean.getLUpTime());
            newGroupBean.setSGroupName(bean.getSGroupName());
            newGroupBean.setSGroupHead(bean.getSGroupHead());
            newGroupBean.setSNickName(bean.getSNickName());
            newGroupBean.setSMixHead(bean.getSMixHead());
            getGroupsBeanDao().update(newGroupBean);
        }
    }

    /**
     * 修改群(存在更新，不存在则不操作)
     *
     * @param bean
     */
    public static void updateGroups2(GroupsBean bean) {
            getGroupsBeanDao().update(bean);
    }


    /**
     * 删除群(存在时删除)
     */
    public static void deleteGroupsById(String fid) {
        GroupsBean nb = GroupsDao.getGroups(fid);
        if (nb != null) {
            getGroupsBeanDao().delete(nb);
        }
    }


    /**
     * 查询群是否存在
     *
     * @param groupid
     * @return 匹配的记录数
     */
    public static int isExists(String groupid) {
        int count = 0;
        // Counts all rows with this group ID; a group stored once gives 1.
        Query<GroupsBean> query = getGroupsBeanDao().queryBuilder().where(GroupsBeanDao.Properties.LGroupId.eq(groupid)).build();
        if (query != null) {
            count = query.list().size();
        }
        return count;
    }

    /**
     * 群
     */
    public static List<GroupsBean> getAllGroups() {
        List<GroupsBean> list = null;
        // No where clause, so every group in the table is returned.
        Query<GroupsBean> query = getGroupsBeanDao().queryBuilder().build();
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    public static GroupsBean getGroups(String groupid) {
        // Returns null when the group ID is absent and throws if several rows share it.
        return getGroupsBeanDao().queryBuilder().where(GroupsBeanDao.Properties.LGroupId.eq(groupid)).build().unique();
    }

    public static long getNewGroupTime() {
        // Descending LUpTime puts the newest group first; stored times 100, 250 and 180 return
        // 250. An empty table, or a null time on that first row, gives 0.
        Query<GroupsBean> query = getGroupsBeanDao().queryBuilder().orderDesc(GroupsBeanDao.Properties.LUpTime).build();
        if (query != null) {
            List<GroupsBean> cbs = query.list();
            if (cbs != null && cbs.size() > 0) {
                return cbs.get(0).getLUpTime() == null ? 0 : cbs.get(0).getLUpTime();
            }
        }
        return 0;
    }
}

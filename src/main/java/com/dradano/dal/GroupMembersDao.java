/*
 * Stores and reads chat group membership rows, one per group ID and member ID pair, through
 * greenDAO's GroupMembersBeanDao from the shared session. The add, update and delete helpers first
 * look up the pair with isExists or getGroupMembers. An add therefore either inserts a new row or
 * overwrites the display fields of the stored one. The list and "2" variants write straight
 * through without that lookup.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.GroupMembersBean;
import com.dradano.entity.dal.GroupMembersBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class GroupMembersDao {

    public static DaoSession daoSession;

    public GroupMembersDao() {

    }

    public static SQLiteDatabase getDb() {
        SQLiteDatabase sqLiteDatabase = ApplicationManage.getInstance().getDb();
        return sqLiteDatabase;
    }

    /**
     * Each call fetches the DAO from the session returned by DaoSessionUtil rather than keeping it
     * in a field.
     */
    public static GroupMembersBeanDao getGroupMembersBeanDao() {
        DaoSession daoSession = DaoSessionUtil.getDaoSessions();
        GroupMembersBeanDao groupMembersBeanDao = daoSession.getGroupMembersBeanDao();
        return groupMembersBeanDao;
    }

    /**
     * 增 聊天群成员
     *
     * @param bean
     */
    public static void addGroupMembers(GroupMembersBean bean) {
        // A nonzero count means the pair is already stored, so only its pair, head image and
        // nickname are overwritten; otherwise the bean is inserted as is.
        int isex = GroupMembersDao.isExists(bean.getLGroupId(), bean.getLMemberId());
        if (isex == 0) {
            getGroupMembersBeanDao().insertOrReplace(bean);
        } else {
            GroupMembersDao.updateGroupMembers(bean);
        }
    }

    /**
     * Skips the pair check, so the bean's own primary key alone decides whether an existing row is
     * replaced.
     */
    public static void addGroupMembers2(GroupMembersBean bean) {
        getGroupMembersBeanDao().insertOrReplace(bean);
    }

    /**
     * 增 聊天群成员(List)
     *
     * @param bean
     */
    public static void addGroupMembersList(List<GroupMembersBean> bean) {
        // Inserts the whole list in one transaction with no duplicate check.
        getGroupMembersBeanDao().insertInTx(bean);
    }



    /**
     * 修改群成员(存在更新，不存在则不操作)
     *
     * @param bean
     */
    public static void updateGroupMembers(GroupMembersBean bean) {
        // Editing the loaded row keeps its stored primary key, so update hits the existing row
        // even when the passed bean has no key set; fields not copied keep their stored values.
        GroupMembersBean newGroupMembersBean = GroupMembersDao.getGroupMembers(bean.getLGroupId(), bean.getLMemberId());
        if (newGroupMembersBean != null) {
            newGroupMembersBean.setLGroupId(bean.getLGroupId());
            newGroupMembersBean.setSHeadImage(bean.getSHeadImage());
            newGroupMembersBean.setLMemberId(bean.getLMemberId());
            newGroupMembersBean.setSNickName(bean.getSNickName());
            getGroupMembersBeanDao().update(newGroupMembersBean);
        }
    }

    /**
     * 修改群成员(存在更新，不存在则不操作)
     *
     * @param bean
     */
    public static void updateGroupMembers2(GroupMembersBean bean) {

            // The bean's own primary key selects the row to update.
            getGroupMembersBeanDao().update(bean);

    }

    /**
     * 删除群成员(存在时删除)
     */
    public static void deleteGroupMembersById(String groupid, String memberId) {
        GroupMembersBean md = GroupMembersDao.getGroupMembers(groupid, memberId);
        if (md != null) {
            getGroupMembersBeanDao().delete(md);
        }
    }




    /**
     * 查询群成员是否存在
     *
     * @param groupid
     * @param memberId
     * @return 匹配的记录数
     */
    public static int isExists(String groupid, String memberId) {
        int count = 0;
        // Loads every matching row and returns how many there are; a pair stored once gives 1.
        Query<GroupMembersBean> query = getGroupMembersBeanDao().queryBuilder().where(GroupMembersBeanDao.Properties.LGroupId.eq(groupid), GroupMembersBeanDao.Properties.LMemberId.eq(memberId)).build();
        if (query != null) {
            count = query.list().size();
        }
        return count;
    }


    /**
     * 群成员
     *
     * @param groupId
     */
    public static List<GroupMembersBean> getAllGroupMembers(String groupId) {
        List<GroupMembersBean> list = null;
        Query<GroupMembersBean> query = getGroupMembersBeanDao().queryBuilder().where(GroupMembersBeanDao.Properties.LGroupId.eq(groupId)).build();
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    public static GroupMembersBean getGroupMembers(String groupid, String userid) {
        // unique() returns null when nothing matches and throws if several rows share the pair.
        return getGroupMembersBeanDao().queryBuilder().where(GroupMembersBeanDao.Properties.LGroupId.eq(groupid), GroupMembersBeanDao.Properties.LMemberId.eq(userid)).build().unique();
    }


}

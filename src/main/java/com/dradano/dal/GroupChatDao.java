/*
 * Stores group chat messages as GroupChatBean rows through the first DAO session; each message is
 * looked up by its SKey and grouped by LGroupId. Single writes merge: addGroupChat and
 * updateGroupChat fetch the stored row by key and copy the incoming fields onto it, keeping the
 * stored local image path when the incoming one is empty. List and group-wide writes either
 * insert-or-replace directly or run on greenDAO's async session. The group-wide read-flag update
 * uses raw SQL and then clears the entity cache, and the paged and newest-time queries order by
 * L_ADD_TIME descending. Every method first consults InstantFixClassMap and forwards to an
 * IncrementalChange when one is registered.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupChatBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class GroupChatDao {
    public static DaoSession daoSession;

    /**
     * Only the InstantFixClassMap lookup; the class is used through its static methods.
     */
    public GroupChatDao() {
        InstantFixClassMap.get(8044, 60304);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60305);
        return incrementalChange != null ? (SQLiteDatabase) incrementalChange._access$dispatch(60305, new Object[0]) : ApplicationManage.getInstance().getDb();
    }

    public static GroupChatBeanDao getGroupChatDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60306);
        return incrementalChange != null ? (GroupChatBeanDao) incrementalChange._access$dispatch(60306, new Object[0]) : DaoSessionUtil.getDaoSessions().getGroupChatBeanDao();
    }

    public static void addGroupChat(GroupChatBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60307);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60307, trans);
            return;
        }
        // Merges by SKey: with no stored row the bean is inserted as is; otherwise the stored
        // entity is updated, so its primary key stays the same.
        GroupChatBean oldBean = getGroupChat(trans.getSKey());
        if (oldBean == null) {
            // Wrapping the single bean in an array lets insertOrReplaceInTx write it inside its
            // own transaction.
            getGroupChatDao().insertOrReplaceInTx(new GroupChatBean[]{trans});
            return;
        }
        oldBean.setSKey(trans.getSKey());
        oldBean.setChatType(trans.getChatType());
        oldBean.setIType(trans.getIType());
        oldBean.setSContent(trans.getSContent());
        oldBean.setIsRead(trans.getIsRead());
        oldBean.setRedPacketType(trans.getRedPacketType());
        oldBean.setAudioTime(trans.getAudioTime());
        oldBean.setLAddTime(trans.getLAddTime());
        oldBean.setSendType(trans.getSendType());
        // A null or empty incoming local image never overwrites a stored one, so a bean without an
        // image keeps the earlier path.
        String heading = trans.getSLocalImg();
        if (!(heading == null || heading.equals(""))) {
            oldBean.setSLocalImg(heading);
        }
        oldBean.setLSendId(trans.getLSendId());
        oldBean.setSNickName(trans.getSNickName());
        oldBean.setLGroupId(trans.getLGroupId());
        oldBean.setSHeadImage(trans.getSHeadImage());
        // updateInTx writes the merged entity back under its own primary key.
        getGroupChatDao().updateInTx(new GroupChatBean[]{oldBean});
    }

    public static void addGroupChat2(GroupChatBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60308);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60308, trans);
        } else {
            // No lookup by key here: a stored row is replaced only when the primary keys clash,
            // and the local image is not preserved.
            getGroupChatDao().insertOrReplaceInTx(new GroupChatBean[]{trans});
        }
    }

    public static void addGroupChatList(List<GroupChatBean> trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60309);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60309, trans);
        } else {
            // Writes the whole list in one transaction; each bean replaces any row with the same
            // primary key, without the local-image merge.
            getGroupChatDao().insertOrReplaceInTx(trans);
        }
    }

    public static void updateGroupChat(String key, GroupChatBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60310);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60310, key, trans);
            return;
        }
        // The row is found by key, but its SKey is then set from trans, so a different
        // trans.getSKey() re-keys the stored message; with no match nothing is written.
        GroupChatBean oldBean = getGroupChat(key);
        if (oldBean != null) {
            oldBean.setSKey(trans.getSKey());
            oldBean.setChatType(trans.getChatType());
            oldBean.setIType(trans.getIType());
            oldBean.setSContent(trans.getSContent());
            oldBean.setIsRead(trans.getIsRead());
            oldBean.setRedPacketType(trans.getRedPacketType());
            oldBean.setAudioTime(trans.getAudioTime());
            oldBean.setLAddTime(trans.getLAddTime());
            oldBean.setSendType(trans.getSendType());
            String heading = trans.getSLocalImg();
            if (!(heading == null || heading.equals(""))) {
                oldBean.setSLocalImg(heading);
            }
            oldBean.setLSendId(trans.getLSendId());
            oldBean.setSNickName(trans.getSNickName());
            oldBean.setLGroupId(trans.getLGroupId());
            oldBean.setSHeadImage(trans.getSHeadImage());
            getGroupChatDao().updateInTx(new GroupChatBean[]{oldBean});
        }
    }

    // Marks all unread messages of the group as read, asynchronously.
    public static void updateGroupChat2(final String gid) {
        // The method returns as soon as the work is queued on the async session, so a read right
        // after the call can still see the messages unread.
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60311);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60311, gid);
        } else {
            getGroupChatDao().getSession().startAsyncSession().runInTx(new Runnable() {
                {
                    // Initializer of the anonymous Runnable; it only performs its own
                    // InstantFixClassMap lookup.
                    InstantFixClassMap.get(8052, 60379);
                }

                public void run() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8052, 60380);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(60380, this);
                    } else {
                        // Raw SQL sets MIS_READ from 0 to 1 for every row of this group without
                        // loading any entities.
                        GroupChatDao.getGroupChatDao().getDatabase().execSQL("update GROUP_CHAT_BEAN SET MIS_READ=1 WHERE (L_GROUP_ID=? AND MIS_READ=0)", new Object[]{gid});
                        // Entities already cached in the identity scope still hold the old
                        // MIS_READ value. Clearing the scope makes later queries reload rows from
                        // the database instead of returning stale flags. This clears every cached
                        // group chat entity, not just this group's.
                        DaoSessionUtil.getDaoSessions().groupChatBeanDaoConfig.getIdentityScope().clear();
                    }
                }
            });
        }
    }

    public static void deleteGroupChatById(GroupChatBean groupChatBean) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60312);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60312, groupChatBean);
        } else {
            // Deletes the given entity by its primary key in a single-element transaction.
            getGroupChatDao().deleteInTx(new GroupChatBean[]{groupChatBean});
        }
    }

    public static void deleteGroupChatAllById(final String groupid) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60313);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60313, groupid);
        } else {
            getGroupChatDao().getSession().startAsyncSession().runInTx(new Runnable() {
                {
                    InstantFixClassMap.get(8059, 60449);
                }

                public void run() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8059, 60450);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(60450, this);
                    } else {
                        // Deletes every row of the group directly in SQL on the async session, and
                        // the method returns before the delete runs. Because the entities are not
                        // detached, any already cached in the identity scope stay there after
                        // their rows are gone.
                        GroupChatDao.getGroupChatDao().queryBuilder().where(GroupChatBeanDao.Properties.LGroupId.eq(groupid)).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                }
            });
        }
    }

    public static void deleteAllGroupChat() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60314);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60314, new Object[0]);
        } else {
            getGroupChatDao().deleteAll();
        }
    }

    public static int isExists(String key) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60315);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60315, key)).intValue();
        }
        // Returns the number of messages with this key; 0 means none is stored.
        Query<GroupChatBean> query = getGroupChatDao().queryBuilder().where(GroupChatBeanDao.Properties.SKey.eq(key)).build();
        if (query != null) {
            return query.list().size();
        }
        return 0;
    }

    public static List<GroupChatBean> queryGroupChatById(String groupID, int iCount, int iOffset) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60316);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60316, groupID, new Integer(iCount), new Integer(iOffset));
        }
        // Pages newest first: with iCount 20 and iOffset 40 the query skips the group's 40 most
        // recent messages and returns the next 20, ranks 41 to 60. Both numbers are turned into
        // strings to bind the LIMIT and OFFSET placeholders.
        return getGroupChatDao().queryRaw("WHERE T.'L_GROUP_ID'=? ORDER BY T.'L_ADD_TIME' DESC LIMIT ? OFFSET ?", new String[]{groupID, iCount + "", iOffset + ""});
    }

    public static GroupChatBean getGroupChat(String key) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60317);
        // unique() returns null when no message has this key and throws when several do; both
        // merge methods build on this lookup.
        return incrementalChange != null ? (GroupChatBean) incrementalChange._access$dispatch(60317, key) : getGroupChatDao().queryBuilder().where(GroupChatBeanDao.Properties.SKey.eq(key)).build().unique();
    }

    public static int queryChatNumById(String gID) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60318);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60318, gID)).intValue();
        }
        // Counts the group's unread messages, those with MisRead 0, by loading them and taking the
        // list size.
        Query<GroupChatBean> query = getGroupChatDao().queryBuilder().where(GroupChatBeanDao.Properties.LGroupId.eq(gID), GroupChatBeanDao.Properties.MisRead.eq(Integer.valueOf(0))).build();
        if (query != null) {
            return query.list().size();
        }
        return 0;
    }

    public static long getNewGroupChat(String groupID) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8044, 60319);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60319, groupID)).longValue();
        }
        // Loads every message of the group in descending add-time order only to read the first
        // one.
        List<GroupChatBean> cbs = getGroupChatDao().queryRaw("WHERE T.'L_GROUP_ID'=? ORDER BY T.'L_ADD_TIME' DESC", new String[]{groupID});
        // A group with no messages yields 0.
        if (cbs == null || cbs.size() <= 0) {
            return 0;
        }
        // The first row is the newest, so messages added at 100 and 250 yield 250.
        return cbs.get(0).getLAddTime().longValue();
    }
}

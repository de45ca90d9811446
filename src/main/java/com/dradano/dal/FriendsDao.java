/*
 * Keeps FriendBean rows through the first DAO session from DaoSessionUtil.getDaoSessions, with
 * lookups made by the target user id LToUserId. Writes come in two kinds. addFriend and
 * updateFriend first look up the stored row by user id, then either insert or copy fields onto it.
 * addFriend2, addFriendList and updateFriend2 pass the given beans straight to greenDAO. Each
 * method checks InstantFixClassMap for an IncrementalChange and, if one is present, forwards its
 * arguments to it in place of its own body.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.FriendBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class FriendsDao {
    public static DaoSession daoSession;

    /**
     * Only performs the InstantFixClassMap lookup; the class is used through its static methods.
     */
    public FriendsDao() {
        InstantFixClassMap.get(8050, 60356);
    }

    /**
     * Uses ApplicationManage.getDb, not the getDb2 used by FootMarkDao.
     */
    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60357);
        return incrementalChange != null ? (SQLiteDatabase) incrementalChange._access$dispatch(60357, new Object[0]) : ApplicationManage.getInstance().getDb();
    }

    public static FriendBeanDao getFriendBeanDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60358);
        return incrementalChange != null ? (FriendBeanDao) incrementalChange._access$dispatch(60358, new Object[0]) : DaoSessionUtil.getDaoSessions().getFriendBeanDao();
    }

    public static void addFriend(FriendBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60359);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60359, trans);
        } else if (isExists(trans.getLToUserId()) == 0) {
            getFriendBeanDao().insertOrReplace(trans);
        } else {
            updateFriend(trans);
        }
    }

    public static void addFriend2(FriendBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60360);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60360, trans);
        } else {
            // Skips the user-id check and relies only on insertOrReplace, which replaces by
            // primary key, so a bean with a new key but a stored LToUserId is not merged with the
            // existing row.
            getFriendBeanDao().insertOrReplace(trans);
        }
    }

    public static void addFriendList(List<FriendBean> trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60361);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60361, trans);
        } else {
            // insertInTx writes the whole list in one transaction with plain inserts; unlike
            // addFriend2, it does not replace a row whose primary key is already stored.
            getFriendBeanDao().insertInTx(trans);
        }
    }

    public static void updateFriend(FriendBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60362);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60362, trans);
            return;
        }
        // Only the user id, type, head image, mark and nickname are copied; any other stored
        // fields keep their values, and with no match nothing is written.
        FriendBean friendbean = getFriends(trans.getLToUserId());
        if (friendbean != null) {
            friendbean.setLToUserId(trans.getLToUserId());
            friendbean.setIType(trans.getIType());
            friendbean.setSHeadImage(trans.getSHeadImage());
            friendbean.setSMark(trans.getSMark());
            friendbean.setSNickName(trans.getSNickName());
            getFriendBeanDao().update(friendbean);
        }
    }

    public static void updateFriend2(FriendBean trans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60363);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60363, trans);
        } else {
            // Writes the bean as given, matched by its own primary key, with no lookup by user id.
            getFriendBeanDao().update(trans);
        }
    }

    public static void deleteFriendById(String touserid) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60364);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60364, touserid);
            return;
        }
        // Deletes only when a row with this user id is found.
        FriendBean friendbean = getFriends(touserid);
        if (friendbean != null) {
            getFriendBeanDao().delete(friendbean);
        }
    }

    public static int isExists(String userId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60365);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60365, userId)).intValue();
        }
        // Returns the number of rows with this user id; addFriend treats 0 as absent.
        Query<FriendBean> query = getFriendBeanDao().queryBuilder().where(FriendBeanDao.Properties.LToUserId.eq(userId)).build();
        if (query != null) {
            return query.list().size();
        }
        return 0;
    }

    public static List<FriendBean> getAllFriends() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60366);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60366, new Object[0]);
        }
        // No filter and no ordering are applied, so every stored friend is returned.
        Query<FriendBean> query = getFriendBeanDao().queryBuilder().build();
        if (query != null) {
            return query.list();
        }
        return null;
    }

    public static FriendBean getFriends(String touserid) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8050, 60367);
        // unique() yields null when no friend matches and throws when several rows share the user
        // id; updateFriend and deleteFriendById depend on this lookup.
        return incrementalChange != null ? (FriendBean) incrementalChange._access$dispatch(60367, touserid) : getFriendBeanDao().queryBuilder().where(FriendBeanDao.Properties.LToUserId.eq(touserid)).build().unique();
    }
}

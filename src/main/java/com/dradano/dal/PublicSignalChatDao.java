/*
 * Stores, updates, counts and pages chat messages through the greenDAO PublicSignalChatBeanDao,
 * which getChatDao fetches from DaoSessionUtil's session on every call. Messages are matched
 * either by their SKey, through getChat, or by sender L_USER_ID, receiver L_TO_USER_ID and P_ID.
 * addChat and updateChat read the stored row first and copy the incoming fields onto it. The
 * read-marking and bulk delete run on an async session and return before the database changes.
 * Each method first asks InstantFixClassMap for a replacement and, when one is returned, forwards
 * the call to it and skips its own body.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.PublicSignalChatBean;
import com.dradano.entity.dal.PublicSignalChatBeanDao;
import com.dradano.entity.dal.PublicSignalChatBeanDao.Properties;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class PublicSignalChatDao {
    public static DaoSession daoSession;

    public PublicSignalChatDao() {
        InstantFixClassMap.get(8053, 60381);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60382);
        return incrementalChange != null ? (SQLiteDatabase) incrementalChange._access$dispatch(60382, new Object[0]) : ApplicationManage.getInstance().getDb();
    }

    public static PublicSignalChatBeanDao getChatDao() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60383);
        return incrementalChange != null ? (PublicSignalChatBeanDao) incrementalChange._access$dispatch(60383, new Object[0]) : DaoSessionUtil.getDaoSessions().getPublicSignalChatBeanDao();
    }

    /**
     * Upserts by SKey. With no stored row the bean is inserted as it is; otherwise its fields are
     * copied onto the stored entity and that entity is updated, so the row keeps its own primary
     * key.
     */
    public static void addChat(PublicSignalChatBean chat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60384);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60384, new Object[]{chat});
            return;
        }
        PublicSignalChatBean newChat = getChat(chat.getSKey());
        if (newChat == null) {
            getChatDao().insertOrReplace(chat);
            return;
        }
        newChat.setSKey(chat.getSKey());
        newChat.setChatType(chat.getChatType());
        newChat.setIType(chat.getIType());
        newChat.setSContent(chat.getSContent());
        newChat.setIsRead(chat.getIsRead());
        newChat.setRedPacketType(chat.getRedPacketType());
        newChat.setAudioTime(chat.getAudioTime());
        newChat.setLAddTime(chat.getLAddTime());
        newChat.setSendType(chat.getSendType());
        // A null or empty local image path is skipped, so a later copy without an image does not
        // wipe a path saved earlier.
        String img = chat.getSLocalImg();
        if (!(img == null || img.equals(""))) {
            newChat.setSLocalImg(img);
        }
        newChat.setLUserId(chat.getLUserId());
        newChat.setLToUserId(chat.getLToUserId());
        newChat.setPId(chat.getPId());
        getChatDao().update(newChat);
    }

    /**
     * Writes the bean directly with insertOrReplace and skips the SKey lookup, so only the
     * entity's own primary key decides whether a row is replaced.
     */
    public static void addChat2(PublicSignalChatBean chat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60385);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60385, new Object[]{chat});
        } else {
            getChatDao().insertOrReplace(chat);
        }
    }

    /**
     * Batch form of addChat2: every bean goes through insertOrReplace inside one transaction.
     */
    public static void addChatList(List<PublicSignalChatBean> chat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60386);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60386, new Object[]{chat});
        } else {
            getChatDao().insertOrReplaceInTx(chat);
        }
    }

    /**
     * Works like addChat but looks the row up by the given key rather than the bean's SKey, and
     * does nothing when no row has that key; because the copy sets SKey from the bean, this can
     * also re-key a message.
     */
    public static void updateChat(String key, PublicSignalChatBean chat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60387);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60387, new Object[]{key, chat});
            return;
        }
        PublicSignalChatBean newChat = getChat(key);
        if (newChat != null) {
            newChat.setSKey(chat.getSKey());
            newChat.setChatType(chat.getChatType());
            newChat.setIType(chat.getIType());
            newChat.setSContent(chat.getSContent());
            newChat.setIsRead(chat.getIsRead());
            newChat.setRedPacketType(chat.getRedPacketType());
            newChat.setAudioTime(chat.getAudioTime());
            newChat.setLAddTime(chat.getLAddTime());
            newChat.setSendType(chat.getSendType());
            String img = chat.getSLocalImg();
            if (!(img == null || img.equals(""))) {
                newChat.setSLocalImg(img);
            }
            newChat.setLUserId(chat.getLUserId());
            newChat.setLToUserId(chat.getLToUserId());
            newChat.setPId(chat.getPId());
            getChatDao().update(newChat);
        }
    }

    /**
     * Sets MIS_READ to 1 on each unread message sent by otherUserID to userID under P_ID Id. The
     * SQL runs in a transaction on an async session, so the method returns before the rows change,
     * and a count taken right after may still see them unread.
     */
    public static void updateChat2(final String userID, final String otherUserID, final String Id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60388);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60388, new Object[]{userID, otherUserID, Id});
        } else {
            getChatDao().getSession().startAsyncSession().runInTx(new Runnable() {
                {
                    InstantFixClassMap.get(8046, 60330);
                }

                public void run() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8046, 60331);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(60331, new Object[]{this});
                        return;
                    }
                    PublicSignalChatDao.getChatDao().getDatabase().execSQL("update PUBLIC_SIGNAL_CHAT_BEAN SET MIS_READ=1 WHERE (L_TO_USER_ID=? AND L_USER_ID=? AND MIS_READ=0 AND P_ID=?)", new Object[]{userID, otherUserID, Id});
                }
            });
        }
    }

    /**
     * Deletes by the entity's primary key, so the bean must match a stored row.
     */
    public static void deleteChatById(PublicSignalChatBean chat) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60389);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60389, new Object[]{chat});
        } else {
            getChatDao().delete(chat);
        }
    }

    /**
     * Removes, in the background, every message sent or received by userid across all P_ID values.
     * executeDeleteWithoutDetachingEntities deletes the rows in SQL but leaves already loaded
     * entities in greenDAO's identity scope, so cached beans can outlive their rows.
     */
    public static void deleteChatAllById(final String userid) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60390);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60390, new Object[]{userid});
        } else {
            getChatDao().getSession().startAsyncSession().runInTx(new Runnable() {
                {
                    InstantFixClassMap.get(8042, 60288);
                }

                public void run() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8042, 60289);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(60289, new Object[]{this});
                        return;
                    }
                    PublicSignalChatDao.getChatDao().queryBuilder().whereOr(PublicSignalChatBeanDao.Properties.LUserId.eq(userid), PublicSignalChatBeanDao.Properties.LToUserId.eq(userid)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            });
        }
    }

    /**
     * Returns the number of rows with this SKey rather than a flag; 0 means none.
     */
    public static int isExists(String key) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60391);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60391, new Object[]{key})).intValue();
        }
        int result = 0;
        Query<PublicSignalChatBean> userQuery = getChatDao().queryBuilder().where(Properties.SKey.eq(key)).build();
        if (userQuery != null) {
            result = userQuery.list().size();
        }
        return result;
    }

    /**
     * Pages the conversation between userid and touserid under P_ID Id in both directions, newest
     * L_ADD_TIME first. The placeholders take userid and touserid, then the same two swapped, then
     * LIMIT and OFFSET as strings. For example, iCount 20 with iOffset 40 skips the 40 newest
     * messages and returns the next 20.
     */
    public static List<PublicSignalChatBean> queryChatById(String Id, String userid, String touserid, int iCount, int iOffset) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60392);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(60392, new Object[]{Id, userid, touserid, new Integer(iCount), new Integer(iOffset)});
        }
        return getChatDao().queryRaw("WHERE T.'P_ID'=? AND (T.'L_USER_ID'=? AND T.'L_TO_USER_ID'=? OR (T.'L_USER_ID'=? AND T.'L_TO_USER_ID'=?)) ORDER BY T.'L_ADD_TIME' DESC LIMIT ? OFFSET ?", new String[]{Id, userid, touserid, touserid, userid, "" + iCount, "" + iOffset});
    }

    /**
     * Counts unread messages from one sender under one P_ID, packed into one string split on "=":
     * the first part is P_ID and the second is L_USER_ID. For example, "7=42" counts unread rows
     * with P_ID 7 sent by user 42. The argument must contain "=", or there is no second part to
     * read.
     */
    public static int queryChatNumByTId(String otherUserID) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60393);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60393, new Object[]{otherUserID})).intValue();
        }
        int result = 0;
        String userid = otherUserID.split("=")[1];
        String Id = otherUserID.split("=")[0];
        Query<PublicSignalChatBean> userQuery = getChatDao().queryBuilder().where(Properties.MisRead.eq(Integer.valueOf(0)), Properties.LUserId.eq(userid), Properties.PId.eq(Id)).build();
        if (userQuery != null) {
            result = userQuery.list().size();
        }
        return result;
    }

    /**
     * Counts unread messages addressed to userID whose S_TYPE is 889, across all P_ID values.
     */
    public static int queryChatNumByUId(String userID) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60394);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60394, new Object[]{userID})).intValue();
        }
        int result = 0;
        Query<PublicSignalChatBean> userQuery = getChatDao().queryBuilder().where(Properties.MisRead.eq(Integer.valueOf(0)), Properties.LToUserId.eq(userID), Properties.SType.eq(Integer.valueOf(889))).build();
        if (userQuery != null) {
            result = userQuery.list().size();
        }
        return result;
    }

    /**
     * Counts unread messages addressed to userid under P_ID Id, whoever sent them.
     */
    public static int queryChatNumById(String Id, String userid) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60395);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(60395, new Object[]{Id, userid})).intValue();
        }
        int result = 0;
        Query<PublicSignalChatBean> userQuery = getChatDao().queryBuilder().where(Properties.MisRead.eq(Integer.valueOf(0)), Properties.LToUserId.eq(userid), Properties.PId.eq(Id)).build();
        if (userQuery != null) {
            result = userQuery.list().size();
        }
        return result;
    }

    /**
     * unique returns null when no row has this SKey, which addChat and updateChat use to choose
     * between insert and skip.
     */
    public static PublicSignalChatBean getChat(String key) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8053, 60396);
        return incrementalChange != null ? (PublicSignalChatBean) incrementalChange._access$dispatch(60396, new Object[]{key}) : getChatDao().queryBuilder().where(Properties.SKey.eq(key)).build().unique();
    }
}

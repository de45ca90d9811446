/*
 * Stores and reads chat messages (ChatBean rows) through the greenDAO ChatBeanDao, fetched from
 * DaoSessionUtil on every call. Single messages are matched by SKey, while conversation queries
 * match a pair of user ids in either direction on L_USER_ID and L_TO_USER_ID and sort by
 * L_ADD_TIME. Unread counting (queryChatNumById) and marking read (updateChat2) cover the same
 * set: messages from the other user to the current user with MIS_READ 0. Each static method first
 * asks InstantFixClassMap for a replacement; when one is returned, the arguments are forwarded to
 * it and the method's own body is skipped.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatBeanDao;
import com.dradano.entity.dal.DaoSession;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class ChatDao {
    public static DaoSession daoSession;

    public ChatDao() {
        InstantFixClassMap.get(8058, 60433);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange change = InstantFixClassMap.get(8058, 60434);
        if (change != null)
            return (SQLiteDatabase)change._access$dispatch(60434, new Object[0]);
        return ApplicationManage.getInstance().getDb();
    }

    /**
     * Asks DaoSessionUtil for the session on every call, so callers work against whatever session
     * it currently returns.
     */
    public static ChatBeanDao getChatDao() {
        IncrementalChange change = InstantFixClassMap.get(8058, 60435);
        if (change != null)
            return (ChatBeanDao)change._access$dispatch(60435, new Object[0]);
        return DaoSessionUtil.getDaoSessions().getChatBeanDao();
    }

    /**
     * Upsert by SKey: inserts the bean when no row has its key; otherwise it copies the bean's
     * fields onto the loaded row and updates that row, so the stored row's primary key is kept.
     */
    public static void addChat(ChatBean chatBean){
        IncrementalChange change = InstantFixClassMap.get(8058, 60436);
        if (change != null){
            change._access$dispatch(60436, new Object[]{chatBean});
            return;
        }
        // getChat relies on greenDAO's unique(), so more than one row with this key makes this
        // lookup throw rather than pick one.
        ChatBean cb = getChat(chatBean.getSKey());
        if (cb == null){
            getChatDao().insertOrReplaceInTx(new ChatBean[]{chatBean});
            return;
        }
        cb.setSKey(chatBean.getSKey());
        cb.setChatType(chatBean.getChatType());
        cb.setIType(chatBean.getIType());
        cb.setSContent(chatBean.getSContent());
        cb.setIsRead(chatBean.getIsRead());
        cb.setRedPacketType(chatBean.getRedPacketType());
        cb.setAudioTime(chatBean.getAudioTime());
        cb.setLAddTime(chatBean.getLAddTime());
        cb.setSendType(chatBean.getSendType());
        // A null or empty local image path from the caller keeps the stored one, e.g. a row with a
        // saved path, updated from a bean whose path is "", keeps the saved path.
        String localImg = chatBean.getSLocalImg();
        if ((localImg != null) && (!localImg.equals(""))) {
            cb.setSLocalImg(localImg);
        }
        cb.setLUserId(chatBean.getLUserId());
        cb.setLToUserId(chatBean.getLToUserId());
        getChatDao().updateInTx(new ChatBean[]{cb});
    }

    /**
     * Writes the bean directly with insert-or-replace, without the SKey lookup and field merge
     * that addChat does.
     */
    public static void addChat2(ChatBean chatBean) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60437);
        if (change != null) {
            change._access$dispatch(60437, new Object[] { chatBean });
            return;
        }
        getChatDao().insertOrReplaceInTx(new ChatBean[] { chatBean });
    }

    /**
     * Batch form of addChat2: the whole list is written in one transaction, with no per-item SKey
     * merge.
     */
    public static void addChatList(List<ChatBean> chatBean) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60438);
        if (change != null) {
            change._access$dispatch(60438, new Object[] { chatBean });
            return;
        }
        getChatDao().insertOrReplaceInTx(chatBean);
    }

    /**
     * Looks the row up by the skey argument but then writes chatBean's SKey onto it, so the row
     * can be re-keyed; if no row has skey, nothing is written.
     */
    public static void updateChat(String skey, ChatBean chatBean) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60439);
        if (change != null) {
            change._access$dispatch(60439, new Object[] { skey, chatBean });
            return;
        }
        ChatBean cb = getChat(skey);
        if (cb != null) {
            cb.setSKey(chatBean.getSKey());
            cb.setChatType(chatBean.getChatType());
            cb.setIType(chatBean.getIType());
            cb.setSContent(chatBean.getSContent());
            cb.setIsRead(chatBean.getIsRead());
            cb.setRedPacketType(chatBean.getRedPacketType());
            cb.setAudioTime(chatBean.getAudioTime());
            cb.setLAddTime(chatBean.getLAddTime());
            cb.setSendType(chatBean.getSendType());
            String localImg = chatBean.getSLocalImg();
            if ((localImg != null) && (!localImg.equals(""))) {
                cb.setSLocalImg(localImg);
            }
            cb.setLUserId(chatBean.getLUserId());
            cb.setLToUserId(chatBean.getLToUserId());
            getChatDao().updateInTx(new ChatBean[] { cb });
        }
    }

    /**
     * Marks as read every unread message sent by otherUserID to userID; the work runs on an async
     * session, so the change may not be visible yet when this method returns.
     */
    public static void updateChat2(final String userID, final String otherUserID) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60440);
        if (change != null) {
            change._access$dispatch(60440, new Object[] { userID, otherUserID });
            return;
        }
        getChatDao().getSession().startAsyncSession().runInTx(new Runnable() {
            {
                InstantFixClassMap.get(8060, 60451);
            }

            @Override
            public void run() {
                IncrementalChange change1 = InstantFixClassMap.get(8060, 60452);
                if (change1 != null) {
                    change1._access$dispatch(60452, new Object[] { this });
                    return;
                }
                ChatDao.getChatDao().getDatabase().execSQL("update CHAT_BEAN SET MIS_READ=1 WHERE (L_TO_USER_ID=? AND L_USER_ID=? AND MIS_READ=0)", new Object[] { userID, otherUserID });
                // Raw SQL bypasses greenDAO's entity cache, so cached ChatBean instances are
                // dropped; later reads then reload rows and see the new MIS_READ values.
                DaoSessionUtil.getDaoSessions().chatBeanDaoConfig.getIdentityScope().clear();
            }
        });
    }

    public static void deleteChatById(ChatBean chatBean) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60441);
        if (change != null) {
            change._access$dispatch(60441, new Object[] { chatBean });
            return;
        }
        getChatDao().deleteInTx(new ChatBean[] { chatBean });
    }

    /**
     * Deletes, on an async session, every message in which userid is either the sender or the
     * receiver.
     */
    public static void deleteChatAllById(final String userid) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60442);
        if (change != null) {
            change._access$dispatch(60442, new Object[] { userid });
            return;
        }
        getChatDao().getSession().startAsyncSession().runInTx(new Runnable() {
            {
                InstantFixClassMap.get(8054, 60397);
            }

            @Override
            public void run() {
                IncrementalChange change1 = InstantFixClassMap.get(8054, 60398);
                if (change1 != null){
                    change1._access$dispatch(60398, new Object[] { this });
                    return;
                }
                // The delete runs as one SQL statement and leaves entities that were already
                // loaded in the session cache.
                ChatDao.getChatDao().queryBuilder().whereOr(ChatBeanDao.Properties.LUserId.eq(userid), ChatBeanDao.Properties.LToUserId.eq(userid)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        });
    }

    public static void deleteAllChat(){
        IncrementalChange change = InstantFixClassMap.get(8058, 60443);
        if (change != null){
            change._access$dispatch(60443, new Object[0]);
            return;
        }
        getChatDao().deleteAll();
    }

    /**
     * Returns how many rows have this SKey, loading them all to count; 0 means none.
     */
    public static int isExists(String skey) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60444);
        int result = 0;
        if (change != null) {
            result = ((Number) change._access$dispatch(60444, new Object[] { skey })).intValue();
        }else{
            Query<ChatBean> query = getChatDao().queryBuilder().where(ChatBeanDao.Properties.SKey.eq(skey)).build();
            if (query != null) {
                result = query.list().size();
            }
        }
        return result;
    }

    /**
     * Returns one page of the conversation between the two users, newest first; e.g. iCount 20 and
     * iOffset 40 skip the 40 newest messages and return the next 20.
     */
    public static List<ChatBean> queryChatById(String userID, String otherUserID, int iCount, int iOffset) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60445);
        if (change != null) {
            return (List)change._access$dispatch(60445, new Object[] { userID, otherUserID, Integer.valueOf(iCount), Integer.valueOf(iOffset) });
        }
        // The two ids are bound twice, the second time swapped, to match both directions; count
        // and offset are bound as strings.
        return getChatDao().queryRaw("WHERE (T.'L_USER_ID'=? AND T.'L_TO_USER_ID'=? OR (T.'L_USER_ID'=? AND T.'L_TO_USER_ID'=?)) ORDER BY T.'L_ADD_TIME' DESC LIMIT ? OFFSET ?", new String[] { userID, otherUserID, otherUserID, userID, iCount + "", iOffset + "" });
    }

    public static int queryChatNumById(String userID, String otherUserID){
        int n = 0;
        IncrementalChange change = InstantFixClassMap.get(8058, 60446);
        if (change != null){
            return ((Number)change._access$dispatch(60446, new Object[]{userID, otherUserID})).intValue();
        }else{
            // Counts unread messages from otherUserID to userID, the same rows that updateChat2
            // marks read.
            Query<ChatBean> query = getChatDao().queryBuilder().where(ChatBeanDao.Properties.MisRead.eq(0), ChatBeanDao.Properties.LUserId.eq(otherUserID), ChatBeanDao.Properties.LToUserId.eq(userID)).build();
            if (query != null) {
                n = query.list().size();
            }
            return n;
        }
    }

    /**
     * Returns null when no row has the key; unique() throws if more than one does.
     */
    public static ChatBean getChat(String skey){
        IncrementalChange change = InstantFixClassMap.get(8058, 60447);
        if (change != null){
            return (ChatBean)change._access$dispatch(60447, new Object[]{skey});
        }
        return getChatDao().queryBuilder().where(ChatBeanDao.Properties.SKey.eq(skey)).build().unique();
    }

    /**
     * Returns the L_ADD_TIME of the newest message between the two users in either direction, or 0
     * when they have none.
     */
    public static long getNewChat(String userID, String otherUserID) {
        IncrementalChange change = InstantFixClassMap.get(8058, 60448);
        if (change != null) {
            return ((Number) change._access$dispatch(60448, new Object[] { userID, otherUserID })).longValue();
        }
        else{
            // Loads the whole conversation, newest first, only to read its first row.
            List<ChatBean> list = getChatDao().queryRaw("WHERE (T.'L_USER_ID'=? AND T.'L_TO_USER_ID'=? OR (T.'L_USER_ID'=? AND T.'L_TO_USER_ID'=?)) ORDER BY T.'L_ADD_TIME' DESC", new String[] { userID, otherUserID, otherUserID, userID });
            if ((list != null) && (list.size() > 0)) {
                return list.get(0).getLAddTime().longValue();
            }
            return 0L;
        }
    }
}

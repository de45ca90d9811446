/*
 * Keeps one conversation summary row (ChatInfoEntity) per other user, found by L_TO_USER_ID
 * through getChatinfo. addChatinfo merges an incoming summary into the stored row or inserts it,
 * while the methods ending in 2 write the given entity directly without that lookup. Writes that
 * copy summary fields turn a null IsTop into 0, and inserts always store 0. Listing splits rows on
 * FType: getAllChatinfos excludes FType 889 and getAllChatinfosBy889 returns only those rows, both
 * newest LAddTime first.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.ChatInfoEntityDao;
import com.dradano.entity.dal.DaoSession;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class ChatInfosDao {
    public static DaoSession daoSession;

    public ChatInfosDao() {
        InstantFixClassMap.get(8043, 60290);
    }

    public static SQLiteDatabase getDb() {
        IncrementalChange change = InstantFixClassMap.get(8043, 60291);
        if (change != null)
            return (SQLiteDatabase)change._access$dispatch(60291, new Object[0]);
        return ApplicationManage.getInstance().getDb();
    }

    public static ChatInfoEntityDao getChatInfoEntityDao() {
        IncrementalChange change = InstantFixClassMap.get(8043, 60292);
        if (change != null)
            return (ChatInfoEntityDao)change._access$dispatch(60292, new Object[0]);
        return DaoSessionUtil.getDaoSessions().getChatInfoEntityDao();
    }

    /**
     * Upsert keyed on LToUserId: copies the incoming fields onto the stored row and updates it, or
     * inserts the incoming entity when no row exists.
     */
    public static void addChatinfo(ChatInfoEntity chatInfoEntity) {
        IncrementalChange change = InstantFixClassMap.get(8043, 60293);
        if (change != null) {
            change._access$dispatch(60293, new Object[] { chatInfoEntity });
            return;
        }
        // getChatinfo uses unique(), so two rows for the same LToUserId make this lookup throw.
        ChatInfoEntity cbs = getChatinfo(chatInfoEntity.getLToUserId());
        if (cbs != null) {
            cbs.setLToUserId(chatInfoEntity.getLToUserId());
            cbs.setIType(chatInfoEntity.getIType());
            cbs.setSHeadImage(chatInfoEntity.getSHeadImage());
            cbs.setSContent(chatInfoEntity.getSContent());
            cbs.setSNickName(chatInfoEntity.getSNickName());
            cbs.setIType(chatInfoEntity.getIType());
            cbs.setFType(chatInfoEntity.getFType());
            // A null IsTop is stored as 0, not left as the stored value, e.g. a summary built
            // without IsTop resets a stored 1 to 0.
            if (chatInfoEntity.getIsTop() == null) {
                cbs.setIsTop(Integer.valueOf(0));
            } else {
                cbs.setIsTop(chatInfoEntity.getIsTop());
            }
            cbs.setLAddTime(chatInfoEntity.getLAddTime());
            // SMark is overwritten only by a non-empty value, so an incoming null or "" keeps the
            // stored mark.
            String mark = chatInfoEntity.getSMark();
            if ((mark != null) && (!mark.equals(""))) {
                cbs.setSMark(mark);
            }
            cbs.setTopTime(chatInfoEntity.getTopTime());
            // NotReadNum is copied as given, so the caller's count replaces the stored one.
            cbs.setNotReadNum(chatInfoEntity.getNotReadNum());
            getChatInfoEntityDao().updateInTx(new ChatInfoEntity[] { cbs });
        } else {
            // New rows always start with IsTop 0, overriding any value the caller set.
            chatInfoEntity.setIsTop(Integer.valueOf(0));
            getChatInfoEntityDao().insertOrReplaceInTx(new ChatInfoEntity[] {
                    chatInfoEntity
            });
        }
    }

    /**
     * Same merge as the update branch of addChatinfo, but does nothing when no row has this
     * LToUserId.
     */
    public static void updateChatinfo(ChatInfoEntity chatInfoEntity) {
        IncrementalChange change = InstantFixClassMap.get(8043, 60294);
        if (change != null) {
            change._access$dispatch(60294, new Object[] { chatInfoEntity });
            return;
        }
        ChatInfoEntity existing = getChatinfo(chatInfoEntity.getLToUserId());
        if (existing != null) {
            existing.setLToUserId(chatInfoEntity.getLToUserId());
            existing.setIType(chatInfoEntity.getIType());
            existing.setSHeadImage(chatInfoEntity.getSHeadImage());
            existing.setSContent(chatInfoEntity.getSContent());
            existing.setSNickName(chatInfoEntity.getSNickName());
            existing.setIType(chatInfoEntity.getIType());
            existing.setFType(chatInfoEntity.getFType());
            if (chatInfoEntity.getIsTop() == null) {
                existing.setIsTop(Integer.valueOf(0));
            } else {
                existing.setIsTop(chatInfoEntity.getIsTop());
            }
            existing.setLAddTime(chatInfoEntity.getLAddTime());
            String mark = chatInfoEntity.getSMark();
            if ((mark != null) && (!mark.equals(""))) {
                existing.setSMark(mark);
            }
            existing.setTopTime(chatInfoEntity.getTopTime());
            existing.setNotReadNum(chatInfoEntity.getNotReadNum());
            getChatInfoEntityDao().updateInTx(new ChatInfoEntity[] { existing });
        }
    }

    /**
     * Resets the unread counter of the conversation with touserid to 0; does nothing when there is
     * no such row.
     */
    public static void updateNotReadNum(String touserid) {
        IncrementalChange change = InstantFixClassMap.get(8043, 60295);
        if (change != null) {
            change._access$dispatch(60295, new Object[] { touserid });
            return;
        }
        ChatInfoEntity existing = getChatinfo(touserid);
        if (existing != null) {
            existing.setNotReadNum(Integer.valueOf(0));
            getChatInfoEntityDao().updateInTx(new ChatInfoEntity[] { existing });
        }
    }

    /**
     * Writes without the LToUserId lookup and forces IsTop to 0, so a row replaced here loses its
     * stored IsTop.
     */
    public static void addChatinfo2(ChatInfoEntity chatInfoEntity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8043, 60296);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(60296, new Object[] {chatInfoEntity});
            return;
        }
        chatInfoEntity.setIsTop(Integer.valueOf(0));
        getChatInfoEntityDao().insertOrReplaceInTx(new ChatInfoEntity[] { chatInfoEntity });
    }

    /**
     * Updates the given entity as it is, so it must carry the primary key of its stored row; the
     * only change made is a null IsTop turned into 0.
     */
    public static void updateChatinfo2(ChatInfoEntity chatInfoEntity) {
        IncrementalChange change = InstantFixClassMap.get(8043, 60297);
        if (change != null) {
            change._access$dispatch(60297, new Object[] { chatInfoEntity });
            return;
        }
        if (chatInfoEntity.getIsTop() == null){
            chatInfoEntity.setIsTop(Integer.valueOf(0));
        }
        getChatInfoEntityDao().updateInTx(new ChatInfoEntity[] { chatInfoEntity });
    }

    public static void deleteChatinfo(ChatInfoEntity chatInfoEntity) {
        IncrementalChange change = InstantFixClassMap.get(8043, 60298);
        if (change != null) {
            change._access$dispatch(60298, new Object[] { chatInfoEntity });
            return;
        }
        getChatInfoEntityDao().deleteInTx(new ChatInfoEntity[] { chatInfoEntity });
    }

    public static void deleteAllChatinfo(){
        IncrementalChange change = InstantFixClassMap.get(8043, 60299);
        if (change != null){
            change._access$dispatch(60299, new Object[0]);
            return;
        }
        getChatInfoEntityDao().deleteAll();
    }

    /**
     * Counts the rows for this LToUserId; a count above 1 means getChatinfo would throw for this
     * id.
     */
    public static int isExists(String userId){
        IncrementalChange change = InstantFixClassMap.get(8043, 60300);
        if (change != null) {
            return ((Number)change._access$dispatch(60300, new Object[] { userId })).intValue();
        }else{
            Query<ChatInfoEntity> query = getChatInfoEntityDao().queryBuilder().where(ChatInfoEntityDao.Properties.LToUserId.eq(userId)).build();
            if (query != null) {
                return query.list().size();
            }
            return 0;
        }
    }

    public static List<ChatInfoEntity> getAllChatinfos(){
        IncrementalChange change = InstantFixClassMap.get(8043, 60301);
        if (change != null) {
            return (List)change._access$dispatch(60301, new Object[0]);
        }else{
            // Rows with FType 889 are left out; the rest come back newest LAddTime first.
            Query<ChatInfoEntity> query = getChatInfoEntityDao().queryBuilder().where(ChatInfoEntityDao.Properties.FType.notEq(889)).orderDesc(ChatInfoEntityDao.Properties.LAddTime).build();
            if (query != null) {
                return query.list();
            }
            return null;
        }
    }

    public static List<ChatInfoEntity> getAllChatinfosBy889(){
        IncrementalChange change = InstantFixClassMap.get(8043, 60302);
        if (change != null) {
            return (List)change._access$dispatch(60302, new Object[0]);
        }else{
            // The complement of getAllChatinfos: only FType 889 rows, in the same order.
            Query<ChatInfoEntity> query = getChatInfoEntityDao().queryBuilder().where(ChatInfoEntityDao.Properties.FType.eq(889)).orderDesc(ChatInfoEntityDao.Properties.LAddTime).build();
            if (query != null) {
                return query.list();
            }
            return null;
        }
    }

    public static ChatInfoEntity getChatinfo(String touserid) {
        IncrementalChange change = InstantFixClassMap.get(8043, 60303);
        if (change != null) {
            return (ChatInfoEntity)change._access$dispatch(60303, new Object[] { touserid });
        }
        // Returns null when no row matches.
        return getChatInfoEntityDao().queryBuilder().where(ChatInfoEntityDao.Properties.LToUserId.eq(touserid)).build().unique();
    }
}

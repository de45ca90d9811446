/*
 * Saves, edits, deletes and pages chat messages keyed by the SKey string, using greenDAO's
 * MessagesBeanDao. Adds are skipped when the key is already stored. Updates find the stored
 * message by key before copying new values. History is read by type, newest first, a page at a
 * time.
 */
package com.dradano.dal;

import android.database.sqlite.SQLiteDatabase;

import com.dradano.entity.dal.DaoSession;
import com.dradano.entity.dal.MessagesBean;
import com.dradano.entity.dal.MessagesBeanDao;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.DaoSessionUtil;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class MessagesDao {

    public MessagesDao() {

    }

    public static SQLiteDatabase getDb() {
        SQLiteDatabase sqLiteDatabase = ApplicationManage.getInstance().getDb();
        return sqLiteDatabase;
    }

    public static MessagesBeanDao getMessagesDao() {
        DaoSession daoSession = DaoSessionUtil.getDaoSessions();
        MessagesBeanDao messagesDao = daoSession.getMessagesBeanDao();
        return messagesDao;
    }


    /**
     * 增 消息
     *
     * @param bean
     */
    public static void addMessages(MessagesBean bean) {
        // An already stored key is ignored rather than updated, so the first copy of a message is
        // kept.
        int ise = MessagesDao.isExists(bean.getSKey());
        if (ise == 0) {
            MessagesDao.getMessagesDao().insertOrReplace(bean);
        }
    }


    /**
     * 通过key修改消息
     *
     * @param skey ,要修改的消息的key
     * @param mb ,修改后的消息
     */
    public static void updateMessages(String skey, MessagesBean mb) {
        // Finds the message by the old key and also copies mb's key, so this can change a
        // message's key; an absent old key does nothing.
        MessagesBean newMessagesBean = MessagesDao.getMessages(skey);
        if (newMessagesBean != null) {
            newMessagesBean.setSKey(mb.getSKey());
            newMessagesBean.setLAddTime(mb.getLAddTime());
            newMessagesBean.setIType(mb.getIType());
            newMessagesBean.setSContent(mb.getSContent());
            newMessagesBean.setLSendId(mb.getLSendId());
            MessagesDao.getMessagesDao().update(newMessagesBean);
        }
    }

    /**
     * 删除消息(任何状态下)
     */
    public static void deleteMessagesByBean(MessagesBean mb) {
        // Deletes by the bean's primary key, with no lookup first.
        MessagesDao.getMessagesDao().delete(mb);
    }

    /**
     * 查询消息是否存在
     *
     * @param skey
     * @return 匹配的记录数
     */
    public static int isExists(String skey) {
        int count = 0;
        Query<MessagesBean> query = MessagesDao.getMessagesDao().queryBuilder().where(MessagesBeanDao.Properties.SKey.eq(skey)).build();
        if (query != null) {
            count = query.list().size();
        }
        return count;
    }

    /**
     * 查询聊天记录
     *
     * @param iType
     * @return
     */
    public static List<MessagesBean> queryMessagesByiType(int iType, int iCount, int iOffset) {
        // greenDAO puts a select from the message table aliased T before this clause. For iType 1,
        // iCount 20 and iOffset 40 it returns the 41st to 60th newest type-1 messages.
        return MessagesDao.getMessagesDao().queryRaw("WHERE T.'I_TYPE'=? ORDER BY T.'L_ADD_TIME' DESC LIMIT ? OFFSET ?",
                iType + "", iCount + "", iOffset + "");
    }


    public static MessagesBean getMessages(String skey) {
        return MessagesDao.getMessagesDao().queryBuilder().where(MessagesBeanDao.Properties.SKey.eq(skey)).build().unique();
    }

}

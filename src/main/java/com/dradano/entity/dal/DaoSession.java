/*
 * Builds one DAO for each of fourteen entity types on a single SQLiteDatabase and registers each
 * DAO under its entity class, so AbstractDaoSession's generic methods can route calls by class.
 * For each type, the constructor clones a template DaoConfig from the given map, sets up that
 * clone's identity scope, creates the DAO with the clone, and then registers the DAO. clear()
 * empties the identity scopes that these cloned configs hold.
 */
package com.dradano.entity.dal;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own cloned configs. Holding them as fields is what lets clear()
     * reach each DAO's identity scope.
     */
    public final DaoConfig footMarkBeanDaoConfig;
    public final DaoConfig searchKeyHistoryDaoConfig;
    public final DaoConfig tagLibBeanDaoConfig;
    public final DaoConfig chatBeanDaoConfig;
    public final DaoConfig friendBeanDaoConfig;
    public final DaoConfig chatInfoEntityDaoConfig;
    public final DaoConfig groupsBeanDaoConfig;
    public final DaoConfig groupMembersBeanDaoConfig;
    public final DaoConfig groupChatBeanDaoConfig;
    public final DaoConfig messagesBeanDaoConfig;
    public final DaoConfig payHisSearchBeanDaoConfig;
    public final DaoConfig publicSignalBeanDaoConfig;
    public final DaoConfig publicSignalChatBeanDaoConfig;
    public final DaoConfig fansSearchBeanDaoConfig;

    public final FootMarkBeanDao footMarkBeanDao;
    public final SearchKeyHistoryDao searchKeyHistoryDao;
    public final TagLibBeanDao tagLibBeanDao;
    public final ChatBeanDao chatBeanDao;
    public final FriendBeanDao friendBeanDao;
    public final ChatInfoEntityDao chatInfoEntityDao;
    public final GroupsBeanDao groupsBeanDao;
    public final GroupMembersBeanDao groupMembersBeanDao;
    public final GroupChatBeanDao groupChatBeanDao;
    public final MessagesBeanDao messagesBeanDao;
    public final PayHisSearchBeanDao payHisSearchBeanDao;
    public final PublicSignalBeanDao publicSignalBeanDao;
    public final PublicSignalChatBeanDao publicSignalChatBeanDao;
    public final FansSearchBeanDao fansSearchBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database handle that all DAOs of this session share.
        super(db);

        // Cloning keeps the identity scope set on the next line private to this session, not
        // shared with other sessions built from the same template map. If the map lacks an entry,
        // get returns null and the clone call throws NullPointerException.
        footMarkBeanDaoConfig = daoConfigMap.get(FootMarkBeanDao.class).clone();
        // With greenDAO's Session scope type, entities loaded by key are cached so repeated loads
        // return the same object; with None, no cache is kept.
        footMarkBeanDaoConfig.initIdentityScope(type);

        searchKeyHistoryDaoConfig = daoConfigMap.get(SearchKeyHistoryDao.class).clone();
        searchKeyHistoryDaoConfig.initIdentityScope(type);

        tagLibBeanDaoConfig = daoConfigMap.get(TagLibBeanDao.class).clone();
        tagLibBeanDaoConfig.initIdentityScope(type);

        chatBeanDaoConfig = daoConfigMap.get(ChatBeanDao.class).clone();
        chatBeanDaoConfig.initIdentityScope(type);

        friendBeanDaoConfig = daoConfigMap.get(FriendBeanDao.class).clone();
        friendBeanDaoConfig.initIdentityScope(type);

        chatInfoEntityDaoConfig = daoConfigMap.get(ChatInfoEntityDao.class).clone();
        chatInfoEntityDaoConfig.initIdentityScope(type);

        groupsBeanDaoConfig = daoConfigMap.get(GroupsBeanDao.class).clone();
        groupsBeanDaoConfig.initIdentityScope(type);

        groupMembersBeanDaoConfig = daoConfigMap.get(GroupMembersBeanDao.class).clone();
        groupMembersBeanDaoConfig.initIdentityScope(type);

        groupChatBeanDaoConfig = daoConfigMap.get(GroupChatBeanDao.class).clone();
        groupChatBeanDaoConfig.initIdentityScope(type);

        messagesBeanDaoConfig = daoConfigMap.get(MessagesBeanDao.class).clone();
        messagesBeanDaoConfig.initIdentityScope(type);

        payHisSearchBeanDaoConfig = daoConfigMap.get(PayHisSearchBeanDao.class).clone();
        payHisSearchBeanDaoConfig.initIdentityScope(type);

        publicSignalBeanDaoConfig = daoConfigMap.get(PublicSignalBeanDao.class).clone();
        publicSignalBeanDaoConfig.initIdentityScope(type);

        publicSignalChatBeanDaoConfig = daoConfigMap.get(PublicSignalChatBeanDao.class).clone();
        publicSignalChatBeanDaoConfig.initIdentityScope(type);

        fansSearchBeanDaoConfig = daoConfigMap.get(FansSearchBeanDao.class).clone();
        fansSearchBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config's scope is set up, because each DAO takes its
        // config's identity scope when it is constructed.
        footMarkBeanDao = new FootMarkBeanDao(footMarkBeanDaoConfig, this);
        searchKeyHistoryDao = new SearchKeyHistoryDao(searchKeyHistoryDaoConfig, this);
        tagLibBeanDao = new TagLibBeanDao(tagLibBeanDaoConfig, this);
        chatBeanDao = new ChatBeanDao(chatBeanDaoConfig, this);
        friendBeanDao = new FriendBeanDao(friendBeanDaoConfig, this);
        chatInfoEntityDao = new ChatInfoEntityDao(chatInfoEntityDaoConfig, this);
        groupsBeanDao = new GroupsBeanDao(groupsBeanDaoConfig, this);
        groupMembersBeanDao = new GroupMembersBeanDao(groupMembersBeanDaoConfig, this);
        groupChatBeanDao = new GroupChatBeanDao(groupChatBeanDaoConfig, this);
        messagesBeanDao = new MessagesBeanDao(messagesBeanDaoConfig, this);
        payHisSearchBeanDao = new PayHisSearchBeanDao(payHisSearchBeanDaoConfig, this);
        publicSignalBeanDao = new PublicSignalBeanDao(publicSignalBeanDaoConfig, this);
        publicSignalChatBeanDao = new PublicSignalChatBeanDao(publicSignalChatBeanDaoConfig, this);
        fansSearchBeanDao = new FansSearchBeanDao(fansSearchBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls on an entity object or class
        // find the right DAO. A class left out here has no DAO in this session.
        registerDao(FootMarkBean.class, footMarkBeanDao);
        registerDao(SearchKeyHistory.class, searchKeyHistoryDao);
        registerDao(TagLibBean.class, tagLibBeanDao);
        registerDao(ChatBean.class, chatBeanDao);
        registerDao(FriendBean.class, friendBeanDao);
        registerDao(ChatInfoEntity.class, chatInfoEntityDao);
        registerDao(GroupsBean.class, groupsBeanDao);
        registerDao(GroupMembersBean.class, groupMembersBeanDao);
        registerDao(GroupChatBean.class, groupChatBeanDao);
        registerDao(MessagesBean.class, messagesBeanDao);
        registerDao(PayHisSearchBean.class, payHisSearchBeanDao);
        registerDao(PublicSignalBean.class, publicSignalBeanDao);
        registerDao(PublicSignalChatBean.class, publicSignalChatBeanDao);
        registerDao(FansSearchBean.class, fansSearchBeanDao);
    }
    
    /**
     * Discards cached entities for every type; later loads query the database and build new
     * objects. Instances already held by callers are not updated. Useful after the database
     * changes without going through these DAOs.
     */
    public void clear() {
        footMarkBeanDaoConfig.getIdentityScope().clear();
        searchKeyHistoryDaoConfig.getIdentityScope().clear();
        tagLibBeanDaoConfig.getIdentityScope().clear();
        chatBeanDaoConfig.getIdentityScope().clear();
        friendBeanDaoConfig.getIdentityScope().clear();
        chatInfoEntityDaoConfig.getIdentityScope().clear();
        groupsBeanDaoConfig.getIdentityScope().clear();
        groupMembersBeanDaoConfig.getIdentityScope().clear();
        groupChatBeanDaoConfig.getIdentityScope().clear();
        messagesBeanDaoConfig.getIdentityScope().clear();
        payHisSearchBeanDaoConfig.getIdentityScope().clear();
        publicSignalBeanDaoConfig.getIdentityScope().clear();
        publicSignalChatBeanDaoConfig.getIdentityScope().clear();
        fansSearchBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same instance as the matching public field, created once in the
     * constructor.
     */
    public FootMarkBeanDao getFootMarkBeanDao() {
        return footMarkBeanDao;
    }

    public SearchKeyHistoryDao getSearchKeyHistoryDao() {
        return searchKeyHistoryDao;
    }

    public TagLibBeanDao getTagLibBeanDao() {
        return tagLibBeanDao;
    }

    public ChatBeanDao getChatBeanDao() {
        return chatBeanDao;
    }

    public FriendBeanDao getFriendBeanDao() {
        return friendBeanDao;
    }

    public ChatInfoEntityDao getChatInfoEntityDao() {
        return chatInfoEntityDao;
    }

    public GroupsBeanDao getGroupsBeanDao() {
        return groupsBeanDao;
    }

    public GroupMembersBeanDao getGroupMembersBeanDao() {
        return groupMembersBeanDao;
    }

    public GroupChatBeanDao getGroupChatBeanDao() {
        return groupChatBeanDao;
    }

    public MessagesBeanDao getMessagesBeanDao() {
        return messagesBeanDao;
    }

    public PayHisSearchBeanDao getPayHisSearchBeanDao() {
        return payHisSearchBeanDao;
    }

    public PublicSignalBeanDao getPublicSignalBeanDao() {
        return publicSignalBeanDao;
    }

    public PublicSignalChatBeanDao getPublicSignalChatBeanDao() {
        return publicSignalChatBeanDao;
    }

    public FansSearchBeanDao getFansSearchBeanDao() {
        return fansSearchBeanDao;
    }

}

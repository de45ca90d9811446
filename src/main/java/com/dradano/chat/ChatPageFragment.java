/*
 * Turns pushed commands, delivered as ordered broadcasts, into stored records and into changes to
 * the conversation list. Each command code saves chats, friends, groups or conversation rows
 * through the static DAOs, then edits chatInfoEntities, re-sorts it and passes it to
 * chatPageAdapter. Handled broadcasts are usually consumed with abortBroadcast. The receiver is
 * registered only between onResume and onPause, so it depends on onCreateView having already set
 * up the adapter, the preferences helper and myId. getdata reloads the whole list from
 * ChatInfosDao whenever the page resumes or becomes visible. Item clicks choose a target activity
 * from the row's FType.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.ChatPageAdapter;
import com.dradano.chat.entity.PublicSingalInfoBean;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.dal.PublicSignalChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.entity.dal.PublicSignalChatBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The conversation list of the chat tab: recent chats, groups, public accounts and notices, kept
 * up to date by the pushed messages.
 */
public class ChatPageFragment extends BaseFragment {
    /**
     * Root view kept across onCreateView calls, so the layout and all the fields below are created
     * only once.
     */
    public View layoutId;
    public RecyclerView recyclerView;
    public ChatPageAdapter chatPageAdapter;
    /**
     * The single list that both the receiver and the click handler edit in place. getdata replaces
     * it with a fresh ArrayList, which keeps the Serializable cast in the search click valid.
     */
    public List<ChatInfoEntity> chatInfoEntities = new ArrayList<>();
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * The logged-in user id, read once when the view is first created. Command 170 compares it
     * with the public account owner.
     */
    public String myId;

    /**
     * Each branch reads the JSON string in the "Entity" extra. Branches that finish call
     * abortBroadcast, so receivers registered with a lower priority do not see the same command.
     */
    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which matches no branch, so the broadcast passes through
            // untouched.
            int iCmd = intent.getIntExtra("iCmd", 0);
            if (iCmd == 111) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                String headImage = json.getString("sHeadImage");
                String toUserId = json.getString("lToUserId");
                String nickName = json.getString("sNickName");
                // The friend type comes from the existing conversation row. An FType of 333 or 666
                // becomes 666, and anything else, or no row at all, becomes 1. For example, an
                // existing FType of 6 yields 1.
                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(toUserId);
                int friendType;
                if (chatInfo != null) {
                    friendType = chatInfo.getFType();
                    if (friendType != 333 && friendType != 666) {
                        friendType = 1;
                    } else {
                        friendType = 666;
                    }
                } else {
                    friendType = 1;
                }
                FriendBean friendBean = new FriendBean();
                friendBean.setSMark("");
                friendBean.setSHeadImage(headImage);
                friendBean.setIType(friendType);
                friendBean.setLToUserId(toUserId);
                friendBean.setSNickName(nickName);
                FriendsDao.addFriend(friendBean);
                ChatInfoEntity newChatInfo = new ChatInfoEntity();
                newChatInfo.setLToUserId(toUserId);
                newChatInfo.setSNickName(nickName);
                newChatInfo.setSHeadImage(headImage);
                // The same fixed greeting is stored twice: once as the conversation summary and
                // once as a chat message.
                newChatInfo.setSContent("我们已经是好友了，开始聊天吧！");
                newChatInfo.setLAddTime(System.currentTimeMillis() * 1000L);
                newChatInfo.setIType(1);
                newChatInfo.setFType(friendType);
                ChatInfosDao.addChatinfo(newChatInfo);
                ChatBean chatBean = new ChatBean();
                // Math.random() is in [0,1), so the value lies in [10000,99999]. For example, 0.5
                // gives (4.5+1)*10000 = 55000, and the key becomes the current millis followed by
                // "55000".
                int numCode = (int) ((Math.random() * 9.0 + 1.0) * 10000.0);
                chatBean.setSContent("我们已经是好友了，开始聊天吧！");
                chatBean.setSKey(new StringBuilder().append(System.currentTimeMillis()).append("").append(numCode)
                        .toString());
                // The sender is set to the new friend and the receiver to the logged-in user, so
                // the greeting is stored as an incoming message.
                chatBean.setLUserId(toUserId);
                chatBean.setLToUserId(new UserLoginInfoCACHE(context).getUserId());
                chatBean.setLAddTime(System.currentTimeMillis() * 1000L);
                chatBean.setIType(1);
                chatBean.setChatType(2);
                ChatDao.addChat(chatBean);
                this.abortBroadcast();
                // The in-memory list changes only when no row existed before. For an existing row,
                // only the DAO calls above apply.
                if (chatInfo == null) {
                    chatInfoEntities.add(0, newChatInfo);
                    chatPageAdapter.updates(chatInfoEntities);
                }
            }
            else if (iCmd == 120) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                FriendBean friendBean = FriendsDao.getFriends(json.getString("lUserId"));
                if (friendBean != null) {
                    friendBean.setIType(4);
                    FriendsDao.updateFriend2(friendBean);
                }
                this.abortBroadcast();
            }
            else if (iCmd == 121) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                FriendBean friendBean = FriendsDao.getFriends(json.getString("lUserId"));
                if (friendBean != null) {
                    if (friendBean.getIType() == 666) {
                        friendBean.setIType(333);
                    }
                    else {
                        friendBean.setIType(6);
                    }

                    FriendsDao.updateFriend2(friendBean);
                }

                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(json.getString("lUserId"));
                if (chatInfo != null) {
                    if (chatInfo.getFType().intValue() == 666) {
                        chatInfo.setFType(333);
                    }
                    else {
                        chatInfo.setFType(6);
                    }

                    ChatInfosDao.updateChatinfo2(chatInfo);
                }

                this.abortBroadcast();
            }
            else if (iCmd == 130) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                String userId = json.getString("lUserId");
                int type = json.getInteger("iType");
                // Type 6 returns before anything is stored and without abortBroadcast, so the
                // broadcast carries on to lower-priority receivers.
                if (type == 6) {
                    return;
                }

                sharedPreferencesUtil.setDataByName2("chat", "chat");
                // Any exception from the static home activity reference, such as a null instance,
                // is swallowed so that the message is still processed.
                try {
                    TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
                }
                catch (Exception e) {
                }

                setZhuoMian();
                String content = json.getString("sContent");
                ChatBean chatBean = new ChatBean();
                chatBean.setSKey(json.getString("sKey"));
                chatBean.setLUserId(userId);
                chatBean.setSContent(content);
                chatBean.setLToUserId(json.getString("lToUserId"));
                chatBean.setLAddTime(json.getLong("lAddTime"));
                chatBean.setIType(type);
                chatBean.setChatType(2);
                chatBean.setMisRead(0);
                // Types 2, 3 and 5 replace the list summary with a bracketed placeholder. Every
                // other type shows the raw content. Type 3 also marks the message with IsRead 2
                // and derives the audio length from the content.
                String summary = content;
                if (type == 2) {
                    summary = "[图片]";
                }
                else if (type == 3) {
                    summary = "[语音]";
                    chatBean.setIsRead(2);
                    chatBean.setAudioTime(CommonUtilChat.getAudioTime(context, content));
                }
                else if (type == 5) {
                    summary = "[红包]";
                    chatBean.setRedPacketType(3);
                }

                // A failed insert is ignored, so the socket acknowledgement and the list update
                // still run.
                try {
                    ChatDao.addChat(chatBean);
                }
                catch (Exception e) {
                }

                TTDWebSocketClient.getInstance().set130(chatBean.getSKey());
                boolean isShoper;
                // Every type except 7 must carry bShoper, because its value is cast and unboxed.
                if (type == 7) {
                    isShoper = false;
                }
                else {
                    isShoper = (Boolean) json.get("bShoper");
                }

                // When bShoper is true, a stored friend of type 1 is upgraded to 666 and one of
                // type 6 to 333, and both changes are saved. Other types are kept, and an unknown
                // sender gets 333. When bShoper is false, the stored type is kept, or 555 is used
                // if there is no friend record.
                FriendBean friendBean = FriendsDao.getFriends(userId);
                int friendType;
                if (isShoper) {
                    if (friendBean != null) {
                        friendType = friendBean.getIType();
                        if (friendType == 1) {
                            friendType = 666;
                            friendBean.setIType(friendType);
                            FriendsDao.updateFriend2(friendBean);
                        }
                        else if (friendType == 6) {
                            friendType = 333;
                            friendBean.setIType(friendType);
                            FriendsDao.updateFriend2(friendBean);
                        }
                    }
                    else {
                        friendType = 333;
                    }
                }
                else if (friendBean != null) {
                    friendType = friendBean.getIType();
                }
                else {
                    friendType = 555;
                }

                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(userId);
                if (chatInfo != null) {
                    if (chatInfoEntities.size() > 0) {
                        // indexOf relies on ChatInfoEntity.equals, because the DAO returns a
                        // separate object from the one held in the list.
                        int pos = chatInfoEntities.indexOf(chatInfo);
                        if (pos >= 0) {
                            chatInfoEntities.remove(pos);
                        }
                    }

                    // A null unread count counts as 0. A row holding 2 therefore ends at 3.
                    int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                    notReadNum++;
                    chatInfo.setIType(type);
                    chatInfo.setFType(friendType);
                    chatInfo.setSContent(summary);
                    chatInfo.setSHeadImage(json.getString("sHeadImage"));
                    chatInfo.setSNickName(json.getString("sNickName"));
                    chatInfo.setLAddTime(json.getLong("lAddTime"));
                    chatInfo.setNotReadNum(notReadNum);
                    ChatInfosDao.updateChatinfo2(chatInfo);
                    chatInfoEntities.add(0, chatInfo);
                    CommonUtilChat.setNotification(getActivity(), chatInfo, summary);
                }
                else {
                    ChatInfoEntity newChatInfo = new ChatInfoEntity();
                    newChatInfo.setLToUserId(userId);
                    newChatInfo.setSNickName(json.getString("sNickName"));
                    newChatInfo.setSHeadImage(json.getString("sHeadImage"));
                    newChatInfo.setSContent(summary);
                    newChatInfo.setLAddTime(json.getLong("lAddTime"));
                    newChatInfo.setIType(type);
                    // For a new conversation, SMark starts as the sender's nickname and the unread
                    // count starts at 1.
                    newChatInfo.setSMark(json.getString("sNickName"));
                    newChatInfo.setFType(friendType);
                    newChatInfo.setNotReadNum(1);
                    try {
                        ChatInfosDao.addChatinfo(newChatInfo);
                    }
                    catch (Exception e) {
                    }

                    chatInfoEntities.add(0, newChatInfo);
                    CommonUtilChat.setNotification(getActivity(), newChatInfo, summary);
                }

                // Inserting at index 0 is only provisional, because the natural ordering of
                // ChatInfoEntity decides the final position.
                Collections.sort(chatInfoEntities);
                chatPageAdapter.updates(chatInfoEntities);
                this.abortBroadcast();
            }
            else if (iCmd == 143) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                String groupId = json.getString("lGroupId");
                sharedPreferencesUtil.setDataByName2("chat", "chat");
                try {
                    TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
                }
                catch (Exception e) {
                }

                setZhuoMian();
                GroupChatBean chatBean = new GroupChatBean();
                int type = json.getInteger("iType");
                String content = json.getString("sContent");
                chatBean.setSKey(json.getString("sKey"));
                chatBean.setLSendId(json.getString("lSendId"));
                chatBean.setSContent(content);
                chatBean.setLGroupId(groupId);
                chatBean.setLAddTime(json.getLong("lAddTime"));
                String nickName = json.getString("sNickName");
                chatBean.setSNickName(nickName);
                chatBean.setSHeadImage(json.getString("sHeadImage"));
                chatBean.setIType(type);
                chatBean.setChatType(2);
                chatBean.setMisRead(0);
                // The summary defaults to "nick : content", for example "A : hi". Types 3, 5 and 2
                // swap the content for a placeholder after the nickname. Type 8 shows the content
                // alone, without a nickname.
                String summary = new StringBuilder().append(nickName).append(" : ").append(content).toString();
                if (type == 3) {
                    summary = new StringBuilder().append(nickName).append(" : [语音]").toString();
                    chatBean.setIsRead(2);
                    chatBean.setAudioTime(CommonUtilChat.getAudioTime(context, content));
                }
                else if (type == 5) {
                    summary = new StringBuilder().append(nickName).append(" : [红包]").toString();
                    chatBean.setRedPacketType(3);
                }
                else if (type == 2) {
                    summary = new StringBuilder().append(nickName).append(" : [图片]").toString();
                }
                else if (type == 8) {
                    summary = content;
                }

                try {
                    GroupChatDao.addGroupChat(chatBean);
                }
                catch (Exception e) {
                }

                TTDWebSocketClient.getInstance().set143(chatBean.getSKey());
                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(groupId);
                // An existing group row keeps its name and head image. Only the unread count,
                // summary, type and time change.
                if (chatInfo != null) {
                    int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                    notReadNum++;
                    if (chatInfoEntities.size() > 0) {
                        int pos = chatInfoEntities.indexOf(chatInfo);
                        if (pos >= 0) {
                            chatInfoEntities.remove(pos);
                        }
                    }

                    chatInfo.setNotReadNum(notReadNum);
                    chatInfo.setSContent(summary);
                    chatInfo.setIType(type);
                    chatInfo.setLAddTime(json.getLong("lAddTime"));
                    ChatInfosDao.updateChatinfo2(chatInfo);
                    chatInfoEntities.add(0, chatInfo);
                    CommonUtilChat.setNotification(getActivity(), chatInfo, summary);
                }
                else {
                    GroupsBean groupsBean = GroupsDao.getGroups(groupId);
                    // A new row takes the group name from the local groups table and falls back to
                    // a fixed default when the group is not stored.
                    String groupName = groupsBean == null ? "多人聊天群组" : groupsBean.getSGroupName();
                    ChatInfoEntity newChatInfo = new ChatInfoEntity();
                    newChatInfo.setLToUserId(groupId);
                    newChatInfo.setSNickName(groupName);
                    newChatInfo.setSContent(summary);
                    newChatInfo.setLAddTime(json.getLong("lAddTime"));
                    newChatInfo.setIType(type);
                    newChatInfo.setFType(998);
                    newChatInfo.setNotReadNum(1);
                    try {
                        ChatInfosDao.addChatinfo(newChatInfo);
                    }
                    catch (Exception e) {
                    }

                    chatInfoEntities.add(0, newChatInfo);
                    CommonUtilChat.setNotification(getActivity(), newChatInfo, summary);
                }

                Collections.sort(chatInfoEntities);
                chatPageAdapter.updates(chatInfoEntities);
                this.abortBroadcast();
            }
            else if (iCmd == 144) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                String groupId = json.getString("lGroupId");
                String groupName = json.getString("sGroupName");
                String nickName = json.getString("sNickName");
                String modifyId = (String) json.get("lModifyId");
                String content = new StringBuilder().append(nickName).append("修改群名为：").append(groupName).toString();
                if (TextUtils.isEmpty(nickName.trim())) {
                    content = new StringBuilder().append(modifyId).append("修改群名为：").append(groupName).toString();
                }

                GroupsBean groupsBean = GroupsDao.getGroups(groupId);
                if (groupsBean != null) {
                    groupsBean.setSGroupName(groupName);
                    GroupsDao.updateGroups(groupsBean);
                }

                setdata(groupId, content, groupName);
                this.abortBroadcast();
            }
            else if (iCmd == 140) {
                JSONObject json = JSON.parseObject(intent.getExtras().getString("Entity"));
                String groupId = json.getString("lGroupId");
                String groupName = json.getString("sGroupName");
                String masterId = json.getString("lMasterId");
                String memberId = json.getString("lMemberId");
                String nickName = json.getString("sNickName");
                String inviteNick = json.getString("sInviteNick");
                String userId = intent.getExtras().getString("lUserId");
                String content;
                if (!memberId.equals(userId)) {
                    content = new StringBuilder().append(inviteNick).append(" 邀请 ").append(nickName).append("加入本群")
                            .toString();
                }
                else {
                    GroupsBean groupsBean = new GroupsBean();
                    groupsBean.setLMasterId(masterId);
                    groupsBean.setSGroupName(groupName);
                    groupsBean.setLGroupId(groupId);
                    groupsBean.setIType(1);
                    groupsBean.setLUpTime(System.currentTimeMillis() * 1000L);
                    GroupsDao.addGroups(groupsBean);
                    content = new StringBuilder().append(inviteNick).append(" 邀请你加入本群").toString();
                }

                setdata(groupId, content, groupName);
                this.abortBroadcast();
            }
            else if (iCmd == 141) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                String groupId = json.getString("lGroupId");
                String memberId = json.getString("lMemberId");
                String nickName = json.getString("sNickName");
                String content = new StringBuilder().append(nickName).append("已退出本群").toString();
                setdata(groupId, content, "");
                GroupMembersDao.deleteGroupMembersById(groupId, memberId);
                this.abortBroadcast();
            }
            else if (iCmd == 142) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                String groupId = json.getString("lGroupId");
                String memberId = json.getString("lMemberId");
                String nickName = json.getString("sNickName");
                String content = new StringBuilder().append(nickName).append("已被群主踢出本群").toString();
                GroupMembersDao.deleteGroupMembersById(groupId, memberId);
                if (memberId.equals(new UserLoginInfoCACHE(getContext()).getUserId())) {
                    GroupsDao.deleteGroupsById(groupId);
                    ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(groupId);
                    if (chatInfo != null) {
                        ChatInfosDao.deleteChatinfo(chatInfo);
                        if (chatInfoEntities.remove(chatInfo)) {
                            chatPageAdapter.updates(chatInfoEntities);
                        }
                    }

                    GroupChatDao.deleteGroupChatAllById(groupId);
                }
                else {
                    setdata(groupId, content, "");
                }

                this.abortBroadcast();
            }
            else if (iCmd == 160) {
                String entity = intent.getExtras().getString("Entity");
                JSONObject json = JSON.parseObject(entity);
                sharedPreferencesUtil.setDataByName2("notice", "notice");
                setZhuoMian();
                Intent contactsIntent = new Intent();
                contactsIntent.putExtra("type", "message");
                contactsIntent.setAction("TO_DOCHATCONTACTS707");
                context.sendBroadcast(contactsIntent);
                String noticeContent = json.getString("sContent");
                // sContent is itself a JSON string, and its sTitle becomes the row summary and the
                // notification text.
                JSONObject noticeJson = JSON.parseObject(noticeContent);
                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo("007");
                String title = noticeJson.getString("sTitle");
                if (chatInfo != null) {
                    int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                    notReadNum++;
                    chatInfo.setNotReadNum(notReadNum);
                    chatInfo.setSContent(title);
                    chatInfo.setLAddTime(json.getLong("lAddTime"));
                    ChatInfosDao.updateChatinfo(chatInfo);
                    if (chatInfoEntities.size() > 0) {
                        int pos = chatInfoEntities.indexOf(chatInfo);
                        if (pos >= 0) {
                            chatInfoEntities.remove(pos);
                        }
                    }

                    chatInfoEntities.add(0, chatInfo);
                    CommonUtilChat.setNotification(context, chatInfo, title);
                }
                else {
                    ChatInfoEntity newChatInfo = new ChatInfoEntity();
                    newChatInfo.setLToUserId("007");
                    newChatInfo.setSContent(title);
                    newChatInfo.setLAddTime(json.getLong("lAddTime"));
                    newChatInfo.setNotReadNum(1);
                    newChatInfo.setFType(777);
                    newChatInfo.setIType(1);
                    newChatInfo.setSNickName("示例公司");
                    ChatInfosDao.addChatinfo(newChatInfo);
                    chatInfoEntities.add(0, newChatInfo);
                    CommonUtilChat.setNotification(context, newChatInfo, title);
                }

                Collections.sort(chatInfoEntities);
                chatPageAdapter.updates(chatInfoEntities);
                this.abortBroadcast();
            }
            else if (iCmd == 170) {
                String entity = intent.getExtras().getString("Entity");
                PublicSingalInfoBean infoBean = JSON.parseObject(entity, PublicSingalInfoBean.class);
                sharedPreferencesUtil.setDataByName2("chat", "chat");
                try {
                    TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
                }
                catch (Exception e) {
                }

                setZhuoMian();
                PublicSignalChatBean chatBean = new PublicSignalChatBean();
                int type = infoBean.getiType();
                if (type == 9) {
                    chatBean.setChatType(3);
                }
                else {
                    chatBean.setChatType(2);
                }

                if (type == 3) {
                    chatBean.setIsRead(2);
                    chatBean.setAudioTime(CommonUtilChat.getAudioTime(getActivity(), infoBean.getsContent()));
                }
                else if (type == 5) {
                    chatBean.setRedPacketType(3);
                }

                chatBean.setMisRead(0);
                chatBean.setPId(infoBean.getId());
                chatBean.setSContent(infoBean.getsContent());
                chatBean.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                chatBean.setLUserId(infoBean.getlSendId());
                chatBean.setLToUserId(myId);
                chatBean.setIType(type);
                chatBean.setSKey(infoBean.getsKey());
                String summary = infoBean.getsContent();
                if (type == 2) {
                    summary = "[图片]";
                }
                else if (type == 3) {
                    summary = "[语音]";
                }
                else if (type == 5) {
                    summary = "[红包]";
                }

                String chatId;
                int friendType;
                String name;
                // When the account owner is the current user, the message belongs to a per-sender
                // row with id "id=sendId" (for example, "12=34") and FType 889. It also updates a
                // shared row "008" with FType 887, whose summary is "nickname：summary". Otherwise
                // the row id is the account id, with FType 888.
                if (infoBean.getlMasterId().equals(myId)) {
                    chatId = infoBean.getId() + "=" + infoBean.getlSendId();
                    friendType = 889;
                    name = infoBean.getsNickName();
                    String content = new StringBuilder().append(infoBean.getsNickName()).append("：").append(summary)
                            .toString();
                    ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo("008");
                    if (chatInfo != null) {
                        int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                        notReadNum++;
                        if (chatInfoEntities.size() > 0) {
                            int pos = chatInfoEntities.indexOf(chatInfo);
                            if (pos >= 0) {
                                chatInfoEntities.remove(pos);
                            }
                        }

                        chatInfo.setLToUserId("008");
                        chatInfo.setNotReadNum(notReadNum);
                        chatInfo.setSContent(content);
                        chatInfo.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                        chatInfo.setFType(887);
                        ChatInfosDao.updateChatinfo2(chatInfo);
                        chatInfoEntities.add(0, chatInfo);
                        CommonUtilChat.setNotification(context, chatInfo, content);
                    }
                    else {
                        ChatInfoEntity newChatInfo = new ChatInfoEntity();
                        newChatInfo.setLToUserId("008");
                        newChatInfo.setSNickName("来自公众号信息");
                        newChatInfo.setSContent(content);
                        newChatInfo.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                        newChatInfo.setIType(1);
                        newChatInfo.setFType(887);
                        newChatInfo.setNotReadNum(1);
                        ChatInfosDao.addChatinfo(newChatInfo);
                        chatInfoEntities.add(0, newChatInfo);
                        CommonUtilChat.setNotification(context, newChatInfo, content);
                    }
                }
                else {
                    chatId = infoBean.getId();
                    friendType = 888;
                    name = infoBean.getsPublicName();
                }

                chatBean.setSType(friendType);
                PublicSignalChatDao.addChat(chatBean);
                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(chatId);
                // An existing row is changed only for FType 888. For an existing 889 row, the
                // incremented count is discarded and nothing is saved.
                if (chatInfo != null) {
                    int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                    notReadNum++;
                    if (friendType == 888) {
                        if (chatInfoEntities.size() > 0) {
                            int pos = chatInfoEntities.indexOf(chatInfo);
                            if (pos >= 0) {
                                chatInfoEntities.remove(pos);
                            }
                        }

                        chatInfo.setNotReadNum(notReadNum);
                        chatInfo.setSContent(summary);
                        chatInfo.setSNickName(name);
                        chatInfo.setSHeadImage(infoBean.getsHeadImage());
                        chatInfo.setSMark(infoBean.getsPublicName() + "=" + infoBean.getId());
                        chatInfo.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                        chatInfo.setIType(type);
                        ChatInfosDao.updateChatinfo2(chatInfo);
                        chatInfoEntities.add(0, chatInfo);
                        CommonUtilChat.setNotification(context, chatInfo, summary);
                    }
                }
                else {
                    ChatInfoEntity newChatInfo = new ChatInfoEntity();
                    newChatInfo.setLToUserId(chatId);
                    newChatInfo.setSNickName(name);
                    newChatInfo.setSHeadImage(infoBean.getsHeadImage());
                    newChatInfo.setSContent(summary);
                    newChatInfo.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                    newChatInfo.setIType(type);
                    // SMark stores "publicName=id", which the click handler passes on as the name
                    // for FType 888 rows.
                    newChatInfo.setSMark(infoBean.getsPublicName() + "=" + infoBean.getId());
                    newChatInfo.setFType(friendType);
                    newChatInfo.setNotReadNum(1);
                    ChatInfosDao.addChatinfo(newChatInfo);
                    // A new 889 row is stored but is not inserted into the in-memory list here,
                    // and it raises no notification.
                    if (friendType == 888) {
                        chatInfoEntities.add(0, newChatInfo);
                        CommonUtilChat.setNotification(context, newChatInfo, summary);
                    }
                }

                Collections.sort(chatInfoEntities);
                chatPageAdapter.updates(chatInfoEntities);
                // The socket client is given the message key only after the chat and its
                // conversation row have been stored.
                TTDWebSocketClient.getInstance().set170(infoBean.getsKey());
                this.abortBroadcast();
            }
        }
    };

    /**
     * Everything runs only on the first call. Later calls return the cached root view with its
     * adapter and listeners already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_chat_page, container, false);
            sharedPreferencesUtil = new TTDSharedPreferencesUtil(getActivity());
            myId = new UserLoginInfoCACHE(getActivity()).getUserId();
            recyclerView = (RecyclerView) layoutId.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            chatPageAdapter = new ChatPageAdapter(getActivity());
            recyclerView.setAdapter(chatPageAdapter);
            chatPageAdapter.setClickListener(new ChatPageAdapter.OnItemClickListener() {
                @Override
                public void onClick(ChatInfoEntity cf, int position, String type) {
                    onItemClick(cf, position, type);
                }
            });
            layoutId.findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    // The whole current list goes to the search screen with type 2. The cast holds
                    // because the field is always an ArrayList.
                    bundle.putSerializable("chatInfoEntity", (Serializable) chatInfoEntities);
                    readyGo(ChatSearchActivity.class, bundle);
                }
            });
        }
        return layoutId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded before the receiver is registered, so pushes that arrive after
        // registration edit fresh data.
        getdata();
        IntentFilter filter = new IntentFilter("CHAT_NOTIFICATION_ACTION");
        // Priority 9999 places this receiver early in the ordered broadcast, so its abortBroadcast
        // calls can hold the command back from other receivers. Senders need
        // TTDBroadcastAction.PERMISSION.
        filter.setPriority(9999);
        getActivity().registerReceiver(todoRecevier, filter, TTDBroadcastAction.PERMISSION, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This matches the registration in onResume. While paused, pushes go to other receivers.
        getActivity().unregisterReceiver(todoRecevier);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden does not get onResume, so the list is reloaded
        // here.
        if (!hidden) {
            getdata();
        }
    }

    public void getdata() {
        // The DAO result is copied into a new ArrayList before sorting, so later in-place edits
        // never touch the list the DAO returned.
        chatInfoEntities = new ArrayList<>(ChatInfosDao.getAllChatinfos());
        Collections.sort(chatInfoEntities);
        chatPageAdapter.updates(chatInfoEntities);
    }

    /**
     * The type string decides the action: "item" opens the conversation, "top" and "notop" pin or
     * unpin it, and "hide" deletes the row. Any other value does nothing.
     */
    final void onItemClick(ChatInfoEntity cf, int position, String type) {
        if (type.equals("item")) {
            String cid = cf.getLToUserId();
            // The stored unread count is cleared before navigating, so the row shows as read once
            // the list is reloaded.
            ChatInfosDao.updateNotReadNum(cid);
            Bundle bundle = new Bundle();
            // FType is unboxed here, so it must not be null. Rows with FType 998, 777, 888 and 887
            // open their own screens, and every other value opens a one-to-one chat.
            int ftype = cf.getFType();
            if (ftype == 998) {
                bundle.putString("groupID", cid);
                readyGo(GroupChatActivity.class, bundle);
            } else if (ftype == 777) {
                readyGo(MessageNotificationActivity.class);
            } else if (ftype == 888) {
                bundle.putInt("ftype", ftype);
                bundle.putString("Id", cid);
                bundle.putString("sName", cf.getSMark());
                bundle.putString("sHead", cf.getSHeadImage());
                readyGo(PublicSignalChatActivity.class, bundle);
            } else if (ftype == 887) {
                readyGo(PublicSignalChatsActivity.class);
            } else {
                bundle.putString("lUserId", cid);
                // The conversation id "29" is sent to the payment voucher screen instead of a
                // chat.
                readyGo("29".equals(cid) ? PaymentVoucherActivity.class : ChatActivity.class, bundle);
            }
        } else if (type.equals("top") || type.equals("notop")) {
            // Pinning stores IsTop 1 and the current millis times 1000 as TopTime. Unpinning
            // resets both to 0. The same flag goes into preferences under the id plus "top", for
            // example "42top".
            cf.setIsTop(type.equals("top") ? 1 : 0);
            cf.setTopTime(type.equals("top") ? System.currentTimeMillis() * 1000 : 0L);
            ChatInfosDao.updateChatinfo(cf);
            sharedPreferencesUtil.setDtaByBoolean(cf.getLToUserId() + "top", type.equals("top"));
            Collections.sort(chatInfoEntities);
            chatPageAdapter.updates(chatInfoEntities);
        } else if (type.equals("hide")) {
            // Deleting removes the row from storage and from the list. Its chat messages are left
            // alone.
            ChatInfosDao.deleteChatinfo(cf);
            chatInfoEntities.remove(cf);
            chatPageAdapter.updates(chatInfoEntities);
        }
    }

    /** One more unread message: raises the desktop badge. */
    final void setZhuoMian() {
        // The running count lives in preferences, so it keeps rising across pushes until something
        // else resets it. For example, a stored 3 becomes 4. The new total goes both to
        // ShortcutBadger and to BadgeIntentService.
        int num = sharedPreferencesUtil.getZhuoMianNums() + 1;
        sharedPreferencesUtil.setZhuoMianNums(num);
        ShortcutBadger.applyCount(getActivity(), num);
        getActivity().startService(new Intent(getActivity(), BadgeIntentService.class).putExtra("badgeCount", num));
    }

    /** A system line in a group (joined, left, renamed), shown as the group's last message. */
    final void setdata(String lGroupId, String scontent, String sGroupName) {
        // An existing row is taken out of the list (matched by equals) and overwritten with FType
        // 998, IType 92, the given text and the current time.
        ChatInfoEntity cf = ChatInfosDao.getChatinfo(lGroupId);
        if (cf != null) {
            chatInfoEntities.remove(cf);
            cf.setFType(998);
            cf.setLAddTime(System.currentTimeMillis() * 1000);
            cf.setIType(92);
            cf.setSContent(scontent);
            ChatInfosDao.updateChatinfo2(cf);
        } else {
            // sGroupName is used only when a new row is created. An empty name is looked up in the
            // groups table, with a fixed default when the group is missing.
            if (TextUtils.isEmpty(sGroupName)) {
                GroupsBean gb = GroupsDao.getGroups(lGroupId);
                sGroupName = gb != null ? gb.getSGroupName() : "多人聊天群组";
            }
            cf = new ChatInfoEntity();
            cf.setLToUserId(lGroupId);
            cf.setSNickName(sGroupName);
            cf.setFType(998);
            cf.setLAddTime(System.currentTimeMillis() * 1000);
            cf.setIType(92);
            cf.setSContent(scontent);
            ChatInfosDao.addChatinfo(cf);
        }
        // The same text is also stored as a group message with IType 92, ChatType 1 and SendType
        // 1, so it appears inside the group chat. Its key is built like the friend greeting key:
        // the millis followed by a number from 10000 to 99999.
        GroupChatBean chatbean = new GroupChatBean();
        chatbean.setLGroupId(lGroupId);
        chatbean.setIType(92);
        chatbean.setChatType(1);
        chatbean.setSendType(1);
        chatbean.setLAddTime(System.currentTimeMillis() * 1000);
        chatbean.setSKey(System.currentTimeMillis() + "" + (int) ((Math.random() * 9 + 1) * 10000));
        chatbean.setSContent(scontent);
        GroupChatDao.addGroupChat(chatbean);
        // The row is re-added in both cases and its place is set by the sort.
        chatInfoEntities.add(0, cf);
        Collections.sort(chatInfoEntities);
        chatPageAdapter.updates(chatInfoEntities);
    }
}

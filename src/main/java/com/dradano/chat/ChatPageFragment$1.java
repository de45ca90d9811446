/*
 * Applies incoming chat broadcasts to ChatPageFragment: onReceive reads the integer extra iCmd,
 * parses the JSON string in the Entity extra, and runs one branch per command (friend changes,
 * private, group, notice and public-account messages, group renames and membership). Each branch
 * writes to the local DAOs first, then edits the list returned by ChatPageFragment.access$200,
 * re-sorts it where messages arrive, and hands it to access$300(...).updates so the shown list
 * follows the stored rows. The private, group and public-account message branches also raise a
 * notification and pass the message's sKey to the TTDWebSocketClient singleton. Every branch
 * except the early return for private type 6 ends with abortBroadcast, so lower-priority receivers
 * of the ordered broadcast never see the intent.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.cache.UserLoginInfoCACHE;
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
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.receiver.TTDWebSocketClient;

import java.util.Collections;

public class ChatPageFragment$1 extends BroadcastReceiver {
    /**
     * Fragment whose list, helpers and context all branches read and update; set once in the
     * constructor.
     */
    public final ChatPageFragment this$0;

    public ChatPageFragment$1(ChatPageFragment this$0) {
        super();
        InstantFixClassMap.get(5146, 42701);
        this.this$0 = this$0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When InstantFixClassMap returns a change object for this method, the whole call is
        // handed to it and none of the branches below run.
        IncrementalChange change = InstantFixClassMap.get(5146, 42702);
        if (change != null) {
            change.access$dispatch(42702, this, context, intent);
            return;
        }
        // A missing iCmd extra reads as 0, which matches no branch, so the intent is neither
        // handled nor aborted.
        int iCmd = intent.getIntExtra("iCmd", 0);
        if (iCmd == 111) {
            // A new friend was added
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            String headImage = json.getString("sHeadImage");
            String toUserId = json.getString("lToUserId");
            String nickName = json.getString("sNickName");
            // The existing conversation row is read before anything is written: it decides the
            // friend type and, further down, whether the shown list gets a new entry.
            ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(toUserId);
            int friendType;
            if (chatInfo != null) {
                friendType = chatInfo.getFType();
                // A stored FType of 333 or 666 gives 666; any other stored value, or no row at
                // all, gives 1. For example, a stored 6 becomes 1 and a stored 333 becomes 666.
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
            newChatInfo.setSContent("我们已经是好友了，开始聊天吧！");
            // Scales the millisecond clock by 1000, so 1500 ms is stored as 1500000; the message
            // branches below instead store lAddTime from the payload unchanged.
            newChatInfo.setLAddTime(System.currentTimeMillis() * 1000L);
            newChatInfo.setIType(1);
            newChatInfo.setFType(friendType);
            ChatInfosDao.addChatinfo(newChatInfo);
            ChatBean chatBean = new ChatBean();
            // Math.random() lies in [0, 1), so the factor lies in [1, 10) and numCode in 10000 to
            // 99999, always five digits; a random value of 0.5 gives 5.5 * 10000 = 55000.
            int numCode = (int) ((Math.random() * 9.0 + 1.0) * 10000.0);
            chatBean.setSContent("我们已经是好友了，开始聊天吧！");
            // The key is the millisecond clock followed by the five digits, e.g. 1234567890123 and
            // 55000 give "123456789012355000", which keeps two greetings in the same millisecond
            // apart in most cases.
            chatBean.setSKey(new StringBuilder().append(System.currentTimeMillis()).append("").append(numCode)
                    .toString());
            // The greeting is stored as sent by the new friend to the logged-in user, so it
            // appears on the friend's side of the conversation.
            chatBean.setLUserId(toUserId);
            chatBean.setLToUserId(new UserLoginInfoCACHE(context).getUserId());
            chatBean.setLAddTime(System.currentTimeMillis() * 1000L);
            chatBean.setIType(1);
            chatBean.setChatType(2);
            ChatDao.addChat(chatBean);
            // Aborting here, before the list update, only stops other receivers; the list work
            // below still runs.
            this.abortBroadcast();
            // Only a conversation that did not exist before is inserted at the top of the shown
            // list; an existing row keeps its place.
            if (chatInfo == null) {
                ChatPageFragment.access$200(this$0).add(0, newChatInfo);
                ChatPageFragment.access$300(this$0).updates(ChatPageFragment.access$200(this$0));
            }
        }
        else if (iCmd == 120) {
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            // Nothing is changed when lUserId is not a stored friend, but the broadcast is still
            // aborted.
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
                // Friend type 666 becomes 333 and every other type becomes 6; this mirrors the
                // private-message branch, which turns 1 into 666 and 6 into 333.
                if (friendBean.getIType() == 666) {
                    friendBean.setIType(333);
                }
                else {
                    friendBean.setIType(6);
                }

                FriendsDao.updateFriend2(friendBean);
            }

            // The same mapping is applied to the conversation row on its own, since either the
            // friend or the conversation row may exist without the other.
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
            // Private chat message
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            String userId = json.getString("lUserId");
            int type = json.getInteger("iType");
            // Type 6 returns before any write and without abortBroadcast, so the intent goes on to
            // the other receivers of the broadcast.
            if (type == 6) {
                return;
            }

            ChatPageFragment.access$000(this$0).setDataByName2("chat", "chat");
            try {
                // Any exception from the static main-activity instance, including when it is null,
                // is ignored so the message is still stored.
                TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
            }
            catch (Exception e) {
            }

            ChatPageFragment.access$100(this$0);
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
            // The summary is the text shown in the conversation row and notification: plain
            // content for most types, a fixed bracketed label for image (2), voice (3) and
            // red-packet (5) messages.
            String summary = content;
            if (type == 2) {
                summary = "[图片]";
            }
            else if (type == 3) {
                summary = "[语音]";
                chatBean.setIsRead(2);
                // The saved voice file name carries the audio length after "len"
                String savedName = CommonUtilChat.getname(context, content);
                // For a saved name "abclen12.amr" the part before the first dot is "abclen12", and
                // the text after "len" gives an audio time of 12; the name must carry "len"
                // followed by digits before its first dot.
                String baseName = savedName.split("\\.")[0];
                chatBean.setAudioTime(Long.valueOf(baseName.split("len")[1]));
            }
            else if (type == 5) {
                summary = "[红包]";
                chatBean.setRedPacketType(3);
            }

            // A failed insert is ignored, so the sKey report and the list update below still run
            // for the message.
            try {
                ChatDao.addChat(chatBean);
            }
            catch (Exception e) {
            }

            TTDWebSocketClient.getInstance().set130(chatBean.getSKey());
            boolean isShoper;
            // bShoper is read from the payload for every type except 7, which is always treated as
            // not from a shopper.
            if (type == 7) {
                isShoper = false;
            }
            else {
                isShoper = (Boolean) json.get("bShoper");
            }

            FriendBean friendBean = FriendsDao.getFriends(userId);
            int friendType;
            // For a shopper sender a stored friend type 1 becomes 666 and 6 becomes 333 (both
            // saved), other stored types are kept, and an unknown sender gets 333; a non-shopper
            // keeps the stored type or gets 555 when unknown.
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
                // The old entry is removed before the row is re-added at index 0, so the
                // conversation appears once; indexOf returns -1 when no equal entry is in the
                // list, and then nothing is removed.
                if (ChatPageFragment.access$200(this$0).size() > 0) {
                    int pos = ChatPageFragment.access$200(this$0).indexOf(chatInfo);
                    if (pos >= 0) {
                        ChatPageFragment.access$200(this$0).remove(pos);
                    }
                }

                // A null unread count counts as 0, so a row with 4 unread messages is saved with 5
                // and a row with null with 1.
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
                ChatPageFragment.access$200(this$0).add(0, chatInfo);
                CommonUtilChat.setNotification(this$0.getActivity(), chatInfo, summary);
            }
            else {
                // A first message creates the row with one unread message, using the sender's
                // nickname both as the name and as the SMark.
                ChatInfoEntity newChatInfo = new ChatInfoEntity();
                newChatInfo.setLToUserId(userId);
                newChatInfo.setSNickName(json.getString("sNickName"));
                newChatInfo.setSHeadImage(json.getString("sHeadImage"));
                newChatInfo.setSContent(summary);
                newChatInfo.setLAddTime(json.getLong("lAddTime"));
                newChatInfo.setIType(type);
                newChatInfo.setSMark(json.getString("sNickName"));
                newChatInfo.setFType(friendType);
                newChatInfo.setNotReadNum(1);
                try {
                    ChatInfosDao.addChatinfo(newChatInfo);
                }
                catch (Exception e) {
                }

                ChatPageFragment.access$200(this$0).add(0, newChatInfo);
                CommonUtilChat.setNotification(this$0.getActivity(), newChatInfo, summary);
            }

            // The list is sorted by the entries' natural order after the insert, so index 0 is
            // only where the row lands before sorting.
            Collections.sort(ChatPageFragment.access$200(this$0));
            ChatPageFragment.access$300(this$0).updates(ChatPageFragment.access$200(this$0));
            this.abortBroadcast();
        }
        else if (iCmd == 143) {
            // Group chat message
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            String groupId = json.getString("lGroupId");
            // The group branch repeats the private-message steps, but stores into the group chat
            // table and keys the conversation row by lGroupId rather than by a user id.
            ChatPageFragment.access$000(this$0).setDataByName2("chat", "chat");
            try {
                TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
            }
            catch (Exception e) {
            }

            ChatPageFragment.access$100(this$0);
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
            // The summary prefixes the sender, e.g. nickname "Ann" and content "hi" give "Ann :
            // hi"; voice, red-packet and image messages use a label after the prefix, and type 8
            // shows the bare content.
            String summary = new StringBuilder().append(nickName).append(" : ").append(content).toString();
            if (type == 3) {
                summary = new StringBuilder().append(nickName).append(" : [语音]").toString();
                chatBean.setIsRead(2);
                // Same rule as private voice messages: the audio time is the number after "len" in
                // the saved file name, before its first dot.
                String savedName = CommonUtilChat.getname(context, content);
                String baseName = savedName.split("\\.")[0];
                chatBean.setAudioTime(Long.valueOf(baseName.split("len")[1]));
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
            // Group conversations live in the same conversation table as private ones, looked up
            // by the group id.
            ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(groupId);
            if (chatInfo != null) {
                int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                notReadNum++;
                if (ChatPageFragment.access$200(this$0).size() > 0) {
                    int pos = ChatPageFragment.access$200(this$0).indexOf(chatInfo);
                    if (pos >= 0) {
                        ChatPageFragment.access$200(this$0).remove(pos);
                    }
                }

                // Only the count, summary, type and time are updated, so an existing group row
                // keeps its name, head image and FType.
                chatInfo.setNotReadNum(notReadNum);
                chatInfo.setSContent(summary);
                chatInfo.setIType(type);
                chatInfo.setLAddTime(json.getLong("lAddTime"));
                ChatInfosDao.updateChatinfo2(chatInfo);
                ChatPageFragment.access$200(this$0).add(0, chatInfo);
                CommonUtilChat.setNotification(this$0.getActivity(), chatInfo, summary);
            }
            else {
                GroupsBean groupsBean = GroupsDao.getGroups(groupId);
                // A group not yet stored locally is named with the fixed fallback text meaning
                // "multi-person chat group".
                String groupName = groupsBean == null ? "多人聊天群组" : groupsBean.getSGroupName();
                ChatInfoEntity newChatInfo = new ChatInfoEntity();
                newChatInfo.setLToUserId(groupId);
                newChatInfo.setSNickName(groupName);
                newChatInfo.setSContent(summary);
                newChatInfo.setLAddTime(json.getLong("lAddTime"));
                newChatInfo.setIType(type);
                // Every newly created group conversation row gets FType 998.
                newChatInfo.setFType(998);
                newChatInfo.setNotReadNum(1);
                try {
                    ChatInfosDao.addChatinfo(newChatInfo);
                }
                catch (Exception e) {
                }

                ChatPageFragment.access$200(this$0).add(0, newChatInfo);
                CommonUtilChat.setNotification(this$0.getActivity(), newChatInfo, summary);
            }

            Collections.sort(ChatPageFragment.access$200(this$0));
            ChatPageFragment.access$300(this$0).updates(ChatPageFragment.access$200(this$0));
            this.abortBroadcast();
        }
        else if (iCmd == 144) {
            // Group renamed
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            String groupId = json.getString("lGroupId");
            String groupName = json.getString("sGroupName");
            String nickName = json.getString("sNickName");
            String modifyId = (String) json.get("lModifyId");
            String content = new StringBuilder().append(nickName).append("修改群名为：").append(groupName).toString();
            // When the sender's nickname is blank after trimming, lModifyId is shown instead, e.g.
            // modifier "u42" renaming to "Team" gives "u42" followed by the "changed the group
            // name to:" text and "Team".
            if (TextUtils.isEmpty(nickName.trim())) {
                content = new StringBuilder().append(modifyId).append("修改群名为：").append(groupName).toString();
            }

            // The stored group is renamed only when it exists locally; the notice below is posted
            // either way.
            GroupsBean groupsBean = GroupsDao.getGroups(groupId);
            if (groupsBean != null) {
                groupsBean.setSGroupName(groupName);
                GroupsDao.updateGroups(groupsBean);
            }

            // Takes the group id, the notice text and the new group name; the member-left and
            // member-removed branches pass an empty name instead.
            ChatPageFragment.access$400(this$0, groupId, content, groupName);
            this.abortBroadcast();
        }
        else if (iCmd == 140) {
            // Member invited into a group
            JSONObject json = JSON.parseObject(intent.getExtras().getString("Entity"));
            String groupId = json.getString("lGroupId");
            String groupName = json.getString("sGroupName");
            String masterId = json.getString("lMasterId");
            String memberId = json.getString("lMemberId");
            String nickName = json.getString("sNickName");
            String inviteNick = json.getString("sInviteNick");
            // The member id is compared with the lUserId extra of the intent itself, not with a
            // field of the JSON payload.
            String userId = intent.getExtras().getString("lUserId");
            String content;
            // When another member joined, only a notice naming inviter and invitee is posted; when
            // the current user is the invitee, a group row with iType 1 is stored first and the
            // notice says "invited you to join this group".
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
                // Uses the same millisecond-times-1000 scaling as the new-friend branch.
                groupsBean.setLUpTime(System.currentTimeMillis() * 1000L);
                GroupsDao.addGroups(groupsBean);
                content = new StringBuilder().append(inviteNick).append(" 邀请你加入本群").toString();
            }

            ChatPageFragment.access$400(this$0, groupId, content, groupName);
            this.abortBroadcast();
        }
        else if (iCmd == 141) {
            // Member left a group
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            String groupId = json.getString("lGroupId");
            String memberId = json.getString("lMemberId");
            String nickName = json.getString("sNickName");
            // The leave notice is posted before the member row is deleted, while the removal
            // branch below deletes the member first.
            String content = new StringBuilder().append(nickName).append("已退出本群").toString();
            ChatPageFragment.access$400(this$0, groupId, content, "");
            GroupMembersDao.deleteGroupMembersById(groupId, memberId);
            this.abortBroadcast();
        }
        else if (iCmd == 142) {
            // Member removed from a group by its owner
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            String groupId = json.getString("lGroupId");
            String memberId = json.getString("lMemberId");
            String nickName = json.getString("sNickName");
            String content = new StringBuilder().append(nickName).append("已被群主踢出本群").toString();
            // The member row is deleted in both cases, whether or not the removed member is the
            // current user.
            GroupMembersDao.deleteGroupMembersById(groupId, memberId);
            // When the current user is the one removed, the group, its conversation row and its
            // whole chat history are deleted and no notice is posted. The row is also removed from
            // the shown list.
            if (memberId.equals(new UserLoginInfoCACHE(this$0.getContext()).getUserId())) {
                GroupsDao.deleteGroupsById(groupId);
                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(groupId);
                if (chatInfo != null) {
                    ChatInfosDao.deleteChatinfo(chatInfo);
                    // The list is refreshed here only when the row was actually in it; if the user
                    // had no conversation row, only the group and its history are deleted.
                    int pos = ChatPageFragment.access$200(this$0).indexOf(chatInfo);
                    if (pos >= 0) {
                        ChatPageFragment.access$200(this$0).remove(pos);
                        ChatPageFragment.access$300(this$0).updates(ChatPageFragment.access$200(this$0));
                    }
                }

                // Runs even when no conversation row was found, so the group's whole message
                // history is always cleared for a removed current user.
                GroupChatDao.deleteGroupChatAllById(groupId);
            }
            else {
                // Any other removed member only produces a notice in the group conversation.
                ChatPageFragment.access$400(this$0, groupId, content, "");
            }

            this.abortBroadcast();
        }
        else if (iCmd == 160) {
            // System notice
            String entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(entity);
            ChatPageFragment.access$000(this$0).setDataByName2("notice", "notice");
            ChatPageFragment.access$100(this$0);
            // Tells receivers of the TO_DOCHATCONTACTS707 action, with extra type "message", that
            // a notice arrived, before the notice row itself is updated.
            Intent contactsIntent = new Intent();
            contactsIntent.putExtra("type", "message");
            contactsIntent.setAction("TO_DOCHATCONTACTS707");
            context.sendBroadcast(contactsIntent);
            String noticeContent = json.getString("sContent");
            // The sContent field is itself a JSON string; its sTitle becomes the summary and
            // notification text.
            JSONObject noticeJson = JSON.parseObject(noticeContent);
            // All system notices share a single conversation row keyed by the fixed id "007".
            ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo("007");
            String title = noticeJson.getString("sTitle");
            if (chatInfo != null) {
                int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                notReadNum++;
                chatInfo.setNotReadNum(notReadNum);
                chatInfo.setSContent(title);
                chatInfo.setLAddTime(json.getLong("lAddTime"));
                // This branch saves with updateChatinfo, while every other branch uses
                // updateChatinfo2.
                ChatInfosDao.updateChatinfo(chatInfo);
                if (ChatPageFragment.access$200(this$0).size() > 0) {
                    int pos = ChatPageFragment.access$200(this$0).indexOf(chatInfo);
                    if (pos >= 0) {
                        ChatPageFragment.access$200(this$0).remove(pos);
                    }
                }

                ChatPageFragment.access$200(this$0).add(0, chatInfo);
                // Notifications here use the receiver's context, whereas the private and group
                // branches pass the fragment's activity.
                CommonUtilChat.setNotification(context, chatInfo, title);
            }
            else {
                ChatInfoEntity newChatInfo = new ChatInfoEntity();
                newChatInfo.setLToUserId("007");
                newChatInfo.setSContent(title);
                newChatInfo.setLAddTime(json.getLong("lAddTime"));
                newChatInfo.setNotReadNum(1);
                // A new notice row gets FType 777, iType 1 and a fixed display name.
                newChatInfo.setFType(777);
                newChatInfo.setIType(1);
                newChatInfo.setSNickName("示例公司");
                ChatInfosDao.addChatinfo(newChatInfo);
                ChatPageFragment.access$200(this$0).add(0, newChatInfo);
                CommonUtilChat.setNotification(context, newChatInfo, title);
            }

            Collections.sort(ChatPageFragment.access$200(this$0));
            ChatPageFragment.access$300(this$0).updates(ChatPageFragment.access$200(this$0));
            this.abortBroadcast();
        }
        else if (iCmd == 170) {
            // Public account message
            String entity = intent.getExtras().getString("Entity");
            // Unlike the other branches, the payload is bound straight to PublicSingalInfoBean
            // instead of being read field by field.
            PublicSingalInfoBean infoBean = JSON.parseObject(entity, PublicSingalInfoBean.class);
            ChatPageFragment.access$000(this$0).setDataByName2("chat", "chat");
            try {
                TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
            }
            catch (Exception e) {
            }

            ChatPageFragment.access$100(this$0);
            PublicSignalChatBean chatBean = new PublicSignalChatBean();
            int type = infoBean.getiType();
            // Type 9 messages are stored with chat type 3, all others with 2.
            if (type == 9) {
                chatBean.setChatType(3);
            }
            else {
                chatBean.setChatType(2);
            }

            if (type == 3) {
                chatBean.setIsRead(2);
                // Same "len" rule as above, with the fragment's activity as the context for the
                // file-name lookup.
                String savedName = CommonUtilChat.getname(this$0.getActivity(), infoBean.getsContent());
                String baseName = savedName.split("\\.")[0];
                chatBean.setAudioTime(Long.valueOf(baseName.split("len")[1]));
            }
            else if (type == 5) {
                chatBean.setRedPacketType(3);
            }

            chatBean.setMisRead(0);
            chatBean.setPId(infoBean.getId());
            chatBean.setSContent(infoBean.getsContent());
            // lAddTime comes back from the bean as text and is parsed with Long.valueOf, so a
            // non-numeric value fails here before anything is saved.
            chatBean.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
            chatBean.setLUserId(infoBean.getlSendId());
            // The value from ChatPageFragment.access$500 is the recipient here and is compared
            // with lMasterId below.
            chatBean.setLToUserId(ChatPageFragment.access$500(this$0));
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
            // The sType and row depend on whether lMasterId equals that value: equal gives type
            // 889 and a per-sender key, otherwise type 888 and the bean id as key.
            if (infoBean.getlMasterId().equals(ChatPageFragment.access$500(this$0))) {
                // Messages to an account owned by the current user are gathered under "008"
                chatId = infoBean.getId() + "=" + infoBean.getlSendId();
                friendType = 889;
                name = infoBean.getsNickName();
                // The grouped row's summary prefixes the sender's nickname with a full-width
                // colon, e.g. "Ann：[图片]" for an image.
                String content = new StringBuilder().append(infoBean.getsNickName()).append("：").append(summary)
                        .toString();
                ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo("008");
                if (chatInfo != null) {
                    int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                    notReadNum++;
                    if (ChatPageFragment.access$200(this$0).size() > 0) {
                        int pos = ChatPageFragment.access$200(this$0).indexOf(chatInfo);
                        if (pos >= 0) {
                            ChatPageFragment.access$200(this$0).remove(pos);
                        }
                    }

                    // The "008" row always shows FType 887, whatever it held before.
                    chatInfo.setLToUserId("008");
                    chatInfo.setNotReadNum(notReadNum);
                    chatInfo.setSContent(content);
                    chatInfo.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                    chatInfo.setFType(887);
                    ChatInfosDao.updateChatinfo2(chatInfo);
                    ChatPageFragment.access$200(this$0).add(0, chatInfo);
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
                    ChatPageFragment.access$200(this$0).add(0, newChatInfo);
                    CommonUtilChat.setNotification(context, newChatInfo, content);
                }
            }
            else {
                chatId = infoBean.getId();
                friendType = 888;
                name = infoBean.getsPublicName();
            }

            // The message is saved with the chosen sType, 888 or 889, so it can be told apart by
            // branch.
            chatBean.setSType(friendType);
            PublicSignalChatDao.addChat(chatBean);
            // For type 889 this looks up the per-sender "id=sender" row, which is kept apart from
            // the "008" row shown in the list.
            ChatInfoEntity chatInfo = ChatInfosDao.getChatinfo(chatId);
            if (chatInfo != null) {
                int notReadNum = chatInfo.getNotReadNum() == null ? 0 : chatInfo.getNotReadNum();
                notReadNum++;
                // Only type 888 rows are updated and moved; an existing 889 row is left unchanged,
                // its message counted only through the "008" row.
                if (friendType == 888) {
                    if (ChatPageFragment.access$200(this$0).size() > 0) {
                        int pos = ChatPageFragment.access$200(this$0).indexOf(chatInfo);
                        if (pos >= 0) {
                            ChatPageFragment.access$200(this$0).remove(pos);
                        }
                    }

                    // The row's SMark joins the public name and the bean id with "=", e.g.
                    // "News=p1", and is rewritten on each message.
                    chatInfo.setNotReadNum(notReadNum);
                    chatInfo.setSContent(summary);
                    chatInfo.setSNickName(name);
                    chatInfo.setSHeadImage(infoBean.getsHeadImage());
                    chatInfo.setSMark(infoBean.getsPublicName() + "=" + infoBean.getId());
                    chatInfo.setLAddTime(Long.valueOf(infoBean.getlAddTime()));
                    chatInfo.setIType(type);
                    ChatInfosDao.updateChatinfo2(chatInfo);
                    ChatPageFragment.access$200(this$0).add(0, chatInfo);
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
                newChatInfo.setSMark(infoBean.getsPublicName() + "=" + infoBean.getId());
                newChatInfo.setFType(friendType);
                newChatInfo.setNotReadNum(1);
                ChatInfosDao.addChatinfo(newChatInfo);
                // A new 889 row is stored but neither shown in the list nor notified, since the
                // "008" row already covers it.
                if (friendType == 888) {
                    ChatPageFragment.access$200(this$0).add(0, newChatInfo);
                    CommonUtilChat.setNotification(context, newChatInfo, summary);
                }
            }

            Collections.sort(ChatPageFragment.access$200(this$0));
            ChatPageFragment.access$300(this$0).updates(ChatPageFragment.access$200(this$0));
            // Unlike the private and group branches, the sKey is reported only after the list has
            // been sorted and updated.
            TTDWebSocketClient.getInstance().set170(infoBean.getsKey());
            this.abortBroadcast();
        }
    }
}

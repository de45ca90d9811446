/*
 * Handles group-chat broadcasts by reading the integer iCmd extra and, for each of four commands,
 * parsing a JSON string from the "Entity" extra. For a message in the open group, it builds and
 * stores a GroupChatBean and passes its key to the socket client. It then appends the message, and
 * any image, to the activity's lists, refreshes the conversation summary row and notifies the
 * adapter. The rename, leave and kick branches update the local group tables and post a notice
 * through the activity's addmsgData. A kick aimed at the logged-in user wipes the group's local
 * data and closes the screen.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class GroupChatActivity$2 extends BroadcastReceiver {
    public final GroupChatActivity activity;

    public GroupChatActivity$2(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String name;
        GroupsBean fb;
        // A missing iCmd defaults to 0, which matches no branch, so such an intent is ignored.
        int iCmd = intent.getIntExtra("iCmd", 0);
        // 143: incoming group message
        if (iCmd == 143) {
            JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
            String lGroupId = jb.getString("lGroupId");
            // Only messages whose lGroupId equals the activity's fuserid are handled; others skip
            // abortBroadcast, so an ordered broadcast keeps reaching lower-priority receivers.
            if (lGroupId.equals(this.activity.fuserid)) {
                GroupChatBean groupChatBean = new GroupChatBean();
                int type = jb.getInteger("iType").intValue();
                String sNickName = jb.getString("sNickName");
                String scontent = jb.getString("sContent");
                groupChatBean.setSKey(jb.getString("sKey"));
                groupChatBean.setLSendId(jb.getString("lSendId"));
                groupChatBean.setSContent(scontent);
                groupChatBean.setLGroupId(lGroupId);
                groupChatBean.setLAddTime(jb.getLong("lAddTime").longValue());
                groupChatBean.setIType(type);
                groupChatBean.setSNickName(sNickName);
                groupChatBean.setSHeadImage(jb.getString("sHeadImage"));
                groupChatBean.setChatType(2);
                groupChatBean.setMisRead(1);
                // cscontent is the preview text for the conversation list: "nickname : content" by
                // default, a bracketed label for voice, red packet and image types, and the raw
                // content for type 8.
                String cscontent = sNickName + " : " + scontent;
                if (type == 3) {
                    cscontent = sNickName + " : [" + "语音" + "]";
                    groupChatBean.setIsRead(2);
                    // the audio length is encoded in the file name after "len"
                    name = CommonUtilChat.getname(context, scontent).split("\\.")[0];
                    groupChatBean.setAudioTime(Long.valueOf(name.split("len")[1]));
                } else if (type == 5) {
                    cscontent = sNickName + " : [" + "红包" + "]";
                    groupChatBean.setRedPacketType(3);
                } else if (type == 2) {
                    cscontent = sNickName + " : [" + "图片" + "]";
                } else if (type == 8) {
                    cscontent = scontent;
                }
                // A failed insert is only logged; the message is still acknowledged, listed and
                // shown.
                try {
                    GroupChatDao.addGroupChat(groupChatBean);
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
                // set143 receives the message key whether or not the insert above succeeded.
                TTDWebSocketClient.getInstance().set143(groupChatBean.getSKey());
                this.activity.msgs.add(groupChatBean);
                if (type == 2) {
                    HashMap<String, Object> hs = new HashMap();
                    hs.put("sContent", scontent);
                    hs.put("sLocalImg", "");
                    hs.put("sKey", jb.getString("sKey"));
                    this.activity.images.add(hs);
                    // imagePosition maps a message index to its image index; e.g. with 5 messages
                    // and 2 images before this one, it maps 5 to 2.
                    this.activity.imagePosition.put(this.activity.msgs.size() - 1, this.activity.images.size() - 1);
                }
                // An existing summary row keeps its name and takes only the new type, preview and
                // server time. Otherwise a row is created, titled with the stored group name or a
                // default title when the group is not stored locally.
                ChatInfoEntity ci = ChatInfosDao.getChatinfo(lGroupId);
                if (ci != null) {
                    ci.setIType(type);
                    ci.setSContent(cscontent);
                    ci.setLAddTime(jb.getLong("lAddTime").longValue());
                    ChatInfosDao.updateChatinfo2(ci);
                } else {
                    String namer;
                    fb = GroupsDao.getGroups(lGroupId);
                    if (fb == null) {
                        namer = "多人聊天群组";
                    } else {
                        namer = fb.getSGroupName();
                    }
                    ChatInfoEntity cf = new ChatInfoEntity();
                    cf.setLToUserId(lGroupId);
                    cf.setSNickName(namer);
                    cf.setSContent(cscontent);
                    // The new row's time is the local clock times 1000, not the message's
                    // lAddTime.
                    cf.setLAddTime(System.currentTimeMillis() * 1000);
                    cf.setIType(type);
                    cf.setFType(998);
                    try {
                        ChatInfosDao.addChatinfo2(cf);
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }
                // Runs after msgs has grown, so size minus one is the position of the appended
                // message.
                this.activity.adapter.notifyItemInserted(this.activity.msgs.size() - 1);
                this.activity.adapter.notifyItemChanged(this.activity.msgs.size() - 1);
                // Stops this ordered broadcast from reaching lower-priority receivers once the
                // open group has handled it.
                abortBroadcast();
            }
        } else if (iCmd == 144) {
            // 144: group renamed
            JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
            String lGroupId = jb.getString("lGroupId");
            String sGroupName = jb.getString("sGroupName");
            String sNickName = jb.getString("sNickName");
            String lModifyId = (String) jb.get("lModifyId");
            String scontent = sNickName + "修改群名为：" + sGroupName;
            // A blank nickname makes the notice name the modifier's id instead.
            if (sNickName.trim().toString().equals("")) {
                scontent = lModifyId + "修改群名为：" + sGroupName;
            }
            // The local group row is renamed only if it exists; the notice is posted either way,
            // with the new name passed along.
            fb = GroupsDao.getGroups(lGroupId);
            if (fb != null) {
                fb.setSGroupName(sGroupName);
                GroupsDao.updateGroups(fb);
            }
            this.activity.addmsgData(lGroupId, scontent, sGroupName);
            abortBroadcast();
        } else if (iCmd == 141) {
            // 141: member left the group
            JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
            String lGroupId = jb.getString("lGroupId");
            String lMemberId = jb.getString("lMemberId");
            String scontent = jb.getString("sNickName") + "已退出本群";
            // Runs for any lGroupId, not just the open group; the notice is posted before the
            // member row is deleted.
            this.activity.addmsgData(lGroupId, scontent, "");
            GroupMembersDao.deleteGroupMembersById(lGroupId, lMemberId);
            abortBroadcast();
        } else if (iCmd == 142) {
            // 142: member removed by the group owner
            JSONObject jb = JSON.parseObject(intent.getExtras().getString("Entity"));
            String lGroupId = jb.getString("lGroupId");
            String lMemberId = jb.getString("lMemberId");
            String scontent = jb.getString("sNickName") + "已被群主踢出本群";
            GroupMembersDao.deleteGroupMembersById(lGroupId, lMemberId);
            // Compares the removed member with the logged-in user id from the login cache. On a
            // match, the group, its summary row and all its messages are deleted locally and the
            // activity closes without posting a notice.
            if (lMemberId.equals(new UserLoginInfoCACHE(this.activity.getApplicationContext()).getUserId())) {
                GroupsDao.deleteGroupsById(lGroupId);
                ChatInfoEntity chatInfoEntity = ChatInfosDao.getChatinfo(lGroupId);
                if (chatInfoEntity != null) {
                    ChatInfosDao.deleteChatinfo(chatInfoEntity);
                }
                GroupChatDao.deleteGroupChatAllById(lGroupId);
                this.activity.finish();
            } else {
                // Another member was removed, so only the notice is posted, after that member's
                // row is gone.
                this.activity.addmsgData(lGroupId, scontent, "");
            }
            abortBroadcast();
        }
    }
}

/*
 * Handles socket commands that are broadcast while a chat with one contact is open, and acts only
 * on events about that contact. Command 130 stores an incoming message, appends it to the visible
 * list and updates or creates the conversation summary. Commands 121 and 120 rewrite the friend
 * type in memory and in the database. Command 132 marks a red-packet message with state 4. A
 * handled event calls abortBroadcast, which stops an ordered broadcast from reaching
 * lower-priority receivers.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class ChatMessageReceiver extends BroadcastReceiver {

    private final ChatActivity activity;

    public ChatMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int iCmd = intent.getIntExtra("iCmd", 0);
        if (iCmd == 130) {
            String sEntity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(sEntity);
            String userid = json.getString("lUserId");
            if (userid.equals(activity.lToUserId)) {
                ChatBean chatBean = new ChatBean();

                int type = json.getInteger("iType");
                // Type 6 messages are skipped entirely, and the broadcast is not aborted, so other
                // receivers still get them.
                if (type != 6) {
                    String scontent = json.getString("sContent");
                    chatBean.setSKey(json.getString("sKey"));
                    chatBean.setLUserId(userid);
                    chatBean.setSContent(scontent);
                    chatBean.setLToUserId(json.getString("lToUserId"));
                    chatBean.setLAddTime(json.getLong("lAddTime"));
                    chatBean.setIType(type);
                    chatBean.setChatType(2);
                    chatBean.setMisRead(1);

                    // cscontent is the short preview text for the conversation list, while
                    // scontent is kept as the full content in the message row.
                    String cscontent = scontent;
                    if (type == 3) {
                        cscontent = "[语音]";
                        chatBean.setIsRead(2);
                        // The duration comes from the saved file name, e.g. "x_len12.amr" gives
                        // "x_len12" and then "12". A name without "len" gives a length of 0.
                        chatBean.setAudioTime(CommonUtilChat.getAudioTime(context, scontent));
                    } else if (type == 5) {
                        cscontent = "[红包]";
                        chatBean.setRedPacketType(3);
                    } else if (type == 2) {
                        cscontent = "[图片]";
                    }

                    // A failed insert is only logged; the message is still shown and acknowledged.
                    try {
                        ChatDao.addChat(chatBean);

                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                    // The key goes to the socket client whether or not the database insert
                    // succeeded.
                    TTDWebSocketClient.getInstance().set130(chatBean.getSKey());
                    activity.chatMsgEntityList.add(chatBean);
                    if (type == 2) {
                        HashMap hs = new HashMap();
                        hs.put("sContent", scontent);
                        hs.put("sLocalImg", "");
                        hs.put("sKey", json.getString("sKey"));
                        activity.imgshowlist.add(hs);

                        // This maps a chat-list position to its image-viewer position; for
                        // example, with 10 messages and 3 images, position 9 maps to image 2.
                        activity.imagePosition.put(activity.chatMsgEntityList.size() - 1, activity.imgshowlist.size() - 1);
                    }
                    activity.chatAdapter.notifyItemInserted(activity.chatMsgEntityList.size() - 1);
                    activity.chatAdapter.notifyItemChanged(activity.chatMsgEntityList.size() - 1);

                    ChatInfoEntity ci = ChatInfosDao.getChatinfo(userid);
                    // If a summary row exists for this contact, only its type, preview and time
                    // change; otherwise a new row is built. The new row uses sNickName as both
                    // nickname and mark, and takes the activity's current ftype.
                    if (ci != null) {
                        ci.setIType(type);
                        ci.setSContent(cscontent);
                        ci.setLAddTime(json.getLong("lAddTime"));

                        ChatInfosDao.updateChatinfo2(ci);

                    } else {
                        ChatInfoEntity cf = new ChatInfoEntity();
                        cf.setLToUserId(userid);
                        cf.setSNickName(json.getString("sNickName"));
                        cf.setSHeadImage(json.getString("sHeadImage"));
                        cf.setSContent(cscontent);
                        cf.setLAddTime(json.getLong("lAddTime"));
                        cf.setIType(type);
                        cf.setSMark(json.getString("sNickName"));
                        cf.setFType(activity.ftype);
                        try {
                            ChatInfosDao.addChatinfo2(cf);
                        } catch (Exception e) {
                            CommonUtil.showLog("e", e.toString());
                        }
                    }
                    abortBroadcast();
                }
            }
        } else if (iCmd == 121) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(Entity);
            if (json.getString("lUserId").equals(activity.lToUserId)) {
                FriendBean friendBean = FriendsDao.getFriends(json.getString("lUserId"));
                if (friendBean != null) {
                    // Type 666 becomes 333 and any other type becomes 6, and the activity's ftype
                    // is kept in step with the stored row.
                    if (friendBean.getIType() == 666) {
                        activity.ftype = 333;
                        friendBean.setIType(333);
                    } else {
                        activity.ftype = 6;
                        friendBean.setIType(6);
                    }
                    // The broadcast is aborted even when no friend row exists for this contact.
                    FriendsDao.updateFriend2(friendBean);
                }
                abortBroadcast();
            }
        } else if (iCmd == 120) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(Entity);
            if (json.getString("lUserId").equals(activity.lToUserId)) {
                FriendBean friendBean = FriendsDao.getFriends(json.getString("lUserId"));
                if (friendBean != null) {
                    activity.ftype = 4;
                    friendBean.setIType(4);
                    FriendsDao.updateFriend2(friendBean);
                }
                abortBroadcast();
            }
        } else if (iCmd == 132) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject json = JSON.parseObject(Entity);
            String skey = json.getString("sKey");
            ChatBean cb = ChatDao.getChat(skey);
            if (cb != null) {
                // indexOf compares by equals, so the visible item is found only if the stored
                // ChatBean counts as equal to the in-memory one; the database row is updated
                // either way.
                int pos = activity.chatMsgEntityList.indexOf(cb);
                if (pos >= 0) {
                    activity.chatMsgEntityList.get(pos).setRedPacketType(4);
                    activity.chatAdapter.notifyItemChanged(pos);
                    activity.rV_chat.smoothScrollToPosition(activity.chatMsgEntityList.size() - 1);
                }
                cb.setRedPacketType(4);
                ChatDao.updateChat(skey, cb);
            }

            // This abort is outside the null check, so every 132 event stops here, whichever
            // conversation it belongs to.
            abortBroadcast();
        }
    }
}

/*
 * Handles chat push broadcasts while PaymentVoucherActivity is registered for them, taking only
 * command 130 messages sent by the activity's current peer. Each such message is stored,
 * acknowledged through the websocket client, appended to the activity's list and shown, and the
 * conversation summary is updated or created. The broadcast is then aborted, so lower-priority
 * receivers never see it.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.receiver.TTDWebSocketClient;

/**
 * 说明：支付凭证消息接收
 */

public class PaymentVoucherReceiver extends BroadcastReceiver {

    private final PaymentVoucherActivity activity;

    public PaymentVoucherReceiver(PaymentVoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int iCmd = intent.getIntExtra("iCmd", 0);
        // All other commands are ignored, and their broadcast continues to other receivers.
        if (iCmd == 130) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject jb = JSON.parseObject(Entity);
            String userid = jb.getString("lUserId");
            // Messages from any other sender are left for other receivers, because the abort below
            // is skipped.
            if (userid.equals(activity.lToUserId)) {
                ChatBean chatBean = new ChatBean();
                int type = jb.getInteger("iType");
                // Messages of type 6 are dropped here without being stored or acknowledged.
                if (type == 6) {
                    return;
                }
                String scontent = jb.getString("sContent");
                chatBean.setSKey(jb.getString("sKey"));
                chatBean.setLUserId(userid);
                chatBean.setSContent(scontent);
                chatBean.setLToUserId(jb.getString("lToUserId"));
                chatBean.setLAddTime(jb.getLong("lAddTime"));
                chatBean.setIType(type);
                chatBean.setChatType(2);

                // Stored as already read because the conversation is open.
                chatBean.setMisRead(1);
                ChatDao.addChat(chatBean);//写入消息
                TTDWebSocketClient.getInstance().set130(chatBean.getSKey());// 告诉服务器收到了消息

                // The new bean is appended at the end without re-sorting, then the adapter is told
                // about that last position.
                activity.chatMsgEntityList.add(chatBean);
                activity.paymentVoucherAdapter.notifyItemInserted(activity.chatMsgEntityList.size()-1);
                activity.paymentVoucherAdapter.notifyItemChanged(activity.chatMsgEntityList.size()-1);
                activity.recyclerView.smoothScrollToPosition(activity.chatMsgEntityList.size()-1);

                // An existing summary keeps its name and avatar and only takes the new content and
                // time; a missing one is built from the broadcast's own fields.
                ChatInfoEntity ci = ChatInfosDao.getChatinfo(userid);
                if (ci != null) {
                    ci.setSContent(scontent);
                    ci.setLAddTime(jb.getLong("lAddTime"));
                    ChatInfosDao.updateChatinfo2(ci);
                } else {
                    ChatInfoEntity cf = new ChatInfoEntity();
                    cf.setLToUserId(userid);
                    cf.setSNickName(jb.getString("sNickName"));// 这里是好友的昵称
                    cf.setSHeadImage(jb.getString("sHeadImage"));// 这里是好友的头像
                    cf.setSContent(scontent);
                    cf.setLAddTime(jb.getLong("lAddTime"));
                    cf.setIType(type);
                    cf.setSMark(jb.getString("sNickName"));
                    cf.setFType(1);// 显示到分类标示
                    ChatInfosDao.addChatinfo2(cf);// 添加好友到分类表
                }

                // Stops the ordered broadcast once the open conversation has handled it.
                abortBroadcast();
            }

        }
    }
}

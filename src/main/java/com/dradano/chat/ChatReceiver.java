package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dradano.chat.entity.PublicSingalInfoBean;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.PublicSignalChatDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.PublicSignalChatBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.receiver.TTDWebSocketClient;

import java.util.Collections;

public class ChatReceiver extends BroadcastReceiver {

    public final PublicSignalChatsActivity activity;

    public ChatReceiver(PublicSignalChatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int iCmd = intent.getIntExtra("iCmd", 0);
        if (iCmd == 170) {
            String Entity = intent.getExtras().getString("Entity");
            PublicSingalInfoBean cb = JSON.parseObject(Entity, PublicSingalInfoBean.class);
            activity.sharedPreferencesUtil.setDataByName2("chat", "chat");
            activity.setnums(1);
            try {
                TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
            } catch (Exception ignored) {

            }
            PublicSignalChatBean pb = new PublicSignalChatBean();
            pb.setChatType(2);
            int type = cb.getiType();
            if (type == 3) {
                pb.setIsRead(2);
                pb.setAudioTime(CommonUtilChat.getAudioTime(activity.getApplicationContext(), cb.getsContent()));
            } else if (type == 5) {
                pb.setRedPacketType(3);
            }

            pb.setMisRead(0);
            pb.setPId(cb.getId());
            pb.setSContent(cb.getsContent());
            pb.setLAddTime(Long.valueOf(cb.getlAddTime()));
            pb.setLUserId(cb.getlSendId());
            pb.setLToUserId(activity.myid);
            pb.setIType(type);
            pb.setSKey(cb.getsKey());

            String cscontent = cb.getsContent();
            String uid;
            int ftype;
            String name;
            if (type == 2) {
                cscontent = "[图片]";
            } else if (type == 3) {
                cscontent = "[语音]";
            } else if (type == 5) {
                cscontent = "[红包]";
            }
            //判断是不是发起者所收到的消息
            if (cb.getlMasterId().equals(activity.myid)) {
                uid = cb.getId()+"="+cb.getlSendId();
                ftype = 889;
                name = cb.getsNickName();
                String content = cb.getsNickName() + "：" + cscontent;
                ChatInfoEntity cf = new ChatInfoEntity();
                cf.setLToUserId("008");
                cf.setSNickName("来自公众号信息");
                cf.setSContent(content);
                cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
                cf.setIType(1);
                cf.setFType(887);
                cf.setNotReadNum(1);
                ChatInfosDao.addChatinfo(cf);
            } else {
                uid = cb.getId();
                ftype = 888;
                name = cb.getsPublicName();
            }
            pb.setSType(ftype);
            PublicSignalChatDao.addChat(pb);
            ChatInfoEntity ci = ChatInfosDao.getChatinfo(uid);
            if (ci != null) {
                int i = ci.getNotReadNum() == null ? 0 : ci.getNotReadNum();
                ci.setNotReadNum(i + 1);
                ci.setSContent(cscontent);
                ci.setSNickName(name);
                ci.setSHeadImage(cb.getsHeadImage());
                ci.setSMark(cb.getsPublicName()+"="+cb.getId());
                ci.setLAddTime(Long.valueOf(cb.getlAddTime()));
                ci.setIType(type);
                ChatInfosDao.updateChatinfo2(ci);
                if (ftype == 889) {
                    if (activity.chatInfoEntities.size() > 0) {
                        int pos = activity.chatInfoEntities.indexOf(ci);
                        if (pos >= 0) {
                            activity.chatInfoEntities.remove(pos);
                        }
                    }
                    activity.chatInfoEntities.add(0, ci);
                    CommonUtilChat.setNotification(context, ci, cscontent);
                }
            } else {
                ChatInfoEntity cf = new ChatInfoEntity();
                cf.setLToUserId(uid);
                cf.setSNickName(name);
                cf.setSHeadImage(cb.getsHeadImage());
                cf.setSContent(cscontent);
                cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
                cf.setIType(type);
                cf.setSMark(cb.getsPublicName()+"="+cb.getId());
                cf.setFType(ftype);
                cf.setNotReadNum(1);
                ChatInfosDao.addChatinfo2(cf);
                if (ftype == 889) {
                    activity.chatInfoEntities.add(0, cf);
                    CommonUtilChat.setNotification(context, cf, cscontent);
                }
            }
            Collections.sort(activity.chatInfoEntities);
            activity.chatPageAdapter.updates(activity.chatInfoEntities);

            TTDWebSocketClient.getInstance().set170(cb.getsKey());
            abortBroadcast();
        }
    }
}

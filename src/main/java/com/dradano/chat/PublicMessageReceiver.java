/*
 * Handles message broadcasts with command 170 for the chat screen that is open. It parses the JSON
 * entity, drops messages from other conversations, and builds and stores a chat bean. It then
 * appends that bean to the activity's list (and to the image lists for pictures) and updates or
 * creates the conversation summary. Last, it passes the key to the websocket client's set170 and
 * aborts the broadcast.
 */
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
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

/**
 * [新消息广播接收者]
 * 
 */
public class PublicMessageReceiver extends BroadcastReceiver {
	public final PublicSignalChatActivity activity;

	public PublicMessageReceiver(PublicSignalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other command, or none (the default is 0), is ignored.
		int iCmd = intent.getIntExtra("iCmd", 0);
		switch (iCmd) {
		case 170:
			String Entity = intent.getExtras().getString("Entity");
			final PublicSingalInfoBean cb=JSON.parseObject(Entity, PublicSingalInfoBean.class);
			CommonUtil.showLog("jb 170 ps", Entity+"=="+cb.getsContent());
			String id;
			//在当前聊天页
			if(activity.ftype==888){
				 id=cb.getId();
				if(!id.equals(activity.Id)){
					return;
				}
			}else{
				 id=cb.getlSendId();
				if(!id.equals(activity.masterId)){
					return;
				}
			}
			
			PublicSignalChatBean pb=new PublicSignalChatBean();
			int type=cb.getiType();//消息类型，2图片，3语音
			if(type==9){
				pb.setChatType(3);
			}else{
				pb.setChatType(2);
			}
			// Voice messages (3) get read state 2 and a duration measured from their content. Red
			// packets (5) start with packet type 3.
			if(type==3){
				pb.setIsRead(2);
				pb.setAudioTime(CommonUtilChat.getAudioTime(activity.getApplicationContext(), cb.getsContent()));
			}else if (type==5) {
				pb.setRedPacketType(3);
			}
			pb.setMisRead(0);
			pb.setPId(cb.getId());
			pb.setSContent(cb.getsContent());
			// The add time is a string parsed with Long.valueOf, so non-numeric text throws
			// NumberFormatException.
			pb.setLAddTime(Long.valueOf(cb.getlAddTime()));
			pb.setLUserId(cb.getlSendId());
			pb.setLToUserId(activity.myId);;
			pb.setIType(type);
			pb.setSKey(cb.getsKey());
			String cscontent=cb.getsContent();
			if(type==2){
				cscontent="[图片]";
			}else if (type==3) {
				cscontent="[语音]";
			} else if (type==5) {
				cscontent="[红包]";
			}
			String uid,name;
			int ftype;
			// When the master id is this user, the conversation key is "id=sendId" with type 889,
			// for example "p1=u2". An extra summary is also added under "008", prefixed with the
			// nickname. Otherwise the key is the id alone, with type 888 and the public name.
			if (cb.getlMasterId().equals(activity.myId)) {
				
				uid = cb.getId()+"="+cb.getlSendId();
				ftype=889;

				name=cb.getsNickName();
				
				final ChatInfoEntity cf = new ChatInfoEntity();

				cf.setLToUserId("008");
				cf.setSNickName("来自公众号信息");
				cf.setSContent(cb.getsNickName()+"："+cscontent);
				cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
				cf.setIType(1);
				cf.setFType(887);
				cf.setNotReadNum(1);

				ChatInfosDao.addChatinfo(cf);
				
				
			}else{
				uid=cb.getId();
				
				name=cb.getsPublicName();
				
				ftype=888;
			}
			pb.setSType(ftype);
			
			//插入到数据库
			PublicSignalChatDao.addChat(pb);
			//把接收到的消息插入到列表
			activity.chatMsgEntityList.add(pb);
			// For a picture, the image map records its chat row against its gallery index. For
			// example, chat row 4 holding the second image maps 4 to 1.
			if (type==2) {
				HashMap<String, Object> hs = new HashMap<String, Object>();
				hs.put("sContent", cb.getsContent());
				hs.put("sLocalImg", "");
				hs.put("sKey", pb.getSKey());
				activity.imgshowlist.add(hs);
				activity.imagePosition.put(activity.chatMsgEntityList.size()-1, activity.imgshowlist.size()-1);

			}
			activity.chatAdapter.notifyItemInserted(activity.chatMsgEntityList.size()-1);
			activity.chatAdapter.notifyItemChanged(activity.chatMsgEntityList.size()-1);
			// 设置已读状态和最新内容
			final ChatInfoEntity ci = ChatInfosDao.getChatinfo(uid);
			if (ci != null) {

				ci.setSContent(cscontent);
				ci.setSNickName(name);
				ci.setSHeadImage(cb.getsHeadImage());
	            ci.setSMark(cb.getsPublicName()+"="+cb.getId());
				ci.setLAddTime(Long.valueOf(cb.getlAddTime()));
				ci.setIType(type);
				ChatInfosDao.updateChatinfo2(ci);
			} else {
				final ChatInfoEntity cf = new ChatInfoEntity();
				
				cf.setLToUserId(uid);
				cf.setSNickName(name);
				cf.setSHeadImage(cb.getsHeadImage());
				cf.setSContent(cscontent);
				cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
				cf.setIType(type);
				cf.setSMark(cb.getsPublicName()+"="+cb.getId());
				cf.setFType(ftype);

				ChatInfosDao.addChatinfo2(cf);
			}			
			TTDWebSocketClient.getInstance().set170(cb.getsKey());
			// Only an ordered broadcast can be aborted, and aborting stops lower-priority
			// receivers from handling this message.
			abortBroadcast();
			break;
		}
	}
}

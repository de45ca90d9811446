/*
 * Builds outgoing share messages and sends each one to the server, for an existing conversation
 * entry (shareToC), a friend (shareToF) or a group (shareToG). Each public method fills a message
 * bean with a temporary key and a "sending" state, then passes it to a private send method. The
 * send method runs only when the network is available. On a server reply with iRet "0", it takes
 * the server's key and time, updates or creates the conversation-list entry, stores the message,
 * and may send one follow-up message.
 */
package com.dradano.chat.utils;

import android.content.Context;

import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class CommonUtilToShare {
	/**
	 * An entry whose FType is 998 goes the group route (GroupChatBean, group send), and its
	 * LToUserId is used as the group id. Any other FType goes the one-to-one route. addGchatinfo
	 * stamps 998 on the group entries it writes, so those entries come back here as groups.
	 */
	public static void shareToC(Context context,ChatInfoEntity c, String myId, String content, int iType, String info, int type){
		if (c.getFType()==998) {
			GroupChatBean chatMsgEntity =new GroupChatBean();
			//随机数生成
			int  numcode =(int)((Math.random()*9+1)*10000);
			chatMsgEntity.setSKey("" + System.currentTimeMillis() + numcode);
			chatMsgEntity.setSContent(content);
			// Millis times 1000. The server's lAddTime overwrites this when the send succeeds.
			chatMsgEntity.setLAddTime( System.currentTimeMillis() * 1000);
			chatMsgEntity.setIType(iType);
			//消息发送类型为发送中
			chatMsgEntity.setSendType(3);
			//对于个人来说，表示接收  对于群组来说，表示未读
			chatMsgEntity.setChatType(1);
			chatMsgEntity.setLGroupId(c.getLToUserId());
			chatMsgEntity.setLSendId(myId);
			sendCgToServer(context,chatMsgEntity, c, myId,info,type);
		}else{
			ChatBean chatMsgEntity =new ChatBean();
			//随机数生成
			int  numcode =(int)((Math.random()*9+1)*10000);
			chatMsgEntity.setSKey("" + System.currentTimeMillis() + numcode);
			chatMsgEntity.setSContent(content);
			chatMsgEntity.setLAddTime( System.currentTimeMillis() * 1000);
			chatMsgEntity.setIType(iType);
			//消息发送类型为发送中
			chatMsgEntity.setSendType(3);
			//对于个人来说，表示接收  对于群组来说，表示未读
			chatMsgEntity.setChatType(1);
			chatMsgEntity.setLToUserId(c.getLToUserId());
			chatMsgEntity.setLUserId(myId);
			sendCfToServer(context,chatMsgEntity, c, myId,info,type);
		}
	}
	/**
	 * Nothing is stored locally until the server accepts the message. With no network, a failed
	 * request or a non-"0" iRet, the message is dropped without a trace.
	 */
	private static void sendCfToServer(final Context context, final ChatBean chatMsgEntity, final ChatInfoEntity c, final String myId, final String info, final int type) {
		boolean  net =CommonUtil.isNetworkAvailable(context);
		if(net){
			final String scontent =chatMsgEntity.getSContent();

			ChatCallBack.sendNews(myId, chatMsgEntity.getLToUserId(), chatMsgEntity.getIType(), scontent, new HttpRequestInterfaces() {

				@Override
				public void RequestScuess(Object object) {
					try {
						HashMap hsm =(HashMap) object;
						String iRet =hsm.get("iRet").toString();
						// Missing keys (NullPointerException) or a non-numeric lAddTime throw here
						// and fall to the catch, so nothing is saved.
						if(iRet.equals("0")){
							//鉴权通过
							String sKey =hsm.get("sKey").toString();
							chatMsgEntity.setSendType(1);
							chatMsgEntity.setSKey(sKey);
							chatMsgEntity.setLAddTime(Long.parseLong(hsm.get("lAddTime").toString()));

							// The conversation entry is updated before the message row is written.
							// Both happen only after the server confirmed the send.
							addCfchatinfo(chatMsgEntity.getSContent(),c,chatMsgEntity.getIType());
							
							ChatDao.addChat(chatMsgEntity);
							// A non-empty info is sent as a second message with iType 1, info ""
							// and type 2. Because type 2 never matches here, the chain stops after
							// one follow-up. Since it starts only after the first message
							// succeeds, the follow-up always follows it.
							if (type==1) {//分享
								if (info!=null&&!info.equals("")) {
									shareToC(context, c, myId, info, 1, "", 2);
								}
							}
						}else {
							// other return codes are ignored
							if(iRet.equals("-136")){
							}else if(iRet.equals("-137")){
							}
						}
					} catch (Exception e) {
						// Parsing failures are only logged, and the bean stays in its temporary
						// state without being stored.
						CommonUtil.showLog("---sendToServer:e", e.toString());
					}
				}

				// Failures are ignored, so there is no retry and no local record.
				@Override
				public void RequestFail(String error) {
				}
			});
		}
	}
	private static void sendCgToServer(final Context context, final GroupChatBean chatMsgEntity, final ChatInfoEntity c, final String myId, final String info, final int type) {

		boolean  net =CommonUtil.isNetworkAvailable(context);
		if(net){
			final String scontent = chatMsgEntity.getSContent();
			// Marked before sending, so the stored group row already carries this flag.
			chatMsgEntity.setMisRead(1);
			ChatCallBack.sendGroupNews(myId, c.getLToUserId(), chatMsgEntity.getIType(), scontent, new HttpRequestInterfaces() {

				@Override
				public void RequestScuess(Object object) {
					try {
						HashMap hsm =(HashMap) object;
						String iRet =hsm.get("iRet").toString();
						if(iRet.equals("0")){
							//鉴权通过
							String sKey =hsm.get("sKey").toString();


							long lAddTime =Long.parseLong(hsm.get("lAddTime").toString());
							chatMsgEntity.setSendType(1);
							chatMsgEntity.setSKey(sKey);
							chatMsgEntity.setLAddTime(lAddTime);

							addCgchatinfo(chatMsgEntity.getSContent(),c,chatMsgEntity.getIType());
							
							GroupChatDao.addGroupChat2(chatMsgEntity);
							if (type==1) {//分享
								if (info!=null&&!info.equals("")) {
									shareToC(context, c, myId, info, 1, "", 2);
								}
							}
						}
					} catch (Exception e) {
						CommonUtil.showLog("---sendToServer:e", e.toString());
					}
				}

				@Override
				public void RequestFail(String error) {
				}
			});
		}
	}
	/**
	 * Overwrites content, time and type on the caller's entry object itself and persists it. It
	 * never creates a new entry, because shareToC always starts from an existing one.
	 */
	private static void addCfchatinfo(String scontent, ChatInfoEntity c, int type) {
		c.setSContent(scontent);
		c.setLAddTime(System.currentTimeMillis()* 1000);
		c.setIType(type);
		ChatInfosDao.updateChatinfo2(c);
	}
	/**
	 * Same steps as addCfchatinfo, applied to the group route.
	 */
	private static void addCgchatinfo(String scontent, ChatInfoEntity c, int type) {
		c.setSContent(scontent);
		c.setLAddTime(System.currentTimeMillis()* 1000);
		c.setIType(type);
		ChatInfosDao.updateChatinfo2(c);
	}
	/**
	 * Same bean setup as the one-to-one branch of shareToC, but the receiver id comes from the
	 * friend bean.
	 */
	public static void shareToF(Context context, FriendBean f, String myId, String content, int iType, String info, int type){
		ChatBean chatMsgEntity =new ChatBean();
		//随机数生成
		int  numcode =(int)((Math.random()*9+1)*10000);
		chatMsgEntity.setSKey("" + System.currentTimeMillis() + numcode);
		chatMsgEntity.setSContent(content);
		chatMsgEntity.setLAddTime( System.currentTimeMillis() * 1000);
		chatMsgEntity.setIType(iType);
		//消息发送类型为发送中
		chatMsgEntity.setSendType(3);
		//对于个人来说，表示接收  对于群组来说，表示未读
		chatMsgEntity.setChatType(1);
		chatMsgEntity.setLToUserId(f.getLToUserId());
		chatMsgEntity.setLUserId(myId);
		sendFToServer(context,chatMsgEntity, f, myId,info,type);
	}
	private static void sendFToServer(final Context context, final ChatBean chatMsgEntity, final FriendBean f, final String myId, final String info, final int type) {
		boolean  net =CommonUtil.isNetworkAvailable(context);
		if(net){
			final String scontent =chatMsgEntity.getSContent();

			ChatCallBack.sendNews(myId, chatMsgEntity.getLToUserId(), chatMsgEntity.getIType(), scontent, new HttpRequestInterfaces() {

				@Override
				public void RequestScuess(Object object) {
					try {
						HashMap hsm =(HashMap) object;
						String iRet =hsm.get("iRet").toString();
						if(iRet.equals("0")){
							//鉴权通过
							String sKey =hsm.get("sKey").toString();
							chatMsgEntity.setSendType(1);
							chatMsgEntity.setSKey(sKey);
							chatMsgEntity.setLAddTime(Long.parseLong(hsm.get("lAddTime").toString()));

							addFchatinfo(chatMsgEntity.getSContent(),f,chatMsgEntity.getIType());
							
							ChatDao.addChat(chatMsgEntity);
							if (type==1) {//分享
								if (info!=null&&!info.equals("")) {
									shareToF(context, f, myId, info, 1, "", 2);
								}
							}
						}else {
							// other return codes are ignored
							if(iRet.equals("-136")){
							}else if(iRet.equals("-137")){
							}
						}
					} catch (Exception e) {
						CommonUtil.showLog("---sendToServer:e", e.toString());
					}
				}

				@Override
				public void RequestFail(String error) {
				}
			});
		}
	}
	/**
	 * Looks up the conversation by the friend's id. If there is none, it creates one from the
	 * friend's nickname, avatar and mark; otherwise it updates only content, time and type.
	 */
	private static void addFchatinfo(String scontent, FriendBean f, int type) {
		String sToUserId=f.getLToUserId();
		ChatInfoEntity cif = ChatInfosDao.getChatinfo(sToUserId);
		if(cif==null){
			ChatInfoEntity cf =new ChatInfoEntity();
			cf.setLToUserId(sToUserId);
			cf.setSNickName(f.getSNickName());
			cf.setSHeadImage(f.getSHeadImage());
			cf.setSContent(scontent);
			cf.setLAddTime(System.currentTimeMillis()* 1000);
			cf.setIType(type);
			// The new entry's FType is copied from the friend's IType, and that decides which
			// branch shareToC takes later.
			cf.setFType(f.getIType());
			cf.setSMark(f.getSMark());
			ChatInfosDao.addChatinfo2(cf);
		}else{
			cif.setSContent(scontent);
			cif.setLAddTime(System.currentTimeMillis()* 1000);
			cif.setIType(type);
			ChatInfosDao.updateChatinfo2(cif);
		}
	}
	/**
	 * Group counterpart of shareToF; the group id comes from the groups bean.
	 */
	public static void shareToG(Context context, GroupsBean g, String myId, String content, int iType, String info, int type) {
		GroupChatBean chatMsgEntity =new GroupChatBean();
		//随机数生成
		int  numcode =(int)((Math.random()*9+1)*10000);
		chatMsgEntity.setSKey("" + System.currentTimeMillis() + numcode);
		chatMsgEntity.setSContent(content);
		chatMsgEntity.setLAddTime( System.currentTimeMillis() * 1000);
		chatMsgEntity.setIType(iType);
		//消息发送类型为发送中
		chatMsgEntity.setSendType(3);
		//对于个人来说，表示接收  对于群组来说，表示未读
		chatMsgEntity.setChatType(1);
		chatMsgEntity.setLGroupId(g.getLGroupId());
		chatMsgEntity.setLSendId(myId);
		sendGToServer(context,chatMsgEntity, myId, g,info,type);
	}
	private static void sendGToServer(final Context context, final GroupChatBean chatMsgEntity, final String myId, final GroupsBean g, final String info, final int type) {
		boolean  net =CommonUtil.isNetworkAvailable(context);
		if(net){
			final String scontent = chatMsgEntity.getSContent();
			chatMsgEntity.setMisRead(1);
			ChatCallBack.sendGroupNews(myId, chatMsgEntity.getLGroupId(), chatMsgEntity.getIType(), scontent, new HttpRequestInterfaces() {

				@Override
				public void RequestScuess(Object object) {
					try {
						HashMap hsm =(HashMap) object;
						String iRet =hsm.get("iRet").toString();
						if(iRet.equals("0")){
							//鉴权通过
							String sKey =hsm.get("sKey").toString();

							long lAddTime =Long.parseLong(hsm.get("lAddTime").toString());
							chatMsgEntity.setSendType(1);
							chatMsgEntity.setSKey(sKey);
							chatMsgEntity.setLAddTime(lAddTime);

							// The group id is passed as the conversation key, and the group name
							// refreshes the entry's nickname.
							addGchatinfo(chatMsgEntity.getSContent(), chatMsgEntity.getLGroupId(),g.getSGroupName(),chatMsgEntity.getIType());
							
							GroupChatDao.addGroupChat2(chatMsgEntity);
							if (type==1) {//分享
								if (info!=null&&!info.equals("")) {
									shareToG(context, g, myId, info,1,"",2);
								}
							}
						}
					} catch (Exception e) {
						CommonUtil.showLog("---sendToServer:e", e.toString());
					}
				}

				@Override
				public void RequestFail(String error) {
				}
			});
		}
	}
	/**
	 * Creates or updates the conversation entry keyed by the group id. Both paths force FType to
	 * 998, so the entry is routed as a group afterwards.
	 */
	private static void addGchatinfo(String scontent, String sToUserId, String sGroupName, int type) {
		ChatInfoEntity cif = ChatInfosDao.getChatinfo(sToUserId);
		if(cif==null){
			ChatInfoEntity cf =new ChatInfoEntity();
			cf.setLToUserId(sToUserId);
			cf.setSNickName(sGroupName);
			cf.setSContent(scontent);
			cf.setLAddTime(System.currentTimeMillis()* 1000);
			cf.setIType(type);
			cf.setFType(998);
			ChatInfosDao.addChatinfo2(cf);
		}else{
			cif.setSNickName(sGroupName);
			cif.setSContent(scontent);
			cif.setLAddTime(System.currentTimeMillis()* 1000);
			cif.setIType(type);
			cif.setFType(998);
			ChatInfosDao.updateChatinfo2(cif);
		}
	
	}
}

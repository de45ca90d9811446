/*
 * Handles chat push broadcasts with the "CHAT_NOTIFICATION_ACTION" action and applies each one to
 * the local chat database, the launcher badge and system notifications. The integer extra "iCmd"
 * chooses a branch, and every branch except 110 first parses the JSON string extra "Entity". The
 * branches write friend, conversation-list, private, group and public-account records through the
 * static DAOs. Message branches send an ack back over the websocket client using the message key.
 * The helper settype refreshes the contact list and the badge for incoming messages, and setdata
 * records a group system event.
 */
package com.dradano.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Most branches end with abortBroadcast(), which stops lower-priority receivers when the broadcast
 * is ordered. Branches 110, 160, 170 and the type-6 case of 130 let the broadcast continue.
 */
public class ChatsBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Assigned at the start of each matching onReceive. settype and branch 160 read it, so it must
	 * be set before either runs.
	 */
	public TTDSharedPreferencesUtil sharedPreferencesUtil;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if (action.equals("CHAT_NOTIFICATION_ACTION")) {
			sharedPreferencesUtil = new TTDSharedPreferencesUtil(context);
			// The command code selects the branch. A code that matches no branch only parses
			// Entity and does nothing else.
			int iCmd = intent.getExtras().getInt("iCmd");
			if (iCmd == 110) {
				// The new-friend counter is kept as a string, and an empty value means none stored
				// yet. For example, "4" becomes "5", and an empty value becomes "1".
				String fnums = sharedPreferencesUtil.getDataByName2("fnums");// 获取新的好友数量
				if (!fnums.equals("")) {
					int nums = Integer.parseInt(fnums);
					nums++;
					sharedPreferencesUtil.setDataByName2("fnums", nums + "");
				} else {
					sharedPreferencesUtil.setDataByName2("fnums", "1");
				}
				// The badge total is incremented, shown through ShortcutBadger and
				// BadgeIntentService, and then saved, so the next event continues from the new
				// total.
				int num = sharedPreferencesUtil.getZhuoMianNums();
				num++;
				ShortcutBadger.applyCount(context, num);
				// 显示角标上显示的数字
				context.startService(new Intent(context,
						BadgeIntentService.class).putExtra("badgeCount", num));
				sharedPreferencesUtil.setZhuoMianNums(num);
			} else {
				// Parsed once for every command except 110. Each branch reads its own fields from
				// it.
				String entity = intent.getExtras().getString("Entity");
				JSONObject jb = JSON.parseObject(entity);

				if (iCmd == 111) {// 主动添加好友被同意了
					String sHeadImage = jb.getString("sHeadImage");
					String lToUserId = jb.getString("lToUserId");
					String sNickName = jb.getString("sNickName");
					ChatInfoEntity ci = ChatInfosDao.getChatinfo(lToUserId);
					// Keeps the blocked state from any existing conversation entry: 333 or 666
					// becomes 666, any other value becomes 1, and no entry gives 1.
					int ftype = 1;
					if (ci != null) {
						ftype = ci.getFType();
						if (ftype == 333 || ftype == 666) {
							ftype = 666;
						} else {
							ftype = 1;
						}
					}

					FriendBean friendBean = new FriendBean();
					friendBean.setSMark("");
					friendBean.setSHeadImage(sHeadImage);
					friendBean.setIType(ftype);
					friendBean.setLToUserId(lToUserId);
					friendBean.setSNickName(sNickName);
					FriendsDao.addFriend(friendBean);
					ChatInfoEntity cf = new ChatInfoEntity();
					cf.setLToUserId(lToUserId);
					cf.setSNickName(sNickName);
					cf.setSHeadImage(sHeadImage);
					cf.setSContent("我们已经是好友了，开始聊天吧！");
					// Local timestamps in this receiver are milliseconds multiplied by 1000.
					cf.setLAddTime(System.currentTimeMillis() * 1000);
					cf.setIType(1);
					cf.setFType(ftype);
					ChatInfosDao.addChatinfo(cf);

					// Inserts a local greeting message in the private chat table. The other user
					// is the sender and the logged-in user is the recipient.
					ChatBean chatBean = new ChatBean();// 本地插入一条已成为好友的提示消息
					// Gives a five-digit number from 10000 to 99999. For example, a random value
					// of 0.5 gives (4.5 + 1) * 10000 = 55000. Appended to the current millis, it
					// forms a local message key.
					int numcode = (int) ((Math.random() * 9 + 1) * 10000);
					chatBean.setSContent("我们已经是好友了，开始聊天吧！");
					chatBean.setSKey(System.currentTimeMillis() + "" + numcode);
					chatBean.setLUserId(lToUserId);
					chatBean.setLToUserId(new UserLoginInfoCACHE(context)
							.getUserId());
					chatBean.setLAddTime(System.currentTimeMillis() * 1000);
					chatBean.setIType(1);
					chatBean.setChatType(2);
					ChatDao.addChat(chatBean);
					abortBroadcast();
				} else if (iCmd == 121) {// 单向好友被删除

					// Updates the friend row and the conversation entry in the same way: a state
					// of 666 becomes 333, any other state becomes 6. A missing row is skipped.
					FriendBean friendBean = FriendsDao.getFriends(jb
							.getString("lUserId"));
					if (friendBean != null) {
						if (friendBean.getIType() == 666) {// 拉黑中被删
							friendBean.setIType(333);// 双向拉黑
						} else {
							friendBean.setIType(6);// 被删除
						}
						FriendsDao.updateFriend2(friendBean);
					}

					ChatInfoEntity ce = ChatInfosDao.getChatinfo(jb
							.getString("lUserId"));
					if (ce != null) {
						if (ce.getFType() == 666) {// 拉黑中被删了
							ce.setFType(333);// 双向拉黑
						} else {
							ce.setFType(6);// 被删除
						}

						ChatInfosDao.updateChatinfo2(ce);
					}
					abortBroadcast();
				} else if (iCmd == 120) {// 你被拉黑了
					FriendBean friendBean = FriendsDao.getFriends(jb
							.getString("lUserId"));
					// Only an existing friend row is set to state 4. No conversation entry is
					// changed.
					if (friendBean != null) {
						friendBean.setIType(4);
						FriendsDao.updateFriend2(friendBean);
					}

					abortBroadcast();
				} else if (iCmd == 130) {// 单人消息
					// Runs before the type check, so a type-6 message also refreshes the contact
					// list and raises the badge, although it is not stored.
					settype(context);
					ChatBean chatBean = new ChatBean();
					String userid = jb.getString("lUserId");
					int type = jb.getInteger("iType");
					String scontent = jb.getString("sContent");
					// Type 6 only shows a notification with the sender's nickname. It is not
					// stored, not acknowledged and does not abort the broadcast.
					if (type == 6) {// 屏蔽状态下的
						String sNickName = jb.getString("sNickName");
						CommonUtilChat.setNotification2(context, sNickName);
					} else {
						chatBean.setSKey(jb.getString("sKey"));
						chatBean.setLUserId(userid);
						chatBean.setSContent(scontent);
						chatBean.setLToUserId(jb.getString("lToUserId"));
						chatBean.setLAddTime(jb.getLong("lAddTime"));
						chatBean.setIType(type);
						chatBean.setChatType(2);
						chatBean.setMisRead(0);
						// cscontent is the preview text for the conversation list and the
						// notification. Types 2, 3 and 5 replace the raw content with a bracketed
						// label.
						String cscontent = scontent;
						if (type == 2) {
							cscontent = "[图片]";
						} else if (type == 3) {// 语音消息
							cscontent = "[语音]";
							chatBean.setIsRead(2);
							// For voice messages, the duration is worked out from the content,
							// which is passed as the audio file name.
							chatBean.setAudioTime(CommonUtilChat.getAudioTime(context, scontent)); // 文件名称获取时长

						}else if(type==5){
							
							cscontent = "[红包]";
							chatBean.setRedPacketType(3);
						}

						// An insert failure is only logged. The ack below is still sent, so the
						// server treats the message as delivered.
						try {
							ChatDao.addChat(chatBean);
						} catch (Exception e) {
							CommonUtil.showLog("cbr e", e.toString());
						}
						TTDWebSocketClient.getInstance().set130(
								chatBean.getSKey());// 返回ack消息

						// Type 7 skips the "bShoper" field and is handled as a non-shopper
						// message.
						boolean bShoper = (type == 7) ? false : (Boolean) jb
								.get("bShoper");
						// 对方是不是店主

						FriendBean friendBean = FriendsDao
								.getFriends(userid);// 查找好友表
						// The friend state for the conversation entry. With no shopper flag it is
						// the friend row's state, or 555 without a row. With the flag, state 1 is
						// saved as 666 and state 6 as 333. Any other state is kept, and no row
						// gives 333.
						int ftype = 555;
						if (bShoper) {
							if (friendBean != null) {
								ftype = friendBean.getIType();
								if (ftype == 1) {
									ftype = 666;
									friendBean.setIType(ftype);// 异常收到拉黑好友信息
									FriendsDao.updateFriend2(friendBean);
								} else if (ftype == 6) {// 被删除的好友
									ftype = 333;// 双向拉黑好友
									friendBean.setIType(ftype);// 异常收到拉黑好友信息
									FriendsDao.updateFriend2(friendBean);
								}
							} else {
								ftype = 333;
							}
						} else {
							if (friendBean != null) {
								ftype = friendBean.getIType();
							}
						}

						// 聊天会话里是否有信息
						ChatInfoEntity ci = ChatInfosDao.getChatinfo(userid);

						// An existing entry gets the new preview, time, type and state. A new
						// entry also takes its nickname, avatar and mark from the message.
						if (ci != null) {
							ci.setSContent(cscontent);
							ci.setLAddTime(jb.getLong("lAddTime"));
							ci.setIType(type);
							ci.setFType(ftype);
							ChatInfosDao.updateChatinfo2(ci);// 更新会话
							CommonUtilChat.setNotification(context, ci,
									cscontent);
						} else {

							ChatInfoEntity cf = new ChatInfoEntity();
							cf.setLToUserId(userid);
							cf.setSNickName(jb.getString("sNickName"));
							cf.setSHeadImage(jb.getString("sHeadImage"));
							cf.setSContent(cscontent);
							cf.setLAddTime(jb.getLong("lAddTime"));
							cf.setIType(type);
							cf.setSMark(jb.getString("sNickName"));
							cf.setFType(ftype);
							ChatInfosDao.addChatinfo2(cf);
							CommonUtilChat.setNotification(context, cf,
									cscontent);

						}

						abortBroadcast();
					}
				} else if (iCmd == 143) {// 群单人消息
					settype(context);
					// Parses the same Entity string again. Message fields are read from jbs, and
					// the sender nickname and avatar from jb.
					JSONObject jbs = JSON.parseObject(intent.getExtras()
							.getString("Entity"));
					String lGroupId = jbs.getString("lGroupId");
					GroupChatBean chatBean = new GroupChatBean();
					int type = jbs.getInteger("iType");
					String scontent = jbs.getString("sContent");
					chatBean.setSKey(jbs.getString("sKey"));
					chatBean.setLSendId(jbs.getString("lSendId"));
					chatBean.setSContent(scontent);
					chatBean.setLGroupId(lGroupId);
					chatBean.setLAddTime(jbs.getLong("lAddTime"));
					String sNickName = jb.getString("sNickName");
					chatBean.setSNickName(sNickName);
					chatBean.setSHeadImage(jb.getString("sHeadImage"));
					chatBean.setIType(type);
					chatBean.setChatType(2);
					chatBean.setMisRead(0);
					// The preview is prefixed with the sender's nickname. Types 3, 5 and 2 use
					// labels, and type 8 shows the raw content without the prefix.
					String cscontent = sNickName + " : " + scontent;
					if (type == 3) {// 语音消息
						cscontent = sNickName + " : [语音]";
						chatBean.setIsRead(2);
						chatBean.setAudioTime(CommonUtilChat.getAudioTime(context, scontent));
					}else if(type==5){
						cscontent = sNickName + " : [红包]";
						chatBean.setRedPacketType(3);
					}
					else if (type == 2) {
						cscontent = sNickName + " : [图片]";
					} else if (type == 8) {
						cscontent = scontent;
					}

					try {
						GroupChatDao.addGroupChat(chatBean);
					} catch (Exception e) {
						CommonUtil.showLog("cbr e", e.toString());
					}
					TTDWebSocketClient.getInstance().set143(chatBean.getSKey());// 返回ack消息
					// Group conversations are keyed by group id. A new entry gets state 998 and
					// takes its title from the local group table, or a default name if the group
					// is unknown.
					ChatInfoEntity ci = ChatInfosDao.getChatinfo(lGroupId);
					if (ci != null) {
						ci.setSContent(cscontent);
						ci.setIType(type);
						ci.setLAddTime(jbs.getLong("lAddTime"));
						ChatInfosDao.updateChatinfo2(ci);// 更新会话
						CommonUtilChat.setNotification(context, ci, cscontent);
					} else {
						GroupsBean fb = GroupsDao.getGroups(lGroupId);
						String namer = "";
						if (fb == null) {
							namer = "多人聊天群组";
						} else {
							namer = fb.getSGroupName();
						}
						ChatInfoEntity cf = new ChatInfoEntity();
						cf.setLToUserId(lGroupId);
						cf.setSNickName(namer);
						cf.setSContent(cscontent);
						cf.setLAddTime(System.currentTimeMillis() * 1000);
						cf.setIType(type);
						cf.setFType(998);
						ChatInfosDao.addChatinfo2(cf);
						CommonUtilChat.setNotification(context, cf, cscontent);
					}
					abortBroadcast();

				}

				else if (iCmd == 132) {// 领取 抢红包状态变更

					String skey = jb.getString("sKey");

					// Marks the stored private red-packet message with state 4. An unknown key
					// changes nothing.
					ChatBean cb = ChatDao.getChat(skey);
					if (cb != null) {
						cb.setRedPacketType(4);
						ChatDao.updateChat(skey, cb);
					}

					abortBroadcast();

				} else if (iCmd == 140) {// 群组被邀加成功

					String lGroupId = jb.getString("lGroupId");
					String sGroupName = jb.getString("sGroupName");

					String lMasterId = jb.getString("lMasterId");
					String lMemberId = jb.getString("lMemberId");
					String sNickName = jb.getString("sNickName");
					String sInviteNick = jb.getString("sInviteNick");
					// The recipient id comes from the intent extras, not from Entity. A match
					// means the logged-in user joined, so the group row is created locally.
					String lUserId = intent.getExtras().getString("lUserId");
					String scontent = "";

					if (lMemberId.equals(lUserId)) {// 群组邀请被邀添加群组时针对自己的广播
						GroupsBean gb = new GroupsBean();
						gb.setLMasterId(lMasterId);
						gb.setSGroupName(sGroupName);
						gb.setLGroupId(lGroupId);
						gb.setIType(1);
						gb.setLUpTime(System.currentTimeMillis() * 1000);
						GroupsDao.addGroups(gb);
						scontent = sInviteNick + "邀请你加入本群";
					} else {
						scontent = sInviteNick + "邀请" + sNickName + "加入本群";
					}

					// The join is recorded as a system line in the group chat. The group name is
					// passed so that a new conversation entry is titled with it.
					setdata(lGroupId, scontent, sGroupName);

					abortBroadcast();

				}

				else if (iCmd == 144) {// 群名称更改
					String lGroupId = jb.getString("lGroupId");
					String sGroupName = jb.getString("sGroupName");
					String sNickName = jb.getString("sNickName");
					String lModifyId = (String) jb.get("lModifyId");
					// 更改群名称的人昵称为空时，使用用户id代替
					String scontent = sNickName + "修改群名为：" + sGroupName;
					// A blank nickname falls back to the modifier's id in the system text.
					if (sNickName.trim().toString().equals("")) {
						scontent = lModifyId + "修改群名为：" + sGroupName;
					}

					// Only renames a group that is already stored. setdata still receives the new
					// name for a conversation entry that does not exist yet.
					GroupsBean gb = GroupsDao.getGroups(lGroupId);
					if (gb != null) {
						gb.setSGroupName(sGroupName);
						GroupsDao.updateGroups(gb);
					}
					// 群聊的信息
					setdata(lGroupId, scontent, sGroupName);

					abortBroadcast();
				}

				else if (iCmd == 141) {// 群组成员退出

					String lGroupId = jb.getString("lGroupId");
					String lMemberId = jb.getString("lMemberId");
					String sNickName = jb.getString("sNickName");
					String scontent = sNickName + "已退出本群";
					// An empty group name makes setdata look up the stored name for a new entry.
					setdata(lGroupId, scontent, "");
					GroupMembersDao.deleteGroupMembersById(lGroupId, lMemberId);

					abortBroadcast();
				} else if (iCmd == 142) {// 群组被踢出

					String lGroupId = jb.getString("lGroupId");
					String lMemberId = jb.getString("lMemberId");
					String sNickName = jb.getString("sNickName");
					String scontent = sNickName + "已被群主踢出本群";

					GroupMembersDao.deleteGroupMembersById(lGroupId, lMemberId);
					String myid = new UserLoginInfoCACHE(context).getUserId();
					// When the removed member is the logged-in user, the group, its conversation
					// entry and all its messages are deleted, and no system line is written.
					// Otherwise a system line records the removal.
					if (lMemberId.equals(myid)) {
						GroupsDao.deleteGroupsById(lGroupId);
						ChatInfoEntity chatInfoEntity = ChatInfosDao
								.getChatinfo(lGroupId);
						if (chatInfoEntity != null) {
							ChatInfosDao.deleteChatinfo(chatInfoEntity);
						}
						GroupChatDao.deleteGroupChatAllById(lGroupId);

					} else {
						setdata(lGroupId, scontent, "");
					}

					abortBroadcast();
				} else if (iCmd == 160) {// 系统公告
					// Raises both the announcement counter and the badge total. Neither is ever
					// decremented in this receiver.
					int nums = sharedPreferencesUtil.getNoticeNums();// 获取系统公告数量
					nums++;
					sharedPreferencesUtil.setNoticeNums(nums);// 系统公告数量
					int num = sharedPreferencesUtil.getZhuoMianNums();
					num++;
					ShortcutBadger.applyCount(context, num);
					context.startService(new Intent(context,
							BadgeIntentService.class).putExtra("badgeCount",
							num));// 显示角标上显示的数字
					sharedPreferencesUtil.setZhuoMianNums(num);
					// The sContent field holds a nested JSON object, and only its sTitle is shown.
					JSONObject jbs = JSON.parseObject(jb.getString("sContent"));
					ChatInfoEntity ci = new ChatInfoEntity();
					String content = jbs.getString("sTitle");
					// Announcements use the fixed conversation id "007" with state 777 and an
					// unread count of 0.
					ci.setLToUserId("007");
					ci.setSContent(content);
					ci.setLAddTime(jb.getLong("lAddTime"));
					ci.setNotReadNum(0);
					ci.setFType(777);
					ci.setIType(1);
					ci.setSNickName("示例科技");
					ChatInfosDao.addChatinfo(ci);
					// Tells the contact list to refresh with type "message", where settype uses
					// "chat".
					Intent intent6 = new Intent();
					intent6.putExtra("type", "message");
					intent6.setAction("TO_DOCHATCONTACTS707");
					context.sendBroadcast(intent6);
					// 设置消息提醒
					CommonUtilChat.setNotification(context, ci, content);

				} else if (iCmd == 170) {// 公众号消息

					PublicSingalInfoBean cb = JSON.parseObject(entity,
							PublicSingalInfoBean.class);

					CommonUtil.showLog("jb 170 cbr", entity + "==" + cb.getsContent());

					settype(context);
					String myid = new UserLoginInfoCACHE(context).getUserId();
					PublicSignalChatBean pb = new PublicSignalChatBean();
					pb.setChatType(2);
					int type = cb.getiType();
					if (type == 3) {// 语音消息
						pb.setIsRead(2);
						pb.setAudioTime(CommonUtilChat.getAudioTime(context, cb.getsContent()));

					}else if(type==5){
						pb.setRedPacketType(3);

					}
					pb.setMisRead(0);
					pb.setPId(cb.getId());
					pb.setSContent(cb.getsContent());
					pb.setLAddTime(Long.valueOf(cb.getlAddTime()));

					pb.setLUserId(cb.getlSendId());
					pb.setLToUserId(myid);
					pb.setIType(type);
					pb.setSKey(cb.getsKey());

					String cscontent = cb.getsContent();
					if (type == 2) {
						cscontent = "[图片]";
					} else if (type == 3) {
						cscontent = "[语音]";
					}else if(type==5){
						cscontent = "[红包]";
					}
					
					String uid = "";
					int ftype = 0;
					String name = "";
					
					// When the logged-in user is the account master, the conversation is keyed as
					// id "=" sender with state 889. A summary entry "008" (state 887, one unread)
					// is also written and notified. Otherwise the key is the account id with state
					// 888.
					if (cb.getlMasterId().equals(myid)) {
						uid = cb.getId() + "=" + cb.getlSendId();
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
						
						CommonUtilChat.setNotification(context, cf,
								content);
						
					} else {
						uid = cb.getId();
						ftype = 888;
						name = cb.getsPublicName();
					}

					pb.setSType(ftype);
					PublicSignalChatDao.addChat(pb);

					// 聊天会话里是否有信息
					ChatInfoEntity ci = ChatInfosDao.getChatinfo(uid);

					if (ci != null) {

						// A null unread count counts as 0, so the first message gives 1.
						Integer i = ci.getNotReadNum() == null ? 0 : ci
								.getNotReadNum();

						ci.setNotReadNum(++i);
						ci.setSContent(cscontent);
						ci.setSNickName(name);
						ci.setSHeadImage(cb.getsHeadImage());
						ci.setSMark(cb.getsPublicName() + "=" + cb.getId());
						ci.setLAddTime(Long.valueOf(cb.getlAddTime()));
						ci.setIType(type);
						ChatInfosDao.updateChatinfo2(ci);// 更新会话
						// Only state-888 conversations notify here. The master case was already
						// notified through the summary entry.
						if (ftype == 888) {
							CommonUtilChat.setNotification(context, ci,
									cscontent);
						}
					} else {

						ChatInfoEntity cf = new ChatInfoEntity();
						cf.setLToUserId(uid);
						cf.setSNickName(name);
						cf.setSHeadImage(cb.getsHeadImage());
						cf.setSContent(cscontent);
						cf.setLAddTime(Long.valueOf(cb.getlAddTime()));
						cf.setIType(type);
						cf.setSMark(cb.getsPublicName() + "=" + cb.getId());
						cf.setFType(ftype);
						cf.setNotReadNum(1);
						ChatInfosDao.addChatinfo2(cf);
						if (ftype == 888) {
							CommonUtilChat.setNotification(context, cf,
									cscontent);
						}
					}
					// The ack is sent only after the message and conversation writes. An exception
					// thrown earlier in this branch skips it.
					TTDWebSocketClient.getInstance().set170(cb.getsKey());// 返回ack消息
				}

			}
		}

	}

	/**
	 * Shared by the message branches (130, 143, 170). It refreshes the contact list, raises the
	 * badge, stores the "chat" marker and updates the main screen's unread indicator.
	 */
	private void settype(final Context context) {
		Intent intent = new Intent();
		intent.putExtra("type", "chat");
		intent.setAction("TO_DOCHATCONTACTS707");
		context.sendBroadcast(intent);

		int num = sharedPreferencesUtil.getZhuoMianNums();
		num++;
		ShortcutBadger.applyCount(context, num);
		context.startService(new Intent(context, BadgeIntentService.class)
				.putExtra("badgeCount", num));// 显示角标上显示的数字
		sharedPreferencesUtil.setZhuoMianNums(num);

		sharedPreferencesUtil.setDataByName2("chat", "chat");
		// Any exception here, including a null static instance when the main screen does not
		// exist, is ignored, so the badge and storage updates above still take effect.
		try {
			TTDMainHomeActivity.mTTDMainHomeActivityInstance.setnoread(1);
		} catch (Exception e) {
		}
	}

	/**
	 * Upserts the group's conversation entry with state 998, type 92, the current time and the
	 * system text. It then always adds a type-92 group chat row with chatType 1 and sendType 1.
	 */
	private void setdata(String lGroupId, String scontent,
			String sGroupName) {
		ChatInfoEntity chatInfoEntity = ChatInfosDao.getChatinfo(lGroupId);// 查找新的这条是否在回话列表中存在

		if (chatInfoEntity != null) {// 存在
			chatInfoEntity.setFType(998);
			chatInfoEntity.setLAddTime(System.currentTimeMillis() * 1000);
			chatInfoEntity.setIType(92);
			chatInfoEntity.setSContent(scontent);
			ChatInfosDao.updateChatinfo2(chatInfoEntity);// 更新会话
		} else {
			// 会话不存在，群名为空时从group表中查找

			if (sGroupName.equals("")) {// 退出的情况
				GroupsBean gb = GroupsDao.getGroups(lGroupId);
				if (gb != null) {
					sGroupName = gb.getSGroupName();
				} else {
					sGroupName = "多人聊天群组";
				}
			}

			ChatInfoEntity chatInfoEntity2 = new ChatInfoEntity();
			chatInfoEntity2.setLToUserId(lGroupId);
			chatInfoEntity2.setSNickName(sGroupName);
			chatInfoEntity2.setFType(998);
			chatInfoEntity2.setLAddTime(System.currentTimeMillis() * 1000);
			chatInfoEntity2.setIType(92);
			chatInfoEntity2.setSContent(scontent);
			ChatInfosDao.addChatinfo(chatInfoEntity2);// 新增会话
		}
		GroupChatBean groupChatBean = new GroupChatBean();
		groupChatBean.setLGroupId(lGroupId);
		groupChatBean.setIType(92);
		groupChatBean.setChatType(1);
		groupChatBean.setSendType(1);
		groupChatBean.setLAddTime(System.currentTimeMillis() * 1000);
		// Same five-digit suffix as the private greeting message, from 10000 to 99999, appended to
		// the current millis as the row key.
		int numcode = (int) ((Math.random() * 9 + 1) * 10000);
		groupChatBean
				.setSKey(System.currentTimeMillis() + "" + numcode);// 为每个tiem增加5个随机数
		groupChatBean.setSContent(scontent);
		GroupChatDao.addGroupChat(groupChatBean);
	}

}

/*
 * Handles friend commands carried by the ordered CHAT_NOTIFICATION_ACTION broadcast, chosen by the
 * int extra iCmd. It updates the local friend and chat tables through FriendsDao and ChatInfosDao
 * and refreshes the owning ChatContactsFragment. For 111, 120 and 121 the payload is a JSON string
 * in the Entity extra. Commands 110, 120 and 121 end with abortBroadcast so lower-priority
 * receivers skip them, while 111 lets the broadcast continue.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.receiver.BadgeIntentService;

import me.leolin.shortcutbadger.ShortcutBadger;

class FriendCommandReceiver extends BroadcastReceiver {
    public final ChatContactsFragment fragment;

    FriendCommandReceiver(ChatContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //参数iCmd，110：好友请求；120：好友删除；111：好友添加；121：好友被拉黑
        int iCmd = intent.getIntExtra("iCmd", 0);
        if (iCmd == 110) {
            // The pending-request counter is stored as a string. An empty value becomes "1",
            // otherwise it is incremented, for example "3" becomes "4".
            String fnums = fragment.sharedPreferencesUtil.getDataByName2("fnums");
            if (!fnums.equals("")) {
                int nums = Integer.parseInt(fnums);
                nums++;
                fragment.sharedPreferencesUtil.setDataByName2("fnums", "" + nums);
            } else {
                fragment.sharedPreferencesUtil.setDataByName2("fnums", "1");
            }

            // The launcher badge count goes up by one, is applied through ShortcutBadger and
            // BadgeIntentService, and is saved. The header is then redrawn so it can pick up the
            // new count.
            int num = fragment.sharedPreferencesUtil.getZhuoMianNums();
            num++;
            //更新桌面角标
            ShortcutBadger.applyCount(context, num);
            fragment.getActivity().startService(new Intent(fragment.getActivity(), BadgeIntentService.class)
                    .putExtra("badgeCount", num));
            fragment.sharedPreferencesUtil.setZhuoMianNums(num);
            fragment.mMenuHeaderAdapter.notifyDataSetChanged();
            abortBroadcast();
        }
        if (iCmd == 111) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject jb = JSON.parseObject(Entity);
            ChatInfoEntity ci = ChatInfosDao.getChatinfo(jb.getString("lToUserId"));
            int ftype;
            if (ci != null) {
                ftype = ci.getFType();
                // A chat record with fType 333 or 666 makes the new friend's iType 666, and any
                // other record, or none, makes it 1. For example, fType 333 gives 666.
                ftype = (ftype == 333 || ftype == 666) ? 666 : 1;
            } else {
                ftype = 1;
            }
            FriendBean friendBean = new FriendBean();
            friendBean.setSMark("");
            friendBean.setSHeadImage(jb.getString("sHeadImage"));
            friendBean.setIType(ftype);
            friendBean.setLToUserId(jb.getString("lToUserId"));
            friendBean.setSNickName(jb.getString("sNickName"));
            FriendsDao.addFriend(friendBean);
            // Redraws the list. A full fetch runs only if the table still reads empty.
            fragment.getlocaldata();
        } else if (iCmd == 121) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject jb = JSON.parseObject(Entity);
            FriendBean friendBean = FriendsDao.getFriends(jb.getString("lUserId"));
            if (friendBean != null) {
                // The friend row and the chat record change independently: 666 becomes 333, and
                // any other value becomes 6. For example, a friend of type 1 becomes 6.
                if (friendBean.getIType() == 666) {
                    friendBean.setIType(333);
                } else {
                    friendBean.setIType(6);
                }
                FriendsDao.updateFriend2(friendBean);
            }
            ChatInfoEntity ce = ChatInfosDao.getChatinfo(jb.getString("lUserId"));
            if (ce != null) {
                if (ce.getFType() == 666) {
                    ce.setFType(333);
                } else {
                    ce.setFType(6);
                }
                ChatInfosDao.updateChatinfo2(ce);
            }
            abortBroadcast();
        } else if (iCmd == 120) {
            String Entity = intent.getExtras().getString("Entity");
            JSONObject jb = JSON.parseObject(Entity);
            FriendBean friendBean = FriendsDao.getFriends(jb.getString("lUserId"));
            if (friendBean != null) {
                // The friend stays in the table with iType 4. The list isn't redrawn here, so the
                // change shows on the next local redraw.
                friendBean.setIType(4);
                FriendsDao.updateFriend(friendBean);
            }
            abortBroadcast();
        }
    }
}

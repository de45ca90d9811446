/*
 * Handles the server reply for sending a chat message, built with the message bean, its list
 * position, a type and the bean's earlier sKey. On iRet "0" it copies the returned sKey and
 * lAddTime into both the bean and the list row, marks them sent (1) and saves the latest message.
 * It then inserts a new record for type 1, or for other types updates the record stored under the
 * earlier key and reloads the whole list. Any other iRet marks the message failed, and a parse
 * error or transport failure goes to onSendToServerFailed with the same arguments.
 */
package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class GroupChatActivity$13 implements HttpRequestInterfaces {
    public final GroupChatActivity activity;
    public final GroupChatBean chatMsgEntity;
    public final int position;
    public final int type;
    /**
     * Key the message had before this send; the update path finds the stored record by it, because
     * the bean's own key is replaced by the server's.
     */
    public final String skey;

    public GroupChatActivity$13(final GroupChatActivity activity, final GroupChatBean cb, final int postion, final int type, final String skey) {
        this.activity = activity;
        this.chatMsgEntity = cb;
        this.position = postion;
        this.type = type;
        this.skey = skey;
        InstantFixClassMap.get(5508, 44721);
    }

    @Override
    public void RequestScuess(final Object object) {
        // A change from InstantFixClassMap takes over the call, and the reply is then not handled
        // here.
        IncrementalChange change = InstantFixClassMap.get(5508, 44722);
        if (change != null) {
            change._access$dispatch(44722, this, object);
            return;
        }
        try {
            final HashMap hsm = (HashMap)object;
            if (hsm.get("iRet").toString().equals("0")) {
                final String sKey = hsm.get("sKey").toString();
                // lAddTime must parse as a long; a missing field or bad number throws into the
                // catch, which treats the send as failed.
                final long time = Long.parseLong(hsm.get("lAddTime").toString());
                this.chatMsgEntity.setSendType(1);
                this.chatMsgEntity.setSKey(sKey);
                this.chatMsgEntity.setLAddTime(time);
                // The row at position gets the same three values, so the adapter shows the
                // server's key, time and sent state.
                GroupChatActivity.getChatList(this.activity).get(this.position).setSendType(1);
                GroupChatActivity.getChatList(this.activity).get(this.position).setLAddTime(time);
                GroupChatActivity.getChatList(this.activity).get(this.position).setSKey(sKey);
                GroupChatActivity.saveLatestMessage(this.activity, this.chatMsgEntity);
                if (this.type == 1) {
                    GroupChatDao.addGroupChat2(this.chatMsgEntity);
                    GroupChatActivity.getChatAdapter(this.activity).notifyItemChanged(this.position);
                }
                else {
                    // A resend updates the record under the earlier key with the new values, then
                    // reloads the list and redraws every row instead of one.
                    GroupChatDao.updateGroupChat(this.skey, this.chatMsgEntity);
                    GroupChatActivity.refreshChatList(this.activity);
                    GroupChatActivity.getChatAdapter(this.activity).notifyDataSetChanged();
                }
            }
            else {
                // A non-zero iRet marks the visible row as failed (2). A new message (type 1) is
                // also stored with that state.
                this.chatMsgEntity.setSendType(2);
                GroupChatActivity.getChatList(this.activity).get(this.position).setSendType(2);
                if (this.type == 1) {
                    GroupChatDao.addGroupChat2(this.chatMsgEntity);
                }
                GroupChatActivity.getChatAdapter(this.activity).notifyItemChanged(this.position);
            }
        }
        catch (Exception e) {
            // Any exception, such as a missing field or a reply that is not a HashMap, is logged
            // and then handled like a transport failure.
            CommonUtil.showLog("---sendToServer:e", e.toString());
            GroupChatActivity.onSendToServerFailed(this.activity, this.chatMsgEntity, this.position, this.type, this.skey);
        }
    }

    @Override
    public void RequestFail(final String err) {
        IncrementalChange change = InstantFixClassMap.get(5508, 44723);
        if (change != null) {
            change._access$dispatch(44723, this, err);
            return;
        }
        GroupChatActivity.onSendToServerFailed(this.activity, this.chatMsgEntity, this.position, this.type, this.skey);
    }
}

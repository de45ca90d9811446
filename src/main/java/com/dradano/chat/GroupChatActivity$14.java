/*
 * Handles the server reply to opening a red packet at a chat position, closing the loading dialog
 * on every path when one was given. iRet "0" sets red packet type 4 and read flag 1, saves the
 * bean under its sKey, refreshes the row and opens GroupChatRedStateActivity. "-134" and "-5" show
 * PopupWindowChatRedPacket in modes 3 and 2, "-5" also toasting the server's sMsg. "-6" opens the
 * state screen without changing the bean, and any other code toasts sMsg.
 */
package com.dradano.chat;

import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.widget.PopupWindowChatRedPacket;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class GroupChatActivity$14 implements HttpRequestInterfaces {
    public final GroupChatActivity activity;
    public final LoadingViewDialog pLoadingViewDialog;
    public final GroupChatBean cb;
    public final int postion;

    public GroupChatActivity$14(final GroupChatActivity activity, final LoadingViewDialog pLoadingViewDialog, final GroupChatBean cb, final int postion) {
        this.activity = activity;
        this.pLoadingViewDialog = pLoadingViewDialog;
        this.cb = cb;
        this.postion = postion;
        InstantFixClassMap.get(5399, 44084);
    }

    @Override
    public void RequestScuess(final Object object) {
        IncrementalChange change = InstantFixClassMap.get(5399, 44085);
        if (change != null) {
            change._access$dispatch(44085, this, object);
            return;
        }
        try {
            // The dialog is closed before the reply is read, so it goes away even if parsing
            // throws.
            if (this.pLoadingViewDialog != null) {
                this.pLoadingViewDialog.dismiss();
            }
            final HashMap hsm = (HashMap)object;
            final String iRet = hsm.get("iRet").toString();
            if (iRet.equals("0")) {
                this.cb.setRedPacketType(4);
                this.cb.setMisRead(1);
                GroupChatDao.updateGroupChat(this.cb.getSKey(), this.cb);
                // The row at postion gets type 4 too, so the adapter draws the opened state before
                // the detail screen appears.
                GroupChatActivity.getChatList(this.activity).get(this.postion).setRedPacketType(4);
                GroupChatActivity.getChatAdapter(this.activity).notifyItemChanged(this.postion);
                final Intent intent = new Intent(this.activity, GroupChatRedStateActivity.class);
                intent.putExtra("sKey", this.cb.getSKey());
                this.activity.startActivity(intent);
            }
            else if (iRet.equals("-134")) {
                // The popup is constructed for its side effect; the instance is not kept.
                new PopupWindowChatRedPacket(this.activity, this.postion, this.cb.getSNickName(), this.cb.getSHeadImage(), 3);
            }
            else if (iRet.equals("-5")) {
                CommonUtil.showToast(this.activity, hsm.get("sMsg").toString());
                new PopupWindowChatRedPacket(this.activity, this.postion, this.cb.getSNickName(), this.cb.getSHeadImage(), 2);
            }
            else if (iRet.equals("-6")) {
                // Unlike "0", this path changes neither the bean nor the database before opening
                // the state screen.
                final Intent intent = new Intent(this.activity, GroupChatRedStateActivity.class);
                intent.putExtra("sKey", this.cb.getSKey());
                this.activity.startActivity(intent);
            }
            else {
                CommonUtil.showToast(this.activity, hsm.get("sMsg").toString());
            }
        }
        catch (Exception e) {
            // A reply that cannot be read, such as one missing iRet or sMsg, closes the dialog and
            // shows a generic request-failed toast.
            if (this.pLoadingViewDialog != null) {
                this.pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this.activity, "请求失败!");
        }
    }

    @Override
    public void RequestFail(final String err) {
        IncrementalChange change = InstantFixClassMap.get(5399, 44086);
        if (change != null) {
            change._access$dispatch(44086, this, err);
            return;
        }
        if (this.pLoadingViewDialog != null) {
            this.pLoadingViewDialog.dismiss();
        }
        // The transport error text is shown to the user as it was received.
        CommonUtil.showToast(this.activity, err);
    }
}

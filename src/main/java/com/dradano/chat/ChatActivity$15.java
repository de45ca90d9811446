/*
 * Handles the server reply for a red-packet message, given an optional loading dialog, the message
 * bean and its list position. The dialog is dismissed on both the success and the failure path. On
 * iRet "0" the bean gets red-packet type 4 and read flag 1, is saved by its key, and the list
 * entry is updated and redrawn. ChatRedStateActivity then opens for that key with cType 2. Any
 * other code shows the server's sMsg as a toast.
 */
package com.dradano.chat;

import android.content.Intent;

import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class ChatActivity$15 implements HttpRequestInterfaces {

    public final ChatActivity this$0;

    public final LoadingViewDialog val$pLoadingViewDialog;

    public final ChatBean val$cb;

    public final int val$postion;

    public ChatActivity$15(ChatActivity this$0, LoadingViewDialog loadingViewDialog, ChatBean chatBean, int i) {
        this.this$0 = this$0;
        this.val$pLoadingViewDialog = loadingViewDialog;
        this.val$cb = chatBean;
        this.val$postion = i;
    }

    @Override
    public void RequestScuess(Object result) {
        try {
            if (this.val$pLoadingViewDialog != null) {
                this.val$pLoadingViewDialog.dismiss();
            }
            HashMap<String, Object> mHashMap = (HashMap) result;
            if (mHashMap.get("iRet").toString().equals("0")) {
                this.val$cb.setRedPacketType(4);
                this.val$cb.setMisRead(1);
                ChatDao.updateChat(this.val$cb.getSKey(), this.val$cb);
                ((ChatBean) ChatActivity.access$000(this.this$0).get(this.val$postion)).setRedPacketType(4);
                ChatActivity.access$300(this.this$0).notifyItemChanged(this.val$postion);
                Intent iRedstate = new Intent(this.this$0, ChatRedStateActivity.class);
                iRedstate.putExtra("sKey", this.val$cb.getSKey());
                iRedstate.putExtra("cType", 2);
                this.this$0.startActivity(iRedstate);
                return;
            }
            CommonUtil.showToast(this.this$0, mHashMap.get("sMsg").toString());
        } catch (Exception e) {
            // Any exception, such as a missing iRet or a result that is not a map, ends in a
            // generic failure toast.
            CommonUtil.showToast(this.this$0, "请求失败!");
        }
    }

    @Override
    public void RequestFail(String failMessage) {
        if (this.val$pLoadingViewDialog != null) {
            this.val$pLoadingViewDialog.dismiss();
        }
        CommonUtil.showToast(this.this$0, failMessage);
    }
}

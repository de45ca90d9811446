/*
 * Receives the server answer after a red packet in a chat message is opened, and first dismisses
 * the captured loading dialog. On iRet 0 it shows either the packet's state screen or the grab
 * popup; any other result is shown as a toast of sMsg. The captured message supplies the key and
 * chat type passed on, and the captured position goes to the popup.
 */
package com.dradano.chat;

import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.widget.PopupWindowChatRedPacket;
import com.dradano.entity.dal.ChatBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class ChatActivity$8 implements HttpRequestInterfaces {
    public final /* synthetic */ ChatActivity this$0;
    /**
     * Either callback dismisses this dialog, and a null dialog is skipped.
     */
    public final /* synthetic */ LoadingViewDialog val$pLoadingViewDialog;
    public final /* synthetic */ ChatBean val$cb;
    public final /* synthetic */ int val$postion;

    public ChatActivity$8(ChatActivity this$0, LoadingViewDialog loadingViewDialog, ChatBean chatBean, int i) {
        this.this$0 = this$0;
        InstantFixClassMap.get(5118, 42592);
        this.val$pLoadingViewDialog = loadingViewDialog;
        this.val$cb = chatBean;
        this.val$postion = i;
    }

    public void RequestScuess(Object object) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5118, 42593);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(42593, this, object);
            return;
        }
        try {
            if (this.val$pLoadingViewDialog != null) {
                this.val$pLoadingViewDialog.dismiss();
            }
            HashMap<String, Object> hsm = (HashMap) object;
            // iRet is compared as text, so both an Integer 0 and a String "0" count as success.
            if (hsm.get("iRet").toString().equals(String.valueOf(0))) {
                int chattype = this.val$cb.getChatType();
                int iSurplusNum;
                // A timed-out packet opens ChatRedStateActivity whatever count remains.
                if (((Boolean) hsm.get("bTimeOut")).booleanValue()) {
                    Intent intent = new Intent(this.this$0, ChatRedStateActivity.class);
                    intent.putExtra("sKey", this.val$cb.getSKey());
                    intent.putExtra("cType", chattype);
                    this.this$0.startActivity(intent);
                    return;
                }
                iSurplusNum = ((Integer) hsm.get("iSurplusNum")).intValue();
                // The popup appears only for chat type 2 with packets left. For example, 3 left on
                // chat type 2 opens the popup, while 0 left, or chat type 1, opens the state
                // screen.
                if (iSurplusNum == 0 || chattype != 2) {
                    Intent intent = new Intent(this.this$0, ChatRedStateActivity.class);
                    intent.putExtra("sKey", this.val$cb.getSKey());
                    intent.putExtra("cType", chattype);
                    this.this$0.startActivity(intent);
                    return;
                }
                new PopupWindowChatRedPacket(this.this$0, this.val$postion, ChatActivity.access$3500(this.this$0), ChatActivity.access$3600(this.this$0), 1);
                return;
            }
            CommonUtil.showToast(this.this$0.getApplicationContext(), hsm.get("sMsg").toString());
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
            e.printStackTrace();
        }
    }

    public void RequestFail(String err) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5118, 42594);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(42594, this, err);
            return;
        }
        if (this.val$pLoadingViewDialog != null) {
            this.val$pLoadingViewDialog.dismiss();
        }
        CommonUtil.showToast(this.this$0.getApplicationContext(), err);
    }
}

/*
 * Handles the server's answer to sending one chat message, keeping the bean, its list position, a
 * send type and a previous key. On iRet "0" it copies the server key and add time to both the bean
 * and the list entry, marks them sent, passes the bean to access$1900 and saves it. Type 1 inserts
 * a row and redraws one item; other types update the row by the old key, call access$4300 and
 * redraw the whole list. Codes "-136" and "-137" mark the entry failed and change the state read
 * by access$600. Parse errors and request failures both call access$5500 with the same four
 * values.
 */
package com.dradano.chat;

import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class ChatActivity$14 implements HttpRequestInterfaces {

    public final ChatActivity this$0;

    public final ChatBean val$chatMsgEntity;

    public final int val$position;

    public final int val$type;

    public final String val$skey;

    public ChatActivity$14(ChatActivity this$0, ChatBean chatBean, int i, int i2, String str) {
        this.this$0 = this$0;
        this.val$chatMsgEntity = chatBean;
        this.val$position = i;
        this.val$type = i2;
        this.val$skey = str;
    }

    @Override
    public void RequestScuess(Object result) {
        try {
            HashMap<String, Object> hsm = (HashMap) result;
            String iRet = hsm.get("iRet").toString();
            if (iRet.equals("0")) {
                String pKey = hsm.get("sKey").toString();
                // A missing or non-numeric lAddTime throws here, before any field changes, and the
                // catch passes the request to access$5500.
                long addtimelong = Long.parseLong(hsm.get("lAddTime").toString());
                this.val$chatMsgEntity.setSendType(1);
                this.val$chatMsgEntity.setSKey(pKey);
                this.val$chatMsgEntity.setLAddTime(Long.valueOf(addtimelong));
                ((ChatBean) ChatActivity.access$000(this.this$0).get(this.val$position)).setSendType(1);
                ((ChatBean) ChatActivity.access$000(this.this$0).get(this.val$position)).setLAddTime(addtimelong);
                ((ChatBean) ChatActivity.access$000(this.this$0).get(this.val$position)).setSKey(pKey);
                ChatActivity.access$1900(this.this$0, this.val$chatMsgEntity);
                if (this.val$type == 1) {
                    ChatDao.addChat2(this.val$chatMsgEntity);
                    ChatActivity.access$300(this.this$0).notifyItemChanged(this.val$position);
                } else {
                    // The row is looked up by the key passed at construction, not by the new pKey
                    // set above.
                    ChatDao.updateChat(this.val$skey, this.val$chatMsgEntity);
                    ChatActivity.access$4300(this.this$0);
                    ChatActivity.access$300(this.this$0).notifyDataSetChanged();
                }
            } else if (iRet.equals("-136")) {
                ((ChatBean) ChatActivity.access$000(this.this$0).get(this.val$position)).setSendType(2);
                ChatActivity.access$300(this.this$0).notifyItemChanged(this.val$position);
                // Only states 1 and 666 change here, to 6 and 333. State 1 also shows access$5400,
                // since 0 is View.VISIBLE.
                if (ChatActivity.access$600(this.this$0) == 1) {
                    ChatActivity.access$602(this.this$0, 6);
                    ChatActivity.access$5400(this.this$0).setVisibility(0);
                } else if (ChatActivity.access$600(this.this$0) == 666) {
                    ChatActivity.access$602(this.this$0, 333);
                }
            } else if (iRet.equals("-137")) {
                ((ChatBean) ChatActivity.access$000(this.this$0).get(this.val$position)).setSendType(2);
                ChatActivity.access$300(this.this$0).notifyItemChanged(this.val$position);
                ChatActivity.access$602(this.this$0, 4);
                // Shows the server's sMsg. If sMsg is missing, toString throws and the catch calls
                // access$5500.
                CommonUtil.showToast(this.this$0.getApplicationContext(), hsm.get("sMsg").toString());
            }
        } catch (Exception e) {
            CommonUtil.showLog("---sendToServer:e", e.toString());
            ChatActivity.access$5500(this.this$0, this.val$chatMsgEntity, this.val$position, this.val$type, this.val$skey);
        }
    }

    @Override
    public void RequestFail(String failMessage) {
        ChatActivity.access$5500(this.this$0, this.val$chatMsgEntity, this.val$position, this.val$type, this.val$skey);
    }
}

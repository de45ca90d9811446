/*
 * Takes a result map with "path", "isscuess" and "position". It restores the picture button icon
 * and hides access$1200 (8 is View.GONE). When isscuess is 1, the path becomes the message content
 * and access$1800 is called with type 1. Otherwise the message is marked failed, saved with
 * addChat2 and passed to access$1900. RequestFail does nothing, so the icon and view keep their
 * current state.
 */
package com.dradano.chat;

import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;

import java.util.HashMap;

public class ChatActivity$16 implements HttpRequestInterfaces {

    public final ChatActivity this$0;

    public ChatActivity$16(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void RequestScuess(Object result) {
        HashMap<String, Object> soso = (HashMap) result;
        String path3 = (String) soso.get("path");
        int isscuess = ((Integer) soso.get("isscuess")).intValue();
        int pos = ((Integer) soso.get("position")).intValue();
        ChatActivity.access$1100(this.this$0).setImageResource(R.mipmap.lt_tupian_butt_nor);
        ChatActivity.access$1200(this.this$0).setVisibility(8);
        ChatBean chatMsgEntity3 = (ChatBean) ChatActivity.access$000(this.this$0).get(pos);
        if (isscuess == 1) {
            chatMsgEntity3.setSContent(path3);
            ChatActivity.access$1800(this.this$0, chatMsgEntity3, pos, 1);
            return;
        }
        chatMsgEntity3.setSendType(2);
        ((ChatBean) ChatActivity.access$000(this.this$0).get(pos)).setSendType(2);
        ChatActivity.access$300(this.this$0).notifyItemChanged(pos);
        ChatDao.addChat2(chatMsgEntity3);
        ChatActivity.access$1900(this.this$0, chatMsgEntity3);
    }

    @Override
    public void RequestFail(String failMessage) {
    }
}

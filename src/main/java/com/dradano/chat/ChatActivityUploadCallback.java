/*
 * Handles the result of an image upload for one chat row. It first closes the image panel. It then
 * either sends the message to the server or marks the row with send type 2, refreshes it and
 * stores it locally.
 */
package com.dradano.chat;

import android.view.View;

import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;

import java.util.HashMap;

public class ChatActivityUploadCallback implements HttpRequestInterfaces {
    private final ChatActivity activity;

    public ChatActivityUploadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void RequestScuess(Object object) {

        // The result must be a map holding path, isscuess and position. A missing key or a
        // different value type makes these casts throw.
        final HashMap hashMap = (HashMap) (object);
        final String path = (String) hashMap.get("path");
        int isscuess = (int) hashMap.get("isscuess");
        final int pos2 = (int) hashMap.get("position");
        // 图片按钮恢复初始状态，收起图片面板
        activity.iv_sendimg.setImageResource(R.mipmap.lt_tupian_butt_nor);
        activity.ll_sendimg.setVisibility(View.GONE);
        ChatBean chatMsgEntity5 = activity.chatMsgEntityList.get(pos2);
        // If isscuess is 1, the path becomes the message content and the row is sent with send
        // type 3. Any other value keeps the path as the local image instead.
        if (isscuess == 1) {
            chatMsgEntity5.setSContent(path);
            chatMsgEntity5.setSendType(3);
            activity.sendToServer(chatMsgEntity5, pos2, 2);
        } else {
            chatMsgEntity5.setSLocalImg(path);
            chatMsgEntity5.setSendType(2);
            activity.chatMsgEntityList.get(pos2).setSendType(2);
            activity.chatAdapter.notifyItemChanged(pos2);
            ChatDao.updateChat(chatMsgEntity5.getSKey(), chatMsgEntity5);
            activity.addchatinfo(chatMsgEntity5);
        }
    }

    @Override
    public void RequestFail(String err) {

    }
}

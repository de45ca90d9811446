/*
 * Finishes saving a chat image. On success it stores the returned local path on the row's
 * ChatBean, writes the bean through ChatDao and copies the bitmap to the gallery. On failure it
 * shows a toast. The loading dialog is dismissed either way.
 */
package com.dradano.chat;

import android.graphics.Bitmap;

import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.utils.CommonUtil;

public class ChatActivitySaveCallback implements HttpRequestInterfaces {
    private final ChatActivity activity;
    private final int position;
    private final String content;

    public ChatActivitySaveCallback(ChatActivity activity,
                                  int position, String content) {
        this.activity = activity;
        this.position = position;
        this.content = content;
    }

    @Override
    public void RequestScuess(Object object) {
        if (activity.loadingViewDialog != null) {
            activity.loadingViewDialog.dismiss();
        }
        // The row is found by the position captured at construction, so the list must still hold
        // that message at that index.
        ChatBean chatbean = activity.chatMsgEntityList.get(position);
        String sSaveSamllName = CommonUtilChat.getNameNoID(content);
        // The result is turned into a string with "" + object, so a null result would be stored as
        // the text "null".
        chatbean.setSLocalImg("" + object);
        ChatDao.updateChat(chatbean.getSKey(), chatbean);
        if (activity.loadingViewDialog != null) {
            activity.loadingViewDialog.dismiss();
        }
        // The gallery copy is skipped when getDiskBitmap returns null for the path.
        Bitmap bt = CommonUtilChat.getDiskBitmap("" + object);
        if (bt != null) {
            CommonUtilChat.saveImageToGallery(activity, bt, sSaveSamllName);
        }
    }

    @Override
    public void RequestFail(String err) {
        if (activity.loadingViewDialog != null) {
            activity.loadingViewDialog.dismiss();
        }
        CommonUtil.showToast(activity, "保存失败!");
    }
}

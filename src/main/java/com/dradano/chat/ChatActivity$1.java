/*
 * Handles broadcasts that carry a "type" action and a list "position" for one chat message. "save"
 * copies the message's local image into the gallery. "delete" removes the message from the
 * database, deletes its image file, takes it out of the access$000 list and updates the adapter.
 * "open" passes the position to access$400. A missing position stops everything.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;

/**
 * 定义广播接收
 */
public class ChatActivity$1 extends BroadcastReceiver {

    public final ChatActivity this$0;

    public ChatActivity$1(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bitmap bt;
        String sSaveSamllName;
        String type = intent.getStringExtra("type");
        int postion = intent.getIntExtra("position", -1);
        if (postion < 0) {
            return;
        }
        if ("save".equals(type)) {
            String pPathString = ((ChatBean) ChatActivity.access$000(this$0).get(postion)).getSLocalImg();
            if (!TextUtils.isEmpty(pPathString)) {
                bt = CommonUtilChat.getDiskBitmap(pPathString);
                // When the path is empty or the bitmap can't be read from disk, the position goes
                // to access$100 instead of being saved.
                if (bt == null) {
                    ChatActivity.access$100(this$0, postion);
                    return;
                }
                // Drops everything from "-thumer" on, so "dir/x-thumer.jpg" gives "dir/x" before
                // getNameNoID builds the gallery name.
                sSaveSamllName = CommonUtilChat.getNameNoID(pPathString.split("-thumer")[0]);
                CommonUtilChat.saveImageToGallery(this$0, bt, sSaveSamllName);
                return;
            }
            ChatActivity.access$100(this$0, postion);
        } else if ("delete".equals(type)) {
            ChatDao.deleteChatById((ChatBean) ChatActivity.access$000(this$0).get(postion));
            // The entry is still in the in-memory list after the database delete, so its image
            // path can be read here.
            String imgpath = ((ChatBean) ChatActivity.access$000(this$0).get(postion)).getSLocalImg();
            if (!TextUtils.isEmpty(imgpath)) {
                CommonUtilChat.deleteImage(imgpath, ChatActivity.access$200(this$0));
            }
            // The entry is removed only after the database and file steps, because both read it at
            // this position.
            ChatActivity.access$000(this$0).remove(postion);
            ChatActivity.access$300(this$0).notifyItemRemoved(postion);
            // Rebinds the rows after the removed one. With 10 items, removing index 3 leaves 9, so
            // 9 - 3 = 6 rows (3..8) are rebound.
            ChatActivity.access$300(this$0).notifyItemRangeChanged(postion, ChatActivity.access$000(this$0).size() - postion);
        } else if ("open".equals(type)) {
            ChatActivity.access$400(this$0, postion);
        }
    }
}

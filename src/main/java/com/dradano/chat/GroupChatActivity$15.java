/*
 * Receives the result of an image upload as a map holding the uploaded path, a success flag and
 * the chat list position. It first resets the picture button image and hides the picture panel. On
 * success it puts the path into the message content and sends it with sendToServer as type 1, so
 * the server reply inserts the record. Otherwise it marks the message failed (2), redraws its row,
 * stores it and saves it as the latest message.
 */
package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class GroupChatActivity$15 implements HttpRequestInterfaces {
    public final GroupChatActivity activity;

    public GroupChatActivity$15(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5467, 44530);
    }

    @Override
    public void RequestScuess(final Object object) {
        IncrementalChange change = InstantFixClassMap.get(5467, 44531);
        if (change != null) {
            change._access$dispatch(44531, this, object);
            return;
        }
        final HashMap hashMap = (HashMap)object;
        final String path3 = (String)hashMap.get("path");
        // The map must hold Integer values under isscuess and position; these reads run before the
        // try block, so their exceptions are not caught here.
        final int isscuess = (Integer)hashMap.get("isscuess");
        final int pos = (Integer)hashMap.get("position");
        GroupChatActivity.getPictureButton(this.activity).setImageResource(R.mipmap.lt_tupian_butt_nor);
        // 8 is View.GONE, so the panel is hidden without keeping its layout space.
        GroupChatActivity.getPicturePanel(this.activity).setVisibility(8);
        try {
            final GroupChatBean chatMsgEntity3 = GroupChatActivity.getChatList(this.activity).get(pos);
            if (isscuess == 1) {
                chatMsgEntity3.setSContent(path3);
                GroupChatActivity.sendToServer(this.activity, chatMsgEntity3, pos, 1);
            }
            else {
                chatMsgEntity3.setSendType(2);
                GroupChatActivity.getChatList(this.activity).get(pos).setSendType(2);
                GroupChatActivity.getChatAdapter(this.activity).notifyItemChanged(pos);
                GroupChatDao.addGroupChat2(chatMsgEntity3);
                GroupChatActivity.saveLatestMessage(this.activity, chatMsgEntity3);
            }
        }
        catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }
    }

    @Override
    public void RequestFail(final String err) {
        IncrementalChange change = InstantFixClassMap.get(5467, 44532);
        if (change != null) {
            change._access$dispatch(44532, this, err);
        }
    }
}

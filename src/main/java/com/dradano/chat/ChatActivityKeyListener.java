/*
 * Sends the text in ChatActivity's edit box when Enter is pressed down. If the box is empty, a
 * toast is shown instead.
 */
package com.dradano.chat;

import android.view.KeyEvent;
import android.view.View;

import com.dradano.utils.CommonUtil;

public class ChatActivityKeyListener implements View.OnKeyListener {
    private final ChatActivity activity;
    public ChatActivityKeyListener(ChatActivity activity) {
        this.activity = activity; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is consumed by returning true, so its key-up and every other
        // key go on to default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            String et_txts = ChatActivity.getEditText(activity).getText()
                    .toString();
            // Only a truly empty string counts as blank here, so text of only spaces is sent.
            if (et_txts.equals("")) {
                CommonUtil.showToast(activity.getApplicationContext(), "发送内容不能为空");
            } else {
                ChatActivity.sendTextMessage(activity, et_txts);
            }
            return true;
        } else
            return false;
    }
}

/*
 * Orders chat beans by add time, earliest first.
 */
package com.dradano.chat;

import com.dradano.entity.dal.ChatBean;

import java.util.Comparator;
import java.util.Date;

public class ChatActivity$10 implements Comparator<ChatBean> {

    public final ChatActivity this$0;

    public ChatActivity$10(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public int compare(ChatBean e1, ChatBean e2) {
        try {
            // Returns 1 when e1 is later and 0 when both times are equal.
            if (new Date(e1.getLAddTime().longValue()).after(new Date(e2.getLAddTime().longValue()))) {
                return 1;
            }
            if (e1.getLAddTime().longValue() == e2.getLAddTime().longValue()) {
                return 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Also reached when reading either time throws, for example on a null time, so such pairs
        // compare as -1.
        return -1;
    }
}

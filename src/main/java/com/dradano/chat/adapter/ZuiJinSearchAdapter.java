package com.dradano.chat.adapter;

import android.content.Context;

/**
 * Search in the recent chats, for choosing whom to pay; it lists and matches as the chat search.
 */
public class ZuiJinSearchAdapter extends ChatSearchAdapter {
    public ZuiJinSearchAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener extends ChatSearchAdapter.OnItemClickListener {
    }
}

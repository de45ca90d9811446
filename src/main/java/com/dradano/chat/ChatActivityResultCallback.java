/*
 * Hands a successful HTTP result unchanged to ChatActivity.setimgs. A failed request is ignored,
 * so the user sees nothing.
 */
package com.dradano.chat;

import com.dradano.bc.interfaces.HttpRequestInterfaces;

public class ChatActivityResultCallback implements HttpRequestInterfaces {
    private final ChatActivity activity;

    public ChatActivityResultCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void RequestScuess(Object object) {
        activity.setimgs(object);
    }

    @Override
    public void RequestFail(String err) {

    }
}

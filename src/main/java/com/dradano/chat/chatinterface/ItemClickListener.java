package com.dradano.chat.chatinterface;

import android.view.View;

/**
 * Clicks on the rows of a chat list (private, group and public-account chats).
 */
public interface ItemClickListener {
    void onUserImgClick(int postion);

    void onAgainClick(int postion);

    void onLookImgClick(View v, int postion);

    void onLongImgClick(View v, int postion);

    void onRedPacketsClick(View v, int postion);

    void onShareClick(int postion);

    void onVoiceClick(View view, View v2, int postion);
}

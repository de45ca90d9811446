/*
 * Click handler for a ChatAdapter row's "again" action. It hands the row position fixed at
 * creation to onAgainClick on the object returned by ChatAdapter.access$2000.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ChatAdapter$3 implements View.OnClickListener {
    public final ChatAdapter this$0;
    public final int val$position;

    public ChatAdapter$3(final ChatAdapter this$0, final int val$position) {
        InstantFixClassMap.get(5316, 43717);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    public void onClick(View view) {
        // A registered IncrementalChange takes the click instead, and the forward is skipped.
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5316, 43718);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43718, new Object[]{this, view});
            return;
        }
        ChatAdapter.access$2000(this$0).onAgainClick(val$position);
    }
}

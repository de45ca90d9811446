/*
 * Click handler for the user image in a ChatAdapter row. It passes the row position captured at
 * creation to onUserImgClick on the object returned by ChatAdapter.access$2000.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ChatAdapter$2 implements View.OnClickListener {
    public final ChatAdapter this$0;
    public final int val$position;

    public ChatAdapter$2(final ChatAdapter this$0, final int val$position) {
        InstantFixClassMap.get(5275, 43448);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    public void onClick(View view) {
        // When an IncrementalChange is registered it receives the click, and the forward below
        // does not run.
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5275, 43449);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43449, new Object[]{this, view});
            return;
        }
        ChatAdapter.access$2000(this.this$0).onUserImgClick(val$position);
    }
}

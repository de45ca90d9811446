/*
 * Click handler for a red-packet item in a ChatAdapter row. It forwards the clicked view and the
 * position captured at creation to onRedPacketsClick on the object from ChatAdapter.access$2000.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ChatAdapter$6 implements View.OnClickListener {
    public final ChatAdapter this$0;
    public final int val$position;

    public ChatAdapter$6(final ChatAdapter this$0, final int val$position) {
        InstantFixClassMap.get(5302, 43639);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    public void onClick(View view) {
        // When an IncrementalChange is registered it handles the click, and the forward below is
        // skipped.
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5302, 43640);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43640, new Object[]{this, view});
            return;
        }
        ChatAdapter.access$2000(this.this$0).onRedPacketsClick(view, val$position);
    }
}

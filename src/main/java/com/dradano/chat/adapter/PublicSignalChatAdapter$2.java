/*
 * Share listener bound to one chat row position. A click passes that position to onShareClick on
 * the callback returned by PublicSignalChatAdapter.access$2300.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PublicSignalChatAdapter$2 implements View.OnClickListener {
    public final PublicSignalChatAdapter this$0;
    public final int val$position;

    public PublicSignalChatAdapter$2(PublicSignalChatAdapter this$0, int val$position) {
        InstantFixClassMap.get(5254, 43332);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5254, 43333);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43333, this, v);
        } else {
            // The access$2300 result is used without a null check, so that callback has to be set
            // before any row is clicked. The position is fixed when the listener is built.
            PublicSignalChatAdapter.access$2300(this.this$0).onShareClick(this.val$position);
        }
    }
}

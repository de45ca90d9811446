/*
 * Red-packet listener bound to one chat row position. A click passes the clicked view and that
 * position to onRedPacketsClick on the callback returned by PublicSignalChatAdapter.access$2300.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PublicSignalChatAdapter$3 implements View.OnClickListener {
    public final PublicSignalChatAdapter this$0;
    public final int val$position;

    public PublicSignalChatAdapter$3(PublicSignalChatAdapter this$0, int val$position) {
        InstantFixClassMap.get(5221, 43164);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5221, 43165);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43165, this, v);
            return;
        }
        // The view is passed as well as the position, unlike the share and avatar listeners. The
        // callback is used without a null check.
        PublicSignalChatAdapter.access$2300(this.this$0).onRedPacketsClick(v, this.val$position);
    }
}

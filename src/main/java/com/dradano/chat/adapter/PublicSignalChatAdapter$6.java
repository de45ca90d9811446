/*
 * Image-view listener bound to one chat row position. A click passes the clicked view and that
 * position to onLookImgClick on the callback returned by PublicSignalChatAdapter.access$2300.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PublicSignalChatAdapter$6 implements View.OnClickListener {
    public final PublicSignalChatAdapter this$0;
    public final int val$position;

    public PublicSignalChatAdapter$6(PublicSignalChatAdapter this$0, int val$position) {
        InstantFixClassMap.get(5249, 43307);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5249, 43308);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43308, this, v);
        } else {
            // Both the tapped view and the captured position reach the callback, which is used
            // without a null check.
            PublicSignalChatAdapter.access$2300(this.this$0).onLookImgClick(v, this.val$position);
        }
    }
}

/*
 * Avatar listener bound to one chat row position. A click passes that position to onUserImgClick
 * on the callback returned by PublicSignalChatAdapter.access$2300.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PublicSignalChatAdapter$4 implements View.OnClickListener {
    public final PublicSignalChatAdapter this$0;
    public final int val$position;

    public PublicSignalChatAdapter$4(PublicSignalChatAdapter this$0, int val$position) {
        InstantFixClassMap.get(5238, 43253);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5238, 43254);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43254, this, v);
        } else {
            // No null check guards the callback, and the position stays the one captured when this
            // listener was created.
            PublicSignalChatAdapter.access$2300(this.this$0).onUserImgClick(this.val$position);
        }
    }
}

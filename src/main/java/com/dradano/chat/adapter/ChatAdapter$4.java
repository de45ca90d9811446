/*
 * Click handler for viewing an image in a ChatAdapter row. It passes both the clicked view and the
 * captured position to onLookImgClick on the object returned by ChatAdapter.access$2000.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ChatAdapter$4 implements View.OnClickListener {
    public final ChatAdapter this$0;
    public final int val$position;

    public ChatAdapter$4(final ChatAdapter this$0, final int val$position) {
        InstantFixClassMap.get(5288, 43553);
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    public void onClick(View view) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5288, 43554);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43554, new Object[]{this, view});
            return;
        }
        // The view is passed along with the position, unlike the share and retry handlers, which
        // pass only the position.
        ChatAdapter.access$2000(this$0).onLookImgClick(view, val$position);
    }
}

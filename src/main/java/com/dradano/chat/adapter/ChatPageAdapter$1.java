/*
 * Click handler for a whole ChatPageAdapter row. It looks up the ChatInfoEntity at the position
 * captured at creation, in the list from ChatPageAdapter.access$1000. It then passes that entity,
 * the position and the action string "item" to the callback from access$900.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.ChatInfoEntity;

public class ChatPageAdapter$1 implements View.OnClickListener {
    public final ChatPageAdapter this$0;
    public final int val$finalPosition;

    public ChatPageAdapter$1(final ChatPageAdapter this$0, final int val$finalPosition) {
        InstantFixClassMap.get(5220, 43162);
        this.this$0 = this$0;
        this.val$finalPosition = val$finalPosition;
    }

    public void onClick(View view) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5220, 43163);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43163, new Object[]{this, view});
            return;
        }
        // When access$900 returns null, the click is ignored and the list is not read.
        if (ChatPageAdapter.access$900(this.this$0) != null) {
            ChatPageAdapter.access$900(this.this$0).onClick((ChatInfoEntity) ChatPageAdapter.access$1000(this.this$0).get(this.val$finalPosition), this.val$finalPosition, "item");
        }
    }
}

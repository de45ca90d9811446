/*
 * Click listener holding one PSInfosEntity. A click opens PublicWebViewActivity with the entity's
 * sMainUrl as loadUrl and type 66. The context returned by PublicSignalChatAdapter.access$600 is
 * used both to build the intent and to start the activity.
 */
package com.dradano.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.chat.entity.PSInfosEntity;

public class PublicSignalChatAdapter$1 implements View.OnClickListener {
    public final PublicSignalChatAdapter this$0;
    public final PSInfosEntity val$psi;

    public PublicSignalChatAdapter$1(PublicSignalChatAdapter this$0, PSInfosEntity val$psi) {
        InstantFixClassMap.get(5210, 43141);
        this.this$0 = this$0;
        this.val$psi = val$psi;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5210, 43142);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43142, this, v);
            return;
        }
        Intent intent = new Intent(PublicSignalChatAdapter.access$600(this.this$0), PublicWebViewActivity.class);
        // getsMainUrl is read at click time rather than when the listener is created, so it
        // reflects the entity's state at the moment of the tap.
        intent.putExtra("loadUrl", this.val$psi.getsMainUrl());
        intent.putExtra("type", 66);
        intent.addFlags(268435456);
        PublicSignalChatAdapter.access$600(this.this$0).startActivity(intent);
    }
}

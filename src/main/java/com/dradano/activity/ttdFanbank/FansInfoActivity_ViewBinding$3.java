package com.dradano.activity.ttdFanbank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Debounced click listener attached to btnSellOut. It passes the clicked view on to the target
 * activity's onViewClicked.
 */
public class FansInfoActivity_ViewBinding$3 extends DebouncingOnClickListener {
    public final FansInfoActivity_ViewBinding this$0;
    public final FansInfoActivity val$target;

    public FansInfoActivity_ViewBinding$3(FansInfoActivity_ViewBinding fansInfoActivity_ViewBinding, FansInfoActivity fansInfoActivity) {
        InstantFixClassMap.get(6207, 48627);
        this.this$0 = fansInfoActivity_ViewBinding;
        this.val$target = fansInfoActivity;
    }

    @Override
    public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6207, 48628);
        // If a replacement is registered, it gets the click instead and onViewClicked is not
        // called.
        if (change != null) {
            change._access$dispatch(48628, this, p0);
        } else {
            this.val$target.onViewClicked(p0);
        }
    }
}

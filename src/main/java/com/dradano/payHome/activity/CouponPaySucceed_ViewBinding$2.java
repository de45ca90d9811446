package com.dradano.payHome.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class CouponPaySucceed_ViewBinding$2 extends DebouncingOnClickListener {
    public final CouponPaySucceed_ViewBinding binding;
    public final CouponPaySucceed target;
    
    public CouponPaySucceed_ViewBinding$2(CouponPaySucceed_ViewBinding binding, CouponPaySucceed target)
    {
        // The value returned here is not used.
        InstantFixClassMap.get(8307, 62011);
        this.binding = binding;
        this.target = target;
    }
    
    @Override
    public void doClick(View view)
    {
        // When the map returns a change, the click is handed to it and the call below is skipped.
        IncrementalChange change = InstantFixClassMap.get(8307, 62012);
        if (change != null)
        {
            change._access$dispatch(62012, this, view);
            return;
        }
        // The base class drops repeated clicks that arrive in quick succession before they reach
        // this point.
        this.target.onViewClicked(view);
    }
}

/*
 * Handles a click on one product row by calling showSpec, on the object
 * FreeCombinationProductAdapter.access$000 returns for the captured adapter, with the captured
 * list model and the row's current position.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.model.FreeCombinationConditionModel;

public class FreeCombinationProductAdapter$1 implements View.OnClickListener {
    public final FreeCombinationProductAdapter this$0;
    public final FreeCombinationConditionModel.ListModel val$listModel;
    public final BaseViewHolder val$baseViewHolder;

    /**
     * Captures the outer adapter, the row's model and its view holder; the InstantFixClassMap
     * lookup result is not used here.
     */
    public FreeCombinationProductAdapter$1(FreeCombinationProductAdapter this$0, FreeCombinationConditionModel.ListModel listModel, BaseViewHolder baseViewHolder) {
        InstantFixClassMap.get(7499, 56380);
        this.this$0 = this$0;
        this.val$listModel = listModel;
        this.val$baseViewHolder = baseViewHolder;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(7499, 56381);
        if (change != null) {
            change._access$dispatch(56381, this, v);
        } else {
            // The position is read at click time through getAdapterPosition rather than stored
            // when the row is bound, so it tracks the row after items above it are inserted or
            // removed.
            FreeCombinationProductAdapter.access$000(this.this$0).showSpec(this.val$listModel, this.val$baseViewHolder.getAdapterPosition());
        }
    }
}

/*
 * Reacts to a product's check box being turned on by passing the captured list model to
 * onCheckedProd on the object FreeCombinationProductAdapter.access$000 returns; turning the box
 * off does nothing.
 */
package com.dradano.adapter.ttdMall;

import android.widget.CompoundButton;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.model.FreeCombinationConditionModel;

public class FreeCombinationProductAdapter$2 implements CompoundButton.OnCheckedChangeListener {
    public final FreeCombinationProductAdapter this$0;
    public final FreeCombinationConditionModel.ListModel val$listModel;

    public FreeCombinationProductAdapter$2(FreeCombinationProductAdapter this$0, FreeCombinationConditionModel.ListModel listModel) {
        InstantFixClassMap.get(7560, 56625);
        this.this$0 = this$0;
        this.val$listModel = listModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        IncrementalChange change = InstantFixClassMap.get(7560, 56626);
        if (change != null) {
            // The flag is boxed into a Boolean because _access$dispatch receives its arguments as
            // objects.
            change._access$dispatch(56626, this, buttonView, new Boolean(isChecked));
        } else if (isChecked) {
            FreeCombinationProductAdapter.access$000(this.this$0).onCheckedProd(this.val$listModel);
        }
    }
}

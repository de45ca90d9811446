/*
 * Binds RefundAfterSaleActivity's order list and its empty-state layout to their ids, and sets
 * both back to null on unbind. The one-argument constructor searches under the activity's decor
 * view, while the two-argument form takes any root view.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class RefundAfterSaleActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    public RefundAfterSaleActivity target;

    @UiThread
    public RefundAfterSaleActivity_ViewBinding(RefundAfterSaleActivity refundAfterSaleActivity) {
        this(refundAfterSaleActivity, refundAfterSaleActivity.getWindow().getDecorView());
        InstantFixClassMap.get(6789, 51765);
    }

    @UiThread
    public RefundAfterSaleActivity_ViewBinding(RefundAfterSaleActivity refundAfterSaleActivity, View source) {
        super(refundAfterSaleActivity, source);
        InstantFixClassMap.get(6789, 51766);
        this.target = refundAfterSaleActivity;

        // Each lookup throws if its id is missing from the layout or the view found has another
        // type, so a layout mismatch fails at bind time.
        refundAfterSaleActivity.rcvRefundAfterSale = Utils.findRequiredViewAsType(source, R.id.rcV_RefundAfterSale, "field 'rcvRefundAfterSale'", RecyclerView.class);
        refundAfterSaleActivity.llNoRefundAfterSale = Utils.findRequiredViewAsType(source, R.id.lL_NoRefundAfterSale, "field 'llNoRefundAfterSale'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(6789, 51767);
        if (change != null) {
            change._access$dispatch(51767, this);
            return;
        }
        RefundAfterSaleActivity refundAfterSaleActivity = this.target;
        // A second call to unbind throws IllegalStateException.
        if (refundAfterSaleActivity == null) {
             throw new IllegalStateException("Bindings already cleared.");
         }
         // target is cleared before the fields so that any repeated call fails at the check above.
         this.target = null;

         refundAfterSaleActivity.rcvRefundAfterSale = null;
         refundAfterSaleActivity.llNoRefundAfterSale = null;

         // The base binding releases its own fields after this class's two.
         super.unbind();
    }
}

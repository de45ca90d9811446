/*
 * Looks up each view of MerChantPayActivity's layout by resource id and stores it in the matching
 * public field of the activity, and unbind later sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as the search root and delegates to the
 * two-argument constructor, which does every lookup. unbind may run only once after binding,
 * because a second call finds target already null and throws. unbind first asks InstantFixClassMap
 * for an IncrementalChange and, when one is returned, hands the call to it instead of running its
 * own body.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.CircleImageView;

public class MerChantPayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    public MerChantPayActivity target;

    @UiThread
    public MerChantPayActivity_ViewBinding(MerChantPayActivity target) {
        // Searching from the decor view lets ids anywhere in the window be found; the
        // InstantFixClassMap call runs only after all lookups are done, and its result is not
        // used.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(5738, 46263);
    }

    @UiThread
    public MerChantPayActivity_ViewBinding(MerChantPayActivity target, View source) {
        // The returned value is ignored here, so the lookups below always run.
        InstantFixClassMap.get(5738, 46264);
        this.target = target;

        // Utils.findRequiredViewAsType throws with a message naming the quoted field when the id
        // is absent from source or the view is not the requested class; binding stops at the first
        // failure, leaving later fields unset.
        target.mTvMerChantName = Utils.findRequiredViewAsType(source, R.id.tv_mer_chant_name, "field 'mTvMerChantName'", TextView.class);
        target.mTvMerChantQrcodeid = Utils.findRequiredViewAsType(source, R.id.tv_mer_chant_qrcodeid, "field 'mTvMerChantQrcodeid'", TextView.class);
        target.mTvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_merchantpay_paymoney, "field 'mTvPaymoney'", TextView.class);
        target.mLlImportsum = Utils.findRequiredViewAsType(source, R.id.ll_merchantpay_importsum, "field 'mLlImportsum'", LinearLayout.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_merchantpay_sum, "field 'mTvSum'", TextView.class);
        target.mLlSum = Utils.findRequiredViewAsType(source, R.id.ll_merchantpay_sum, "field 'mLlSum'", LinearLayout.class);
        target.mEtPromoteMoney = Utils.findRequiredViewAsType(source, R.id.et_merchantpay_promoteMoney, "field 'mEtPromoteMoney'", EditText.class);
        // The field type is the app's CircleImageView, so the layout must use that class at this
        // id.
        target.mIvTitel = Utils.findRequiredViewAsType(source, R.id.iv_merchantpay_titel, "field 'mIvTitel'", CircleImageView.class);
        target.mEtInputSum = Utils.findRequiredViewAsType(source, R.id.et_input_sum, "field 'mEtInputSum'", EditText.class);
        target.mBtSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'mBtSure'", Button.class);
        target.mEtRemarkSum = Utils.findRequiredViewAsType(source, R.id.et_remark_sum, "field 'mEtRemarkSum'", EditText.class);
        target.mTvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_mer_chant_chengepaytype, "field 'mTvPaytype'", TextView.class);
        target.mTvMerChantType = Utils.findRequiredViewAsType(source, R.id.tv_mer_chant_type, "field 'mTvMerChantType'", TextView.class);
        target.mEtBalanceDuo = Utils.findRequiredViewAsType(source, R.id.et_merchantpay_Balance_Duo, "field 'mEtBalanceDuo'", EditText.class);
        target.mTvShopcoin = Utils.findRequiredViewAsType(source, R.id.tv_merchantpay_shopcoin, "field 'mTvShopcoin'", TextView.class);
        target.mTvPromoteMoney = Utils.findRequiredViewAsType(source, R.id.tv_merchantpay_promoteMoney, "field 'mTvPromoteMoney'", TextView.class);
        target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_merchantpay_triangle, "field 'mIvTriangle'", ImageView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_merchantpay_more, "field 'mTvMore'", TextView.class);
        target.mll_promoteMoney = Utils.findRequiredViewAsType(source, R.id.ll_merchantpay_promoteMoney, "field 'mll_promoteMoney'", LinearLayout.class);
        // mV_line and mV_line_shopCoin are fetched as plain View with findRequiredView, so no
        // class check is made for them.
        target.mV_line = Utils.findRequiredView(source, R.id.v_line, "field 'mV_line'");
        target.mll_shopCoin = Utils.findRequiredViewAsType(source, R.id.ll_merchantpay_shopcoin, "field 'mll_shopCoin'", LinearLayout.class);
        target.mV_line_shopCoin = Utils.findRequiredView(source, R.id.v_line_shopcoin, "field 'mV_line_shopCoin'");
        target.mRv_merchantpay_paymoney = Utils.findRequiredViewAsType(source, R.id.rv_merchantpay_paymoney, "field 'mRv_merchantpay_paymoney'", RelativeLayout.class);
        target.mTv_coinType = Utils.findRequiredViewAsType(source, R.id.tv_merchantpay_coinType, "field 'mTv_coinType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a non-null IncrementalChange is returned, the call is forwarded with this as the
        // only argument and none of the clearing below runs.
        IncrementalChange change = InstantFixClassMap.get(5738, 46265);
        if (change != null) {
            change._access$dispatch(46265, new Object[]{this});
        } else {
            MerChantPayActivity target = this.target;
            if (target == null) {
                // After a first unbind, target is null, so a repeated call ends here.
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The local copy keeps the activity reachable while its fields are cleared;
            // this.target is nulled first so any later unbind throws.
            this.target = null;
            // Each field assigned in the constructor is nulled here; a field added to the
            // constructor needs a matching line.
            target.mTvMerChantName = null;
            target.mTvMerChantQrcodeid = null;
            target.mTvPaymoney = null;
            target.mLlImportsum = null;
            target.mTvSum = null;
            target.mLlSum = null;
            target.mEtPromoteMoney = null;
            target.mIvTitel = null;
            target.mEtInputSum = null;
            target.mBtSure = null;
            target.mEtRemarkSum = null;
            target.mTvPaytype = null;
            target.mTvMerChantType = null;
            target.mEtBalanceDuo = null;
            target.mTvShopcoin = null;
            target.mTvPromoteMoney = null;
            target.mIvTriangle = null;
            target.mTvMore = null;
            target.mll_promoteMoney = null;
            target.mV_line = null;
            target.mll_shopCoin = null;
            target.mV_line_shopCoin = null;
            target.mRv_merchantpay_paymoney = null;
            target.mTv_coinType = null;
        }
    }
}

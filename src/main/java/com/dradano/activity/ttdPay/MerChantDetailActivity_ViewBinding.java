/*
 * Binds the views of a merchant detail screen onto the fields of MerChantDetailActivity and wires
 * seven clickable views to its single onViewClicked handler, then undoes all of it in unbind. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * constructor. That constructor looks up each view by id, casts it to the field's type and stores
 * it on the target. Clickable views are also kept in this object's own fields so unbind can detach
 * their listeners. unbind may run only once, and a second call throws.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class MerChantDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity that receives the bound views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public MerChantDetailActivity target;

    /**
     * These fields exist only so unbind can remove each listener; the constructor sets them and
     * unbind clears them.
     */
    public View view2131690449;
    public View view2131690450;
    public View view2131690437;
    public View view2131690435;
    public View view2131690433;
    public View view2131690439;
    public View view2131690440;

    @UiThread
    public MerChantDetailActivity_ViewBinding(MerChantDetailActivity target) {
        // The whole window's decor view is the lookup root, so the activity's content view must
        // already be set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerChantDetailActivity_ViewBinding(final MerChantDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is not found, so a layout missing any of these views fails here instead of leaving a
        // null field to break later.
        target.mTvMerChantName = Utils.findRequiredViewAsType(source, R.id.tv_mer_chant_name, "field 'mTvMerChantName'", TextView.class);
        target.mTvMerChantQrcodeid = Utils.findRequiredViewAsType(source, R.id.tv_mer_chant_qrcodeid, "field 'mTvMerChantQrcodeid'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field,
        // remembered for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_setmoney, "field 'mTvSetmoney' and method 'onViewClicked'");
        target.mTvSetmoney = Utils.castView(view, R.id.tv_setmoney, "field 'mTvSetmoney'", TextView.class);
        view2131690449 = view;
        // DebouncingOnClickListener ignores a click that arrives before clicking is re-enabled on
        // the next frame, so a quick double tap reaches onViewClicked once; the clicked view is
        // passed on so the single handler can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_savecode, "field 'mTvSavecode' and method 'onViewClicked'");
        target.mTvSavecode = Utils.castView(view, R.id.tv_savecode, "field 'mTvSavecode'", TextView.class);
        view2131690450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIVMerChantQrCode = Utils.findRequiredViewAsType(source, R.id.iV_MerChantQrCode, "field 'mIVMerChantQrCode'", ImageView.class);
        target.mTvDropoutSum = Utils.findRequiredViewAsType(source, R.id.tv_mer_dropout_sum, "field 'mTvDropoutSum'", TextView.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_mer_sum, "field 'mTvSum'", TextView.class);
        target.mLlMerShowsum = Utils.findRequiredViewAsType(source, R.id.ll_mer_showsum, "field 'mLlMerShowsum'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_mer_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_loging, "field 'mLlChengeLoging' and method 'onViewClicked'");
        target.mLlChengeLoging = Utils.castView(view, R.id.ll_change_loging, "field 'mLlChengeLoging'", LinearLayout.class);
        view2131690437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_psn_getsum, "field 'mLlPsnGetsum' and method 'onViewClicked'");
        target.mLlPsnGetsum = Utils.castView(view, R.id.ll_psn_getsum, "field 'mLlPsnGetsum'", LinearLayout.class);
        view2131690435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlSaveqrcode = Utils.findRequiredViewAsType(source, R.id.ll_saveqrcode, "field 'mLlSaveqrcode'", LinearLayout.class);
        target.mRlMerHide = Utils.findRequiredViewAsType(source, R.id.rl_mer_hide, "field 'mRlMerHide'", RelativeLayout.class);
        target.mTvShopcoin = Utils.findRequiredViewAsType(source, R.id.tv_detail_shopcoin, "field 'mTvShopcoin'", TextView.class);
        target.mLlShopcoin = Utils.findRequiredViewAsType(source, R.id.ll_detail_shopcoin, "field 'mLlShopcoin'", LinearLayout.class);
        target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
        target.mIvMerchantHd = Utils.findRequiredViewAsType(source, R.id.iv_merchant_hd, "field 'mIvMerchantHd'", ImageView.class);
        target.mCoinImg = Utils.findRequiredViewAsType(source, R.id.iv_merchant_coinImg, "field 'mCoinImg'", ImageView.class);
        // These three views are click targets only: no activity field receives them, so the
        // reference kept here is the only one besides the listener.
        view = Utils.findRequiredView(source, R.id.ib_dobank, "method 'onViewClicked'");
        view2131690433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_verify_ticket, "method 'onViewClicked'");
        view2131690439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage_ticket, "method 'onViewClicked'");
        view2131690440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before it is nulled, so the null check also guards
        // against unbinding twice.
        MerChantDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling every bound field lets the activity drop its references to the views even if the
        // activity object outlives its window.
        target.mTvMerChantName = null;
        target.mTvMerChantQrcodeid = null;
        target.mTvSetmoney = null;
        target.mTvSavecode = null;
        target.mIVMerChantQrCode = null;
        target.mTvDropoutSum = null;
        target.mTvSum = null;
        target.mLlMerShowsum = null;
        target.mTvTime = null;
        target.mLlChengeLoging = null;
        target.mLlPsnGetsum = null;
        target.mLlSaveqrcode = null;
        target.mRlMerHide = null;
        target.mTvShopcoin = null;
        target.mLlShopcoin = null;
        target.mRvDetail = null;
        target.mIvMerchantHd = null;
        target.mCoinImg = null;

        // Each anonymous listener holds the activity through target, so listeners are cleared
        // before the references are dropped; a lingering listener would keep the activity
        // reachable.
        view2131690449.setOnClickListener(null);
        view2131690449 = null;
        view2131690450.setOnClickListener(null);
        view2131690450 = null;
        view2131690437.setOnClickListener(null);
        view2131690437 = null;
        view2131690435.setOnClickListener(null);
        view2131690435 = null;
        view2131690433.setOnClickListener(null);
        view2131690433 = null;
        view2131690439.setOnClickListener(null);
        view2131690439 = null;
        view2131690440.setOnClickListener(null);
        view2131690440 = null;
    }
}

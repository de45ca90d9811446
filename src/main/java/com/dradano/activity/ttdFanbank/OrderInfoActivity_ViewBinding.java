/*
 * Looks up the order-detail screen's views by id inside a root view, stores them in
 * OrderInfoActivity's fields, and sends clicks on three of them to its onViewClicked. Every lookup
 * is required, so the constructor fails when the layout lacks an id or a view has another class.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind then
 * clears every field it filled and may run only once.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public OrderInfoActivity target;

  /**
   * This field and the next two hold the bt_orderinfo_sure, bt_orderinfo_cancle and back_ibtn
   * views so unbind can remove their click listeners.
   */
  public View view2131690226;

  public View view2131690281;

  public View view2131689970;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups go through source rather than the activity, so any root containing these ids works;
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, then cast where the activity also
    // needs it as a field.
    View view;
    // Each description string is used only in the exception thrown when the id is absent or the
    // view has the wrong class.
    target.mTvTitleBar = Utils.findRequiredViewAsType(source, R.id.mTvTitleBar, "field 'mTvTitleBar'", TextView.class);
    target.mRlEndtime = Utils.findRequiredViewAsType(source, R.id.rl_orderinfo_endtime, "field 'mRlEndtime'", RelativeLayout.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_cash, "field 'mTvCash'", TextView.class);
    target.mTvGwb = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_gwb, "field 'mTvGwb'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_orderinfo_price, "field 'mLlPrice'", LinearLayout.class);
    target.mLlEarnings = Utils.findRequiredViewAsType(source, R.id.ll_orderinfo_earnings, "field 'mLlEarnings'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_price, "field 'mTvPrice'", TextView.class);
    target.mTvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_earnings, "field 'mTvEarnings'", TextView.class);
    // bt_orderinfo_sure both fills mBtSure and gets a listener, so it is fetched once and cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.bt_orderinfo_sure, "field 'mBtSure' and method 'onViewClicked'");
    target.mBtSure = Utils.castView(view, R.id.bt_orderinfo_sure, "field 'mBtSure'", Button.class);
    view2131690226 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding; all three views share
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_orderinfo_cancle, "field 'mBtCancle' and method 'onViewClicked'");
    target.mBtCancle = Utils.castView(view, R.id.bt_orderinfo_cancle, "field 'mBtCancle'", Button.class);
    view2131690281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvExpend = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_expend, "field 'mTvExpend'", TextView.class);
    target.mTvTtdid = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_name_ttdid, "field 'mTvTtdid'", TextView.class);
    target.mTvEarningscash = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_earningscash, "field 'mTvEarningscash'", TextView.class);
    target.mTvEarningsgwb = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_earningsgwb, "field 'mTvEarningsgwb'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_name, "field 'mTvName'", TextView.class);
    target.mTvOrderinfoTtdid = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_ttdid, "field 'mTvOrderinfoTtdid'", TextView.class);
    target.mTvHandnum = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_handnum, "field 'mTvHandnum'", TextView.class);
    target.mTvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_orderid, "field 'mTvOrderid'", TextView.class);
    target.mTvSaletime = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_saletime, "field 'mTvSaletime'", TextView.class);
    target.mTvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_endtime, "field 'mTvEndtime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_state, "field 'mTvState'", TextView.class);
    target.mTvLoat = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_loat, "field 'mTvLoat'", TextView.class);
    target.mTvBuytime = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo_buytime, "field 'mTvBuytime'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.iv_orderinfo_up, "field 'up'", ImageView.class);
    target.gwb_img = Utils.findRequiredViewAsType(source, R.id.iv_orderinfo_gwb, "field 'gwb_img'", ImageView.class);
    target.gwb_img2 = Utils.findRequiredViewAsType(source, R.id.iv_orderinfo_gwb2, "field 'gwb_img2'", ImageView.class);
    // back_ibtn has no field in the activity; only its listener is wired, yet the view is still
    // remembered so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.back_ibtn, "method 'onViewClicked'");
    view2131689970 = view;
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
    OrderInfoActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to these views so the old layout is not kept reachable
    // through its fields.
    target.mTvTitleBar = null;
    target.mRlEndtime = null;
    target.mTvCash = null;
    target.mTvGwb = null;
    target.mLlPrice = null;
    target.mLlEarnings = null;
    target.mTvPrice = null;
    target.mTvEarnings = null;
    target.mBtSure = null;
    target.mBtCancle = null;
    target.mTvExpend = null;
    target.mTvTtdid = null;
    target.mTvEarningscash = null;
    target.mTvEarningsgwb = null;
    target.mTvName = null;
    target.mTvOrderinfoTtdid = null;
    target.mTvHandnum = null;
    target.mTvOrderid = null;
    target.mTvSaletime = null;
    target.mTvEndtime = null;
    target.mTvState = null;
    target.mTvLoat = null;
    target.mTvBuytime = null;
    target.up = null;
    target.gwb_img = null;
    target.gwb_img2 = null;

    // Listeners are removed because each anonymous listener holds the activity it forwards clicks
    // to.
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131690281.setOnClickListener(null);
    view2131690281 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
  }
}

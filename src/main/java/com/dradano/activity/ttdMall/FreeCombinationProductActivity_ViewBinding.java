/*
 * Connects the activity's annotated fields and click handlers to views in its layout, in
 * ButterKnife style. The constructor looks up each required view by id and stores it in the
 * activity. It also attaches debounced listeners that call doSubmitOrder and doExpand, and keeps
 * both clickable views so unbind can detach them. unbind clears every reference set here, then
 * calls the parent's unbind, and throws if run a second time.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FreeCombinationProductActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public FreeCombinationProductActivity target;

  public View submitOrderView;
  public View expandView;

  @UiThread
  public FreeCombinationProductActivity_ViewBinding(FreeCombinationProductActivity target) {
    // With no explicit source view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCombinationProductActivity_ViewBinding(final FreeCombinationProductActivity target,
		  View source) {
    // The parent binding runs first, so base-class views are bound before this class's views.
    super(target, source);
    this.target = target;

    View view;
    target.tvFreeComb = Utils.findRequiredViewAsType(source, 
          R.id.tV_FreeComb, "field 'tvFreeComb'", TextView.class);
    target.tvAnySend = Utils.findRequiredViewAsType(source, 
          R.id.tV_AnySend, "field 'tvAnySend'", TextView.class);
    target.rcvProductName = Utils.findRequiredViewAsType(source, 
          R.id.rcV_ProductName, "field 'rcvProductName'", RecyclerView.class);
    target.rcvFreeProduct = Utils.findRequiredViewAsType(source, 
          R.id.rcV_FreeProduct, "field 'rcvFreeProduct'", RecyclerView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, 
          R.id.iV_Point, "field 'ivPoint'", ImageView.class);
    target.llFullGift = Utils.findRequiredViewAsType(source, 
          R.id.lL_FullGift, "field 'llFullGift'", LinearLayout.class);
    view = Utils.findRequiredView(source, 
          R.id.btn_SubmitOrder, "method 'doSubmitOrder'");
    submitOrderView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmitOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_Expand, "method 'doExpand'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExpand(p0);
      }
    });
  }

  @Override
  public void unbind() {
	FreeCombinationProductActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.tvFreeComb = null;
    target.tvAnySend = null;
    target.rcvProductName = null;
    target.rcvFreeProduct = null;
    target.ivPoint = null;
    target.llFullGift = null;

    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    expandView.setOnClickListener(null);
    expandView = null;

    super.unbind();
  }
}

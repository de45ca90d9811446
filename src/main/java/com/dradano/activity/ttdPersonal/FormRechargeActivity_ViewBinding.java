/*
 * Binds the recharge screen's views from a root view into fields of FormRechargeActivity and sends
 * clicks on six of them (three payment rows, the minus and plus buttons and the balance row) to
 * the activity's onViewClicked. The constructor does all lookups and listener wiring in one pass.
 * unbind undoes it by nulling the activity's fields and then detaching the listeners through the
 * six view fields kept here. Construct once and unbind once: a second unbind throws
 * IllegalStateException.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.MyGridView;

public class FormRechargeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  public FormRechargeActivity target;
  
  /**
   * These six fields hold the clickable views so unbind can still remove their listeners after the
   * activity's own references are gone.
   */
  public View view2131690326;
  public View view2131690328;
  public View view2131689910;
  public View view2131690129;
  public View view2131690131;
  public View view2131690330;
  
  @UiThread
  public FormRechargeActivity_ViewBinding(FormRechargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormRechargeActivity_ViewBinding(final FormRechargeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mGVPriceType = Utils.findRequiredViewAsType(source, R.id.gV_PriceType, "field 'mGVPriceType'", MyGridView.class);
    // Find and cast are separate here so the same raw view can be stored both in the activity and
    // in a field of this class.
    View view = Utils.findRequiredView(source, R.id.rL_AliPay, "field 'mRLAliPay' and method 'onViewClicked'");
    target.mRLAliPay = Utils.castView(view, R.id.rL_AliPay, "field 'mRLAliPay'", RelativeLayout.class);
    view2131690326 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // posting, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
      
    });
    view = Utils.findRequiredView(source, R.id.rL_WeChatPay, "field 'mRLWeChatPay' and method 'onViewClicked'");
    target.mRLWeChatPay = Utils.castView(view, R.id.rL_WeChatPay, "field 'mRLWeChatPay'", RelativeLayout.class);
    view2131690328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_UnionPay, "field 'mRLUnionPay' and method 'onViewClicked'");
    target.mRLUnionPay = Utils.castView(view, R.id.rL_UnionPay, "field 'mRLUnionPay'", RelativeLayout.class);
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound directly, with no listener and no copy kept here.
    target.mMTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.mTvAveragePrice, "field 'mMTvAveragePrice'", TextView.class);
    target.mMTvCanBuyNum = Utils.findRequiredViewAsType(source, R.id.mTvCanBuyNum, "field 'mMTvCanBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnReduceNum, "field 'mMBtnReduceNum' and method 'onViewClicked'");
    target.mMBtnReduceNum = Utils.castView(view, R.id.mBtnReduceNum, "field 'mMBtnReduceNum'", ImageButton.class);
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an EditText with no listener attached here.
    target.mMTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mMTvNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnAddNum, "field 'mMBtnAddNum' and method 'onViewClicked'");
    target.mMBtnAddNum = Utils.castView(view, R.id.mBtnAddNum, "field 'mMBtnAddNum'", ImageButton.class);
    view2131690131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rL_balance, "field 'mRLBalance' and method 'onViewClicked'");
    target.mRLBalance = Utils.castView(view, R.id.rL_balance, "field 'mRLBalance'", RelativeLayout.class);
    view2131690330 = view;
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
    FormRechargeActivity target = this.target;
    // Copying the field to a local first lets it be cleared right away while the local is still
    // used below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGVPriceType = null;
    target.mRLAliPay = null;
    target.mRLWeChatPay = null;
    target.mRLUnionPay = null;
    target.mMTvAveragePrice = null;
    target.mMTvCanBuyNum = null;
    target.mMBtnReduceNum = null;
    target.mMTvNumber = null;
    target.mMBtnAddNum = null;
    target.mTotalMoney = null;
    target.mRLBalance = null;

    // Each listener is removed before its field is nulled, so the listener no longer holds the
    // activity.
    view2131690326.setOnClickListener(null);
    view2131690326 = null;
    view2131690328.setOnClickListener(null);
    view2131690328 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690131.setOnClickListener(null);
    view2131690131 = null;
    view2131690330.setOnClickListener(null);
    view2131690330 = null;
  }
}

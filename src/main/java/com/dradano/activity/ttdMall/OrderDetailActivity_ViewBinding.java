/*
 * Binds OrderDetailActivity's layout: single views go into individual fields, groups of views go
 * into three lists, and clicks on six views are routed to the activity's handler methods. The four
 * buttons btn_Left, btn_Center, btn_Right and mBtn are each looked up twice, once for a click
 * handler and again as members of mBtnList, so the same view object sits in both places. unbind
 * clears fields, lists and listeners, then defers to the superclass binding, which was also the
 * first to bind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class OrderDetailActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  public OrderDetailActivity target;

  /**
   * Each of these six views carries a click listener set in the constructor and is stored only so
   * unbind can remove it again.
   */
  public View view2131690656;
  public View view2131690677;
  public View view2131692022;
  public View view2131690678;
  public View view2131690680;
  public View view2131690682;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the search root, so the ids are resolved across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the field in the quoted text, so a layout change that drops any
    // of these ids fails here at bind time rather than later as a null field.
    target.iV_OrderStatus = Utils.findRequiredViewAsType(source, R.id.iV_OrderStatus, "field 'iV_OrderStatus'", ImageView.class);
    target.ll_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_Bottom, "field 'll_Bottom'", LinearLayout.class);
    target.rcV_Product = Utils.findRequiredViewAsType(source, R.id.rcV_Product, "field 'rcV_Product'", RecyclerView.class);
    target.lL_FullSend = Utils.findRequiredViewAsType(source, R.id.lL_FullSend, "field 'lL_FullSend'", LinearLayout.class);
    // VFull and VCut are stored as plain View, so no class check is made on them.
    target.VFull = Utils.findRequiredView(source, R.id.VFull, "field 'VFull'");
    target.rcV_ProductName = Utils.findRequiredViewAsType(source, R.id.rcV_ProductName, "field 'rcV_ProductName'", RecyclerView.class);
    target.rL_Cut = Utils.findRequiredViewAsType(source, R.id.rL_Cut, "field 'rL_Cut'", RelativeLayout.class);
    target.VCut = Utils.findRequiredView(source, R.id.VCut, "field 'VCut'");
    target.tV_CutPrice = Utils.findRequiredViewAsType(source, R.id.tV_CutPrice, "field 'tV_CutPrice'", TextView.class);
    target.tV_CutCoin = Utils.findRequiredViewAsType(source, R.id.tV_CutCoin, "field 'tV_CutCoin'", TextView.class);
    // lL_JoinShop, lL_ContactSeller and the buttons below get click handlers without a matching
    // single field; DebouncingOnClickListener drops rapid repeat clicks before they reach the
    // activity.
    view = Utils.findRequiredView(source, R.id.lL_JoinShop, "method 'doJoinShop'");
    view2131690656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doJoinShop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lL_ContactSeller, "method 'doContactSeller'");
    view2131690677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContactSeller(p0);
      }
    });
    // mBtn's click goes to doRefund even though mBtn is also grouped in mBtnList with the three
    // position buttons.
    view = Utils.findRequiredView(source, R.id.mBtn, "method 'doRefund'");
    view2131692022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefund(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Left, "method 'onLeftBtnClick'");
    view2131690678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Center, "method 'onCenterBtnClick'");
    view2131690680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Right, "method 'onRightBtnClick'");
    view2131690682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });

    // The argument order fixes each view's index, so any code reading this list by index depends
    // on it: of the 17 entries, index 0 is tV_OrderStr, index 11 is tV_OrderNum and index 16 is
    // tV_Welfare. Inserting or reordering an entry shifts every later index.
    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tV_OrderStr, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Shiper, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_ShiperPhone, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_ShiperAdr, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_StoreName, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_InDistribution, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Freight, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_CountNum, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_CountPrice, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_CountFreight, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_BuyerMsg, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_OrderNum, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_CreateTime, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_PayTime, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_DeliveryTime, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_ReceivedGoodsTime, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Welfare, "field 'mTextViewList'", TextView.class));
    // Order is btn_Left, btn_Center, btn_Right, mBtn, so index 3 is mBtn; these are the same view
    // objects that received click listeners above, looked up a second time with a Button class
    // check.
    target.mBtnList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'mBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_Center, "field 'mBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_Right, "field 'mBtnList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.mBtn, "field 'mBtnList'", Button.class));
    // Holds VLine1, VLine2 and VBottom at indexes 0 to 2 as untyped views.
    target.mView = Utils.listOf(
        Utils.findRequiredView(source, R.id.VLine1, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.VLine2, "field 'mView'"), 
        Utils.findRequiredView(source, R.id.VBottom, "field 'mView'"));
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast with the exception above.
    this.target = null;

    target.iV_OrderStatus = null;
    target.ll_Bottom = null;
    target.rcV_Product = null;
    target.lL_FullSend = null;
    target.VFull = null;
    target.rcV_ProductName = null;
    target.rL_Cut = null;
    target.VCut = null;
    target.tV_CutPrice = null;
    target.tV_CutCoin = null;
    // Nulling the three list fields drops the activity's references to every grouped view at once;
    // the entries are not cleared one by one.
    target.mTextViewList = null;
    target.mBtnList = null;
    target.mView = null;

    // Listeners are removed from all six stored views, including the four buttons also held in
    // mBtnList, so no view keeps an anonymous listener that refers to the activity.
    view2131690656.setOnClickListener(null);
    view2131690656 = null;
    view2131690677.setOnClickListener(null);
    view2131690677 = null;
    view2131692022.setOnClickListener(null);
    view2131692022 = null;
    view2131690678.setOnClickListener(null);
    view2131690678 = null;
    view2131690680.setOnClickListener(null);
    view2131690680 = null;
    view2131690682.setOnClickListener(null);
    view2131690682 = null;

    // Superclass cleanup runs last, mirroring the constructor where it ran first.
    super.unbind();
  }
}

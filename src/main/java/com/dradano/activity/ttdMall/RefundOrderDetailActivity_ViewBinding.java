/*
 * Wires the refund order detail activity to its layout. It fills single view fields and two
 * ordered lists, one of text views and one of buttons. It also attaches four click listeners that
 * call the activity's doJoinShop, doContactSeller, doLeftBtn and doRightBtn. The four clicked
 * views are kept in fields so that unbind can detach their listeners. unbind nulls every field the
 * constructor set and then delegates to the base binding, and it may run only once per instance.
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

public class RefundOrderDetailActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public RefundOrderDetailActivity target;

  /**
   * These hold the views that received listeners, in this order: join shop, contact seller, left
   * button and right button. Only unbind reads them.
   */
  public View view2131690656;
  public View view2131690677;
  public View view2131690678;
  public View view2131690682;

  @UiThread
  public RefundOrderDetailActivity_ViewBinding(RefundOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderDetailActivity_ViewBinding(final RefundOrderDetailActivity target,
      View source) {
    // The parent binding's fields are set before any lookup here.
    super(target, source);

    this.target = target;

    // A scratch reference, reused for each view that gets a click listener.
    View view;
    target.iV_OrderStatus = Utils.findRequiredViewAsType(source, R.id.iV_OrderStatus, "field 'iV_OrderStatus'", ImageView.class);
    target.rcV_Product = Utils.findRequiredViewAsType(source, R.id.rcV_Product, "field 'rcV_Product'", RecyclerView.class);
    // VLine, VBottom, VFull and VCut are fetched as plain View with no type check, unlike the
    // typed lookups around them.
    target.VLine = Utils.findRequiredView(source, R.id.VLine, "field 'VLine'");
    target.VBottom = Utils.findRequiredView(source, R.id.VBottom, "field 'VBottom'");
    target.ll_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_Bottom, "field 'll_Bottom'", LinearLayout.class);
    target.lL_OldDate = Utils.findRequiredViewAsType(source, R.id.lL_OldDate, "field 'lL_OldDate'", LinearLayout.class);
    target.lL_Refund = Utils.findRequiredViewAsType(source, R.id.lL_Refund, "field 'lL_Refund'", LinearLayout.class);
    target.lL_Courier = Utils.findRequiredViewAsType(source, R.id.lL_Courier, "field 'lL_Courier'", LinearLayout.class);
    target.tV_CourierName = Utils.findRequiredViewAsType(source, R.id.tV_CourierName, "field 'tV_CourierName'", TextView.class);
    target.tV_CourierCode = Utils.findRequiredViewAsType(source, R.id.tV_CourierCode, "field 'tV_CourierCode'", TextView.class);
    target.tV_OrderCode = Utils.findRequiredViewAsType(source, R.id.tV_OrderCode, "field 'tV_OrderCode'", TextView.class);
    target.tV_RefundResult = Utils.findRequiredViewAsType(source, R.id.tV_RefundResult, "field 'tV_RefundResult'", TextView.class);
    target.tV_Money = Utils.findRequiredViewAsType(source, R.id.tV_Money, "field 'tV_Money'", TextView.class);
    target.tV_CreateDate = Utils.findRequiredViewAsType(source, R.id.tV_CreateDate, "field 'tV_CreateDate'", TextView.class);
    target.tV_PayDate = Utils.findRequiredViewAsType(source, R.id.tV_PayDate, "field 'tV_PayDate'", TextView.class);
    target.tV_GoodsDate = Utils.findRequiredViewAsType(source, R.id.tV_GoodsDate, "field 'tV_GoodsDate'", TextView.class);
    target.tV_RefundDate = Utils.findRequiredViewAsType(source, R.id.tV_RefundDate, "field 'tV_RefundDate'", TextView.class);
    target.tV_RefundIntroduce = Utils.findRequiredViewAsType(source, R.id.tV_RefundIntroduce, "field 'tV_RefundIntroduce'", TextView.class);
    target.lL_FullSend = Utils.findRequiredViewAsType(source, R.id.lL_FullSend, "field 'lL_FullSend'", LinearLayout.class);
    target.VFull = Utils.findRequiredView(source, R.id.VFull, "field 'VFull'");
    target.rcV_ProductName = Utils.findRequiredViewAsType(source, R.id.rcV_ProductName, "field 'rcV_ProductName'", RecyclerView.class);
    target.rL_Cut = Utils.findRequiredViewAsType(source, R.id.rL_Cut, "field 'rL_Cut'", RelativeLayout.class);
    target.VCut = Utils.findRequiredView(source, R.id.VCut, "field 'VCut'");
    target.tV_CutPrice = Utils.findRequiredViewAsType(source, R.id.tV_CutPrice, "field 'tV_CutPrice'", TextView.class);
    target.tV_CutCoin = Utils.findRequiredViewAsType(source, R.id.tV_CutCoin, "field 'tV_CutCoin'", TextView.class);
    // The quoted text names the handler method rather than a field, and is used in the error if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.lL_JoinShop, "method 'doJoinShop'");
    view2131690656 = view;
    // The listener calls the final constructor parameter directly, not this.target, so it keeps
    // reaching the activity even after unbind clears the field. That is why unbind must remove it.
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
    // btn_Left is bound here for clicks and again in mButtonList below, so both refer to the same
    // Button instance; the same applies to btn_Right.
    view = Utils.findRequiredView(source, R.id.btn_Left, "method 'doLeftBtn'");
    view2131690678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLeftBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Right, "method 'doRightBtn'");
    view2131690682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRightBtn(p0);
      }
    });
    // List positions follow argument order across 17 entries: index 0 is tV_OrderStr, 6 is
    // tV_Freight, 10 is tV_BuyerMsg and 16 is tV_Welfare. Reordering these lines shifts every
    // index.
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
        Utils.findRequiredViewAsType(source, R.id.tV_CloseTime, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Welfare, "field 'mTextViewList'", TextView.class));
    // Index 0 is mBtn, 1 is btn_Left and 2 is btn_Right. The last two are the views whose clicks
    // call doLeftBtn and doRightBtn.
    target.mButtonList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.mBtn, "field 'mButtonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'mButtonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_Right, "field 'mButtonList'", Button.class));
  }

  @Override
  public void unbind() {
    RefundOrderDetailActivity target = this.target;
    // This guard makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references means the activity no longer holds them once unbinding is done.
    target.iV_OrderStatus = null;
    target.rcV_Product = null;
    target.VLine = null;
    target.VBottom = null;
    target.ll_Bottom = null;
    target.lL_OldDate = null;
    target.lL_Refund = null;
    target.lL_Courier = null;
    target.tV_CourierName = null;
    target.tV_CourierCode = null;
    target.tV_OrderCode = null;
    target.tV_RefundResult = null;
    target.tV_Money = null;
    target.tV_CreateDate = null;
    target.tV_PayDate = null;
    target.tV_GoodsDate = null;
    target.tV_RefundDate = null;
    target.tV_RefundIntroduce = null;
    target.lL_FullSend = null;
    target.VFull = null;
    target.rcV_ProductName = null;
    target.rL_Cut = null;
    target.VCut = null;
    target.tV_CutPrice = null;
    target.tV_CutCoin = null;
    target.mTextViewList = null;
    target.mButtonList = null;

    // Each listener is detached before its field is dropped, so the view stops calling into the
    // activity captured at binding time.
    view2131690656.setOnClickListener(null);
    view2131690656 = null;
    view2131690677.setOnClickListener(null);
    view2131690677 = null;
    view2131690678.setOnClickListener(null);
    view2131690678 = null;
    view2131690682.setOnClickListener(null);
    view2131690682 = null;

    // The base class's fields are released last, mirroring the order in the constructor.
    super.unbind();
  }
}

/*
 * Wires views from PersonalDetailAcitivity's layout into its fields and routes clicks on four of
 * them to its onViewClicked. Each clickable view is found, cast to its field type, stored both in
 * the target and in a field here, and given a debouncing listener. The other eight views are only
 * looked up and assigned. unbind clears all twelve target fields and the four listeners, and can
 * run only once per binding.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class PersonalDetailAcitivity_ViewBinding implements Unbinder {
  public PersonalDetailAcitivity target;

  public View view2131690433;

  public View view2131690799;

  public View view2131690449;

  public View view2131690450;

  @UiThread
  public PersonalDetailAcitivity_ViewBinding(PersonalDetailAcitivity target) {
    // Searches the activity's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDetailAcitivity_ViewBinding(final PersonalDetailAcitivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view cannot be found or
    // cast.
    view = Utils.findRequiredView(source, R.id.ib_dobank, "field 'mIbDobank' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton; a layout using another widget type
    // under this id fails here.
    target.mIbDobank = Utils.castView(view, R.id.ib_dobank, "field 'mIbDobank'", ImageButton.class);
    // The raw view is kept here so unbind can still remove its listener after the target's field
    // has been nulled.
    view2131690433 = view;
    view.setOnClickListener(new IbDobankClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'mTvBill' and method 'onViewClicked'");
    target.mTvBill = Utils.castView(view, R.id.tv_bill, "field 'mTvBill'", TextView.class);
    view2131690799 = view;
    view.setOnClickListener(new TvBillClickListener(this, target));
    // Views without click handlers use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this binding.
    target.mIVMerChantQrCode = Utils.findRequiredViewAsType(source, R.id.iV_MerChantQrCode, "field 'mIVMerChantQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setmoney, "field 'mTvSetmoney' and method 'onViewClicked'");
    target.mTvSetmoney = Utils.castView(view, R.id.tv_setmoney, "field 'mTvSetmoney'", TextView.class);
    view2131690449 = view;
    view.setOnClickListener(new TvSetmoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_savecode, "field 'mTvSavecode' and method 'onViewClicked'");
    target.mTvSavecode = Utils.castView(view, R.id.tv_savecode, "field 'mTvSavecode'", TextView.class);
    view2131690450 = view;
    view.setOnClickListener(new TvSavecodeClickListener(this, target));
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_mer_sum, "field 'mTvSum'", TextView.class);
    target.mLlMerShowsum = Utils.findRequiredViewAsType(source, R.id.ll_mer_showsum, "field 'mLlMerShowsum'", LinearLayout.class);
    target.mLlSaveqrcode = Utils.findRequiredViewAsType(source, R.id.ll_saveqrcode, "field 'mLlSaveqrcode'", LinearLayout.class);
    target.mTvPersonShopcoin = Utils.findRequiredViewAsType(source, R.id.tv_person_shopcoin, "field 'mTvPersonShopcoin'", TextView.class);
    target.mLlPersonShopcoin = Utils.findRequiredViewAsType(source, R.id.ll_person_shopcoin, "field 'mLlPersonShopcoin'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_mer_remark, "field 'mTvRemark'", TextView.class);
    // The RecyclerView is only assigned here; nothing in this binding sets its adapter or layout
    // manager.
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null, which marks the binding as released.
    PersonalDetailAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbDobank = null;
    target.mTvBill = null;
    target.mIVMerChantQrCode = null;
    target.mTvSetmoney = null;
    target.mTvSavecode = null;
    target.mTvSum = null;
    target.mLlMerShowsum = null;
    target.mLlSaveqrcode = null;
    target.mTvPersonShopcoin = null;
    target.mLlPersonShopcoin = null;
    target.mTvRemark = null;
    target.mRvDetail = null;

    // Each listener holds the activity, so the listeners are detached to keep the views from
    // keeping it reachable.
    view2131690433.setOnClickListener(null);
    view2131690433 = null;
    view2131690799.setOnClickListener(null);
    view2131690799 = null;
    view2131690449.setOnClickListener(null);
    view2131690449 = null;
    view2131690450.setOnClickListener(null);
    view2131690450 = null;
  }

  /**
   * The four listener classes differ only in name and each forwards to the same onViewClicked, so
   * that method has to tell the views apart by the view passed in.
   */
  public static class IbDobankClickListener extends DebouncingOnClickListener {
    public final PersonalDetailAcitivity_ViewBinding binding;
    public final PersonalDetailAcitivity target;

    public IbDobankClickListener(PersonalDetailAcitivity_ViewBinding binding, PersonalDetailAcitivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  public static class TvBillClickListener extends DebouncingOnClickListener {
    public final PersonalDetailAcitivity_ViewBinding binding;
    public final PersonalDetailAcitivity target;

    public TvBillClickListener(PersonalDetailAcitivity_ViewBinding binding, PersonalDetailAcitivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  public static class TvSetmoneyClickListener extends DebouncingOnClickListener {
    public final PersonalDetailAcitivity_ViewBinding binding;
    public final PersonalDetailAcitivity target;

    public TvSetmoneyClickListener(PersonalDetailAcitivity_ViewBinding binding, PersonalDetailAcitivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  public static class TvSavecodeClickListener extends DebouncingOnClickListener {
    public final PersonalDetailAcitivity_ViewBinding binding;
    public final PersonalDetailAcitivity target;

    public TvSavecodeClickListener(PersonalDetailAcitivity_ViewBinding binding, PersonalDetailAcitivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}

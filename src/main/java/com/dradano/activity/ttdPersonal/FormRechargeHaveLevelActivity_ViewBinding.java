/*
 * Connects a FormRechargeHaveLevelActivity to its layout. The constructor looks up each required
 * view by id, casts it into the matching activity field and attaches debouncing click listeners.
 * Every listener forwards to the activity's single onViewClicked(View), which must tell the clicks
 * apart by the view it receives. The six clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners later. unbind clears the activity's fields and those
 * listeners, and it works once per binding: a second call throws.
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

public class FormRechargeHaveLevelActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being bound. unbind sets this to null, and that null is how a repeated unbind call is
   * detected.
   */
  public FormRechargeHaveLevelActivity target;
  /**
   * These six fields keep the clickable views only so that unbind can remove their listeners.
   */
  public View view2131690129;
  public View view2131690131;
  public View view2131690326;
  public View view2131690328;
  public View view2131689910;
  public View view2131690330;

  @UiThread
  public FormRechargeHaveLevelActivity_ViewBinding(FormRechargeHaveLevelActivity target)
  {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormRechargeHaveLevelActivity_ViewBinding(final FormRechargeHaveLevelActivity target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type.
    // The quoted text only names the field in that error.
    target.mSelectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'mSelectText'", TextView.class);
    target.mGVPriceType = Utils.findRequiredViewAsType(source, R.id.gV_PriceType, "field 'mGVPriceType'", MyGridView.class);
    target.mMTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.mTvAveragePrice, "field 'mMTvAveragePrice'", TextView.class);
    target.mTvHandNum = Utils.findRequiredViewAsType(source, R.id.tv_hand_num, "field 'mTvHandNum'", TextView.class);
    target.mMTvCanBuyNum = Utils.findRequiredViewAsType(source, R.id.mTvCanBuyNum, "field 'mMTvCanBuyNum'", TextView.class);
    target.mTVL = Utils.findRequiredViewAsType(source, R.id.tV_l, "field 'mTVL'", TextView.class);
    // The view is found once and used for both the field and the listener. The description names
    // both uses so that a failure reports them.
    View view = Utils.findRequiredView(source, R.id.mBtnReduceNum, "field 'mMBtnReduceNum' and method 'onViewClicked'");
    target.mMBtnReduceNum = Utils.castView(view, R.id.mBtnReduceNum, "field 'mMBtnReduceNum'", ImageButton.class);
    this.view2131690129 = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view is passed on so the activity can branch on its id.
        target.onViewClicked(v);
      }
    });
    target.mMTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mMTvNumber'", EditText.class);
    // The local `view` is reused for each clickable view, so each one is saved to a field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.mBtnAddNum, "field 'mMBtnAddNum' and method 'onViewClicked'");
    target.mMBtnAddNum = Utils.castView(view, R.id.mBtnAddNum, "field 'mMBtnAddNum'", ImageButton.class);
    this.view2131690131 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rL_AliPay, "field 'mRLAliPay' and method 'onViewClicked'");
    target.mRLAliPay = Utils.castView(view, R.id.rL_AliPay, "field 'mRLAliPay'", RelativeLayout.class);
    this.view2131690326 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_WeChatPay, "field 'mRLWeChatPay' and method 'onViewClicked'");
    target.mRLWeChatPay = Utils.castView(view, R.id.rL_WeChatPay, "field 'mRLWeChatPay'", RelativeLayout.class);
    this.view2131690328 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_UnionPay, "field 'mRLUnionPay' and method 'onViewClicked'");
    target.mRLUnionPay = Utils.castView(view, R.id.rL_UnionPay, "field 'mRLUnionPay'", RelativeLayout.class);
    this.view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mCanBuy = Utils.findRequiredViewAsType(source, R.id.canBuy, "field 'mCanBuy'", RelativeLayout.class);
    // This layout only gets a listener and has no activity field, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.rL_balance, "method 'onViewClicked'");
    this.view2131690330 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Copies target into a local before the field is cleared, so the rest of the method can still
    // reach the activity.
    FormRechargeHaveLevelActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any second unbind call hit the exception above.
    this.target = null;
    target.mSelectText = null;
    target.mGVPriceType = null;
    target.mMTvAveragePrice = null;
    target.mTvHandNum = null;
    target.mMTvCanBuyNum = null;
    target.mTVL = null;
    target.mMBtnReduceNum = null;
    target.mMTvNumber = null;
    target.mMBtnAddNum = null;
    target.mTotalMoney = null;
    target.mRLAliPay = null;
    target.mRLWeChatPay = null;
    target.mRLUnionPay = null;
    target.mCanBuy = null;
    // Removing the listeners drops the anonymous listeners' references to target, so the views no
    // longer keep the activity reachable.
    this.view2131690129.setOnClickListener(null);
    this.view2131690129 = null;
    this.view2131690131.setOnClickListener(null);
    this.view2131690131 = null;
    this.view2131690326.setOnClickListener(null);
    this.view2131690326 = null;
    this.view2131690328.setOnClickListener(null);
    this.view2131690328 = null;
    this.view2131689910.setOnClickListener(null);
    this.view2131689910 = null;
    this.view2131690330.setOnClickListener(null);
    this.view2131690330 = null;
  }
}

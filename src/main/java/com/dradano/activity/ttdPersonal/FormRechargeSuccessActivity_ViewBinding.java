/*
 * Binds FormRechargeSuccessActivity's five view fields from its layout. It also routes debounced
 * confirm-button clicks to the activity's no-argument onViewClicked. unbind clears those fields
 * and the button's listener; it may run once, and a second call throws.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FormRechargeSuccessActivity_ViewBinding implements Unbinder
{
  public FormRechargeSuccessActivity target;
  /**
   * Holds the confirm button so that unbind can remove its listener.
   */
  public View view2131690333;

  @UiThread
  public FormRechargeSuccessActivity_ViewBinding(FormRechargeSuccessActivity target)
  {
    // Searches from the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormRechargeSuccessActivity_ViewBinding(final FormRechargeSuccessActivity target, View source)
  {
    this.target = target;
    target.mImgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'mImgLevel'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    this.view2131690333 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The handler takes no view argument because only this one button is routed to it.
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    FormRechargeSuccessActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a repeated unbind.
    this.target = null;
    target.mImgLevel = null;
    target.mMoney = null;
    target.mConfirm = null;
    target.mTitle = null;
    target.mSuccess = null;
    // Detaching the listener drops the anonymous listener's reference to the activity.
    this.view2131690333.setOnClickListener(null);
    this.view2131690333 = null;
  }
}

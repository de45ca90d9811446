/*
 * Binds twelve views of PaymentWayActivity to their ids, among them four payment checkboxes, two
 * price text views, the pay button and several containers, and sets them all back to null on
 * unbind. Built with only the activity, it searches under the activity's decor view; built with an
 * explicit root, it searches there. unbind may run only once per binding.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class PaymentWayActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public PaymentWayActivity target;

  @UiThread
  public PaymentWayActivity_ViewBinding(PaymentWayActivity target)
  {
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6753, 51657);
  }

  @UiThread
  public PaymentWayActivity_ViewBinding(PaymentWayActivity target, View source)
  {
    super(target, source);
    InstantFixClassMap.get(6753, 51658);
    this.target = target;
    // Each typed lookup throws if its id is absent from the layout or the view found has a
    // different type.
    target.mCbPay1 = Utils.findRequiredViewAsType(source, R.id.mCbPay1, "field 'mCbPay1'", CheckBox.class);
    target.mCbPay2 = Utils.findRequiredViewAsType(source, R.id.mCbPay2, "field 'mCbPay2'", CheckBox.class);
    target.mCbPay3 = Utils.findRequiredViewAsType(source, R.id.mCbPay3, "field 'mCbPay3'", CheckBox.class);
    target.mTvCountPriceCoin = Utils.findRequiredViewAsType(source, R.id.mTvCountPriceCoin, "field 'mTvCountPriceCoin'", TextView.class);
    // Field and id names differ here, tV_CountWelfare for tvCountWelfare, as with mCbPay4 for
    // mMCbPay4; the quoted string only names the field in the error raised when the lookup fails.
    target.tvCountWelfare = Utils.findRequiredViewAsType(source, R.id.tV_CountWelfare, "field 'tvCountWelfare'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // lv1 and lv2 use findRequiredView without a type, so any kind of View with these ids is
    // accepted.
    target.lv1 = Utils.findRequiredView(source, R.id.lv1, "field 'lv1'");
    target.lv2 = Utils.findRequiredView(source, R.id.lv2, "field 'lv2'");
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.mBtnNowPay = Utils.findRequiredViewAsType(source, R.id.mBtnNowPay, "field 'mBtnNowPay'", Button.class);
    target.mMCbPay4 = Utils.findRequiredViewAsType(source, R.id.mCbPay4, "field 'mMCbPay4'", CheckBox.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    IncrementalChange change = InstantFixClassMap.get(6753, 51659);
    if (change != null) {
      change._access$dispatch(51659, this);
      return;
    }
    PaymentWayActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) {
       throw new IllegalStateException("Bindings already cleared.");
     }
     // target is set to null before the fields are cleared, so any repeated call is caught by the
     // check above.
     this.target = null;

     target.mCbPay1 = null;
     target.mCbPay2 = null;
     target.mCbPay3 = null;
     target.mTvCountPriceCoin = null;
     target.tvCountWelfare = null;
     target.ll1 = null;
     target.lv1 = null;
     target.lv2 = null;
     target.ll3 = null;
     target.mBtnNowPay = null;
     target.mMCbPay4 = null;
     target.ll4 = null;
 
     // The base binding's fields are released after this class's twelve fields.
     super.unbind();
  }
}

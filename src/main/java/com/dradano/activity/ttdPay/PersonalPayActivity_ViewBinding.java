/*
 * Binds PersonalPayActivity's input form. The bt_pson_sure button and the tv_pson_chengepaytype
 * text are found, cast, stored and given debouncing listeners that call the activity's
 * onViewClicked. Nine more views, two of them EditTexts, are only looked up and assigned. unbind
 * nulls all eleven fields and both listeners, and throws if called a second time.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.CircleImageView;

public class PersonalPayActivity_ViewBinding implements Unbinder {
  public PersonalPayActivity target;

  public View view2131690881;

  public View view2131690883;

  @UiThread
  public PersonalPayActivity_ViewBinding(PersonalPayActivity target) {
    // Uses the decor view as the search root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalPayActivity_ViewBinding(final PersonalPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_pson_sure, "field 'mBtSure' and method 'onViewClicked'");
    // If bt_pson_sure is not a Button in the layout, castView throws and binding stops before any
    // later view is wired.
    target.mBtSure = Utils.castView(view, R.id.bt_pson_sure, "field 'mBtSure'", Button.class);
    // Kept separately so unbind can detach the listener after target.mBtSure has been cleared.
    view2131690881 = view;
    view.setOnClickListener(new BtSureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_pson_chengepaytype, "field 'mTvChengepaytype' and method 'onViewClicked'");
    target.mTvChengepaytype = Utils.castView(view, R.id.tv_pson_chengepaytype, "field 'mTvChengepaytype'", TextView.class);
    view2131690883 = view;
    view.setOnClickListener(new TvChengepaytypeClickListener(this, target));
    target.mEtInputsum = Utils.findRequiredViewAsType(source, R.id.et_pson_inputsum, "field 'mEtInputsum'", EditText.class);
    // The header image must be a CircleImageView in the layout, not a plain ImageView, or this
    // cast fails.
    target.mIvTitel = Utils.findRequiredViewAsType(source, R.id.iv_pson_titel, "field 'mIvTitel'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_pson_name, "field 'mTvName'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_pson_remark, "field 'mEtRemark'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_pson_type, "field 'mTvType'", TextView.class);
    target.mLlImportsum = Utils.findRequiredViewAsType(source, R.id.ll_pson_importsum, "field 'mLlImportsum'", LinearLayout.class);
    target.mLlSum = Utils.findRequiredViewAsType(source, R.id.ll_pson_sum, "field 'mLlSum'", LinearLayout.class);
    target.mTvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_pson_paymoney, "field 'mTvPaymoney'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_pson_sum, "field 'mTvSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets one call both mark the binding
    // released and clear the activity's fields.
    PersonalPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtSure = null;
    target.mTvChengepaytype = null;
    target.mEtInputsum = null;
    target.mIvTitel = null;
    target.mTvName = null;
    target.mEtRemark = null;
    target.mTvType = null;
    target.mLlImportsum = null;
    target.mLlSum = null;
    target.mTvPaymoney = null;
    target.mTvSum = null;

    // Only the two clickable views carry listeners, so only they need detaching; the other nine
    // are released by nulling the fields above.
    view2131690881.setOnClickListener(null);
    view2131690881 = null;
    view2131690883.setOnClickListener(null);
    view2131690883 = null;
  }

  /**
   * Both listeners forward to one onViewClicked, so the activity must distinguish the two views by
   * the id of the view it receives.
   */
  public static class BtSureClickListener extends DebouncingOnClickListener {
    public final PersonalPayActivity_ViewBinding binding;
    public final PersonalPayActivity target;

    public BtSureClickListener(PersonalPayActivity_ViewBinding binding, PersonalPayActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  public static class TvChengepaytypeClickListener extends DebouncingOnClickListener {
    public final PersonalPayActivity_ViewBinding binding;
    public final PersonalPayActivity target;

    public TvChengepaytypeClickListener(PersonalPayActivity_ViewBinding binding, PersonalPayActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}

/*
 * Binds a FormSubmitActivity to its layout through Butter Knife. The two-argument constructor
 * finds eleven views under a root view and assigns them to activity fields. It gives type_select,
 * all_submit and btn_submit a debouncing click listener that forwards to onViewClicked, while
 * btn_un and tv_sub are only looked up. unbind may run only once: it nulls those fields and
 * removes the three listeners.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FormSubmitActivity_ViewBinding implements Unbinder {
  public FormSubmitActivity target;

  /**
   * Kept so unbind can detach the listener whose anonymous class holds target, which lets the
   * activity be released; the two fields below serve the same purpose.
   */
  public View view2131689806;

  public View view2131689822;

  public View view2131689825;

  @UiThread
  public FormSubmitActivity_ViewBinding(FormSubmitActivity target) {
    // The decor view is the search root, so the activity's content must already be set on its
    // window, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormSubmitActivity_ViewBinding(final FormSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mSubmitTitle = Utils.findRequiredViewAsType(source, R.id.submit_title, "field 'mSubmitTitle'", TextView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_select, "field 'mTypeSelect' and method 'onViewClicked'");
    target.mTypeSelect = Utils.castView(view, R.id.type_select, "field 'mTypeSelect'", LinearLayout.class);
    view2131689806 = view;
    // The debounce flag is shared by every DebouncingOnClickListener, so a click arriving while a
    // previous one is still pending is ignored; all three listeners call one onViewClicked, which
    // receives the clicked view as p0 to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAlMoney = Utils.findRequiredViewAsType(source, R.id.al_money, "field 'mAlMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_submit, "field 'mAllSubmit' and method 'onViewClicked'");
    // castView checks the found view against TextView, so any TextView subclass under all_submit
    // passes, while any other view type throws.
    target.mAllSubmit = Utils.castView(view, R.id.all_submit, "field 'mAllSubmit'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBtnUn gets no listener here, so any click handling for it has to be set up elsewhere in the
    // activity.
    target.mBtnUn = Utils.findRequiredViewAsType(source, R.id.btn_un, "field 'mBtnUn'", Button.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormSubmitActivity target = this.target;
    // Reached on a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitTitle = null;
    target.mTypeIcon = null;
    target.mBalanceMoney = null;
    target.mTitle = null;
    target.mTypeSelect = null;
    target.mAlMoney = null;
    target.mAllSubmit = null;
    target.mEtMoney = null;
    target.mBtnSubmit = null;
    target.mBtnUn = null;
    target.mTvSub = null;

    // These three views were set in the constructor, so each is non-null the first time unbind
    // runs.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
  }
}

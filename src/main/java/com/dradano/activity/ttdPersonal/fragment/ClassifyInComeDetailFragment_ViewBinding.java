/*
 * Connects ClassifyInComeDetailFragment's annotated fields and its click handler to views inside
 * an inflated layout, and undoes that link on request. The constructor looks up each id in source,
 * assigns the typed view to the matching field and gives three header views
 * DebouncingOnClickListeners that forward to onViewClicked. It keeps those three views so unbind
 * can detach their listeners. unbind then clears every field it set and may succeed only once per
 * binding.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.LazyViewPager;

public class ClassifyInComeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  public ClassifyInComeDetailFragment target;

  /**
   * Views that received click listeners, kept only so unbind can remove them.
   */
  public View view2131691559;

  public View view2131691562;

  public View view2131691565;

  @UiThread
  public ClassifyInComeDetailFragment_ViewBinding(final ClassifyInComeDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or has the wrong
    // type; the quoted text names the field in that message.
    target.mLlClassifyDetail = Utils.findRequiredViewAsType(source, R.id.ll_classify_detail, "field 'mLlClassifyDetail'", LinearLayout.class);
    target.mLlClassifyDetailCash = Utils.findRequiredViewAsType(source, R.id.ll_classify_detail_cash, "field 'mLlClassifyDetailCash'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", LazyViewPager.class);
    target.mTVCash = Utils.findRequiredViewAsType(source, R.id.tv_classify_Cash, "field 'mTVCash'", TextView.class);
    // Indicator fields are plain View, so no type check is needed.
    target.mVCash = Utils.findRequiredView(source, R.id.v_classify_Cash, "field 'mVCash'");
    target.mTVBindCash = Utils.findRequiredViewAsType(source, R.id.tv_classify_BindCash, "field 'mTVBindCash'", TextView.class);
    target.mVBindCash = Utils.findRequiredView(source, R.id.v_classify_BindCash, "field 'mVBindCash'");
    target.mTVCoin = Utils.findRequiredViewAsType(source, R.id.tv_classify_Coin, "field 'mTVCoin'", TextView.class);
    target.mVCoin = Utils.findRequiredView(source, R.id.v_classify_Coin, "field 'mVCoin'");
    target.mTVClassifyCash = Utils.findRequiredViewAsType(source, R.id.tV_classify_Cash, "field 'mTVClassifyCash'", TextView.class);
    target.mTVClassifyBindCash = Utils.findRequiredViewAsType(source, R.id.tV_classify_BindCash, "field 'mTVClassifyBindCash'", TextView.class);
    target.mTVClassifyCoin = Utils.findRequiredViewAsType(source, R.id.tV_classify_Coin, "field 'mTVClassifyCoin'", TextView.class);
    target.mTvGoneCash = Utils.findRequiredViewAsType(source, R.id.tv_gone_cash, "field 'mTvGoneCash'", TextView.class);
    View view;
    // The same local is reused for each clickable header; its value is copied into a field before
    // being reassigned.
    view = Utils.findRequiredView(source, R.id.rL_classify_detail_Cash, "method 'onViewClicked'");
    view2131691559 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick, which hands the
    // view to onViewClicked so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_classify_detail_BindCash, "method 'onViewClicked'");
    view2131691562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_classify_detail_Coin, "method 'onViewClicked'");
    view2131691565 = view;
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
    ClassifyInComeDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.mLlClassifyDetail = null;
    target.mLlClassifyDetailCash = null;
    target.mViewPager = null;
    target.mTVCash = null;
    target.mVCash = null;
    target.mTVBindCash = null;
    target.mVBindCash = null;
    target.mTVCoin = null;
    target.mVCoin = null;
    target.mTVClassifyCash = null;
    target.mTVClassifyBindCash = null;
    target.mTVClassifyCoin = null;
    target.mTvGoneCash = null;

    // Removing the listeners drops the reference each one holds to the fragment.
    view2131691559.setOnClickListener(null);
    view2131691559 = null;
    view2131691562.setOnClickListener(null);
    view2131691562 = null;
    view2131691565.setOnClickListener(null);
    view2131691565 = null;
  }
}

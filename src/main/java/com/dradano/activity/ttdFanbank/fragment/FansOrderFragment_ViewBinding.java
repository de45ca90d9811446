/*
 * Binds FansOrderFragment's tab labels, indicators, tab containers and pager from an inflated
 * layout, and routes clicks on the four tab containers to its onViewClicked. Each clickable
 * container is also kept in a view field so unbind can remove its listener. unbind then nulls
 * every target field and the stored target.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.LazyViewPager;

public class FansOrderFragment_ViewBinding implements Unbinder {
  public FansOrderFragment target;

  /**
   * These hold the four clickable containers so unbind can detach their listeners. view2131691600
   * is the only reference to the cancel container, which has no field on the target.
   */
  public View view2131691594;
  public View view2131691597;
  public View view2131691603;
  public View view2131691600;

  /**
   * Must run on the UI thread after inflation. Each required lookup fails, naming the quoted field
   * or method, if its id is absent, and castView also fails when the view is not a RelativeLayout.
   */
  @UiThread
  public FansOrderFragment_ViewBinding(final FansOrderFragment target, View source) {
    InstantFixClassMap.get(6375, 49734);
    this.target = target;

    target.mTvSell = Utils.findRequiredViewAsType(source, R.id.tv_fansorder_sell, "field 'mTvSell'", TextView.class);
    target.mVSell = Utils.findRequiredView(source, R.id.v_fansorder_sell, "field 'mVSell'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_fansorder_sell, "field 'mRlSell' and method 'onViewClicked'");
    target.mRlSell = Utils.castView(view, R.id.rl_fansorder_sell, "field 'mRlSell'", RelativeLayout.class);
    view2131691594 = view;
    // DebouncingOnClickListener suppresses a click that arrives while a previous one is still
    // pending, then calls doClick. doClick passes the clicked view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6378, 49742);
      }

      @Override
      public void doClick(View p0) {
        // When InstantFixClassMap yields a change object for this method, the click goes to it and
        // onViewClicked is skipped; the other three listeners follow the same pattern.
        IncrementalChange incrementalChange = InstantFixClassMap.get(6378, 49743);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49743, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.mTvOver = Utils.findRequiredViewAsType(source, R.id.tv_fansorder_over, "field 'mTvOver'", TextView.class);
    target.mVOver = Utils.findRequiredView(source, R.id.v_fansorder_over, "field 'mVOver'");
    view = Utils.findRequiredView(source, R.id.rL_fansorder_over, "field 'mRLOver' and method 'onViewClicked'");
    target.mRLOver = Utils.castView(view, R.id.rL_fansorder_over, "field 'mRLOver'", RelativeLayout.class);
    view2131691597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6386, 49787);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6386, 49788);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49788, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.mVBuy = Utils.findRequiredView(source, R.id.v_fansorder_buy, "field 'mVBuy'");
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_fansorder_buy, "field 'mTvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fansorder_buy, "field 'mRlBuy' and method 'onViewClicked'");
    target.mRlBuy = Utils.castView(view, R.id.rl_fansorder_buy, "field 'mRlBuy'", RelativeLayout.class);
    view2131691603 = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6374, 49732);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6374, 49733);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49733, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.mLvpFansorder = Utils.findRequiredViewAsType(source, R.id.lvp_fansorder, "field 'mLvpFansorder'", LazyViewPager.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_fansorder_cancel, "field 'mTvCancel'", TextView.class);
    target.mVCancel = Utils.findRequiredView(source, R.id.v_fansorder_cancel, "field 'mVCancel'");
    // Looked up only for its click method and not assigned to any target field, so the target
    // cannot reach this container directly.
    view = Utils.findRequiredView(source, R.id.rL_fansorder_cancel, "method 'onViewClicked'");
    view2131691600 = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6389, 49794);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6389, 49795);
        if (incrementalChange != null) {
          incrementalChange._access$dispatch(49795, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6375, 49735);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49735, this);
      return;
    }
    // The target is read and cleared first, so a second unbind finds null and throws rather than
    // touching released fields.
    FansOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSell = null;
    target.mVSell = null;
    target.mRlSell = null;
    target.mTvOver = null;
    target.mVOver = null;
    target.mRLOver = null;
    target.mVBuy = null;
    target.mTvBuy = null;
    target.mRlBuy = null;
    target.mLvpFansorder = null;
    target.mTvCancel = null;
    target.mVCancel = null;

    // Removing the listeners drops their captured reference to the target. This relies on the
    // constructor having completed, since all four view fields are set there.
    view2131691594.setOnClickListener(null);
    view2131691594 = null;
    view2131691597.setOnClickListener(null);
    view2131691597 = null;
    view2131691603.setOnClickListener(null);
    view2131691603 = null;
    view2131691600.setOnClickListener(null);
    view2131691600 = null;
  }
}

/*
 * Wires the brief screen's views into a BriefActivity and sends clicks on its left and right image
 * views to the activity. The constructor looks up each required view by id in the source tree,
 * stores it in the activity's fields and attaches debouncing click listeners to the two images.
 * unbind reverses all of this and may run only once.
 */
package com.dradano.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class BriefActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbinding, which is how a
   * second unbind is detected.
   */
  public BriefActivity target;

  /**
   * Held apart from the activity's field so unbind can still detach the listener after that field
   * is nulled.
   */
  public View viewIvBriefRight;

  public View viewIvBriefLeft;

  @UiThread
  public BriefActivity_ViewBinding(BriefActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BriefActivity_ViewBinding(final BriefActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTlBridfIndicator = Utils.findRequiredViewAsType(source, R.id.tl_brief_indicator, "field 'mTlBridfIndicator'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_brief_right, "field 'mIvBridfRight' and method 'onViewClicked'");
    target.mIvBridfRight = Utils.castView(view, R.id.iv_brief_right, "field 'mIvBridfRight'", ImageView.class);
    viewIvBriefRight = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // Both images call the same handler with the clicked view, so onViewClicked has to tell
          // them apart by that view.
          target.onViewClicked(p0);
      }

    });
    view = Utils.findRequiredView(source, R.id.iv_brief_left, "field 'mIvBridfLeft' and method 'onViewClicked'");
    target.mIvBridfLeft = Utils.castView(view, R.id.iv_brief_left, "field 'mIvBridfLeft'", ImageView.class);
    viewIvBriefLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }

    });
    target.mVpBridfContent = Utils.findRequiredViewAsType(source, R.id.vp_brief_content, "field 'mVpBridfContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BriefActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTlBridfIndicator = null;
    target.mIvBridfRight = null;
    target.mIvBridfLeft = null;
    target.mVpBridfContent = null;

    viewIvBriefRight.setOnClickListener(null);
    viewIvBriefRight = null;
    viewIvBriefLeft.setOnClickListener(null);
    viewIvBriefLeft = null;
  }
}

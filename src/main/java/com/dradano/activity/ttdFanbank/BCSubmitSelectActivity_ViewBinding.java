/*
 * Connects a BCSubmitSelectActivity to its layout for ButterKnife. The constructor looks up each
 * bound view by id and stores it in the activity's fields. It also attaches click listeners to the
 * balance and ji rows that forward to onViewClicked. The two clickable views are kept in their own
 * fields so unbind can detach their listeners, and unbind clears every field and may run only
 * once.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.payHome.view.ListViewForScrollView;

public class BCSubmitSelectActivity_ViewBinding implements Unbinder {
  public BCSubmitSelectActivity target;

  public View view2131689816;

  public View view2131689818;

  @UiThread
  public BCSubmitSelectActivity_ViewBinding(BCSubmitSelectActivity target) {
    // Binds against the window's decor view, so it has to run after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BCSubmitSelectActivity_ViewBinding(final BCSubmitSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given field description when the id is absent or the view has
    // another type.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The balance row is fetched once as a plain View, cast for the field, and reused for the
    // listener and view2131689816.
    view = Utils.findRequiredView(source, R.id.balance, "field 'mBalance' and method 'onViewClicked'");
    target.mBalance = Utils.castView(view, R.id.balance, "field 'mBalance'", LinearLayout.class);
    view2131689816 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'mTvJi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ji, "field 'mJi' and method 'onViewClicked'");
    target.mJi = Utils.castView(view, R.id.ji, "field 'mJi'", LinearLayout.class);
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'mCardList'", ListViewForScrollView.class);
    target.mTvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'mTvB'", TextView.class);
    target.mTvJiFen = Utils.findRequiredViewAsType(source, R.id.tv_jiFen, "field 'mTvJiFen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BCSubmitSelectActivity target = this.target;
    // A second unbind fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mBalance = null;
    target.mTvJi = null;
    target.mJi = null;
    target.mCardList = null;
    target.mTvB = null;
    target.mTvJiFen = null;

    // Removing the listeners stops the stored rows from calling back into the activity.
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
  }
}

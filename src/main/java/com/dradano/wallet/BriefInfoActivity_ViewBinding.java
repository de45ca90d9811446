/*
 * Connects a BriefInfoActivity to the views of its layout. The two-argument constructor finds each
 * required view by id in the given source tree, casts it to the field's type and stores it in the
 * activity. unbind clears those fields again and refuses to run a second time. No click listeners
 * are attached here, so unbinding only nulls references.
 */
package com.dradano.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.TextImageView;

public class BriefInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public BriefInfoActivity target;

  @UiThread
  public BriefInfoActivity_ViewBinding(BriefInfoActivity target) {
    // Searches the whole window, from its decor view down, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BriefInfoActivity_ViewBinding(BriefInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view has
    // another type. A layout missing any of these views therefore fails at binding time rather
    // than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextIv = Utils.findRequiredViewAsType(source, R.id.text_iv, "field 'mTextIv'", TextImageView.class);
    target.mLlBriefInfoAnalyze = Utils.findRequiredViewAsType(source, R.id.ll_brief_info_analyze, "field 'mLlBriefInfoAnalyze'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_date, "field 'mTvDate'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_cash, "field 'mTvCash'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_coin, "field 'mTvCoin'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_number, "field 'mTvNumber'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_count, "field 'mTvCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_price, "field 'mTvPrice'", TextView.class);
    target.mTvNewPeople = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_new, "field 'mTvNewPeople'", TextView.class);
    target.mTvOldPeople = Utils.findRequiredViewAsType(source, R.id.tv_briefInfo_old, "field 'mTvOldPeople'", TextView.class);
    target.mLl_number = Utils.findRequiredViewAsType(source, R.id.ll_briefInfo_number, "field 'mLl_number'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BriefInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTextIv = null;
    target.mLlBriefInfoAnalyze = null;
    target.mTvDate = null;
    target.mTvCash = null;
    target.mTvCoin = null;
    target.mTvNumber = null;
    target.mTvCount = null;
    target.mTvPrice = null;
    target.mTvNewPeople = null;
    target.mTvOldPeople = null;
    target.mLl_number = null;
  }
}

/*
 * Looks up the three views of LeduiCardDetailActivity by id and stores them in its public fields,
 * then clears those fields on unbind; the one-argument constructor searches the activity's window
 * decor view.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

//乐兑积分明细

public class LeduiCardDetailActivity_ViewBinding implements Unbinder {
  public LeduiCardDetailActivity target;

  @UiThread public LeduiCardDetailActivity_ViewBinding(LeduiCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeduiCardDetailActivity_ViewBinding(LeduiCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mRcVInCome = Utils.findRequiredViewAsType(source, R.id.rcV_InCome, "field 'mRcVInCome'", RecyclerView.class);
    target.mLLNoData = Utils.findRequiredViewAsType(source, R.id.lL_NoData, "field 'mLLNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    LeduiCardDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNavTitle = null;
    target.mRcVInCome = null;
    target.mLLNoData = null;
  }
}

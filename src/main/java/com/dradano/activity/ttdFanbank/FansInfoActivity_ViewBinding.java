/*
 * Binds the views of a FansInfoActivity layout to the activity's fields, sends clicks on three of
 * them to the activity's onViewClicked, and undoes all of it on unbind. Either constructor looks
 * up each required view by resource id under the source view and stores it on the target. The
 * three clickable views are also kept in this binding so that unbind can detach their listeners. A
 * second unbind fails, because the first one clears the target reference before anything else.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class FansInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public FansInfoActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners. They stay set
   * until unbind runs.
   */
  public View view2131690253;

  public View view2131690254;

  public View view2131690255;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public FansInfoActivity_ViewBinding(FansInfoActivity target) {
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6421, 49905);
  }

  @UiThread
  public FansInfoActivity_ViewBinding(FansInfoActivity target, View source) {
    InstantFixClassMap.get(6421, 49906);
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type. The quoted text
    // names the field in that error message.
    target.tvTitlettdnum = Utils.findRequiredViewAsType(source, R.id.tv_titlettdnum, "field 'tvTitlettdnum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUpordownprice = Utils.findRequiredViewAsType(source, R.id.tv_upordownprice, "field 'tvUpordownprice'", TextView.class);
    target.tvPercentageChange = Utils.findRequiredViewAsType(source, R.id.tv_percentage_change, "field 'tvPercentageChange'", TextView.class);
    target.tvThisOpen = Utils.findRequiredViewAsType(source, R.id.tv_This_open, "field 'tvThisOpen'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_Highest, "field 'tvHighest'", TextView.class);
    target.tvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_Turnover, "field 'tvTurnover'", TextView.class);
    target.tvZuoshou = Utils.findRequiredViewAsType(source, R.id.tv_Zuoshou, "field 'tvZuoshou'", TextView.class);
    target.tvMinimum = Utils.findRequiredViewAsType(source, R.id.tv_minimum, "field 'tvMinimum'", TextView.class);
    target.tvTurnoverRate = Utils.findRequiredViewAsType(source, R.id.tv_Turnover_rate, "field 'tvTurnoverRate'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same uncast View can be stored
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.rl_market_value, "field 'rlMarketValue' and method 'onViewClicked'");
    target.rlMarketValue = Utils.castView(view, R.id.rl_market_value, "field 'rlMarketValue'", RelativeLayout.class);
    view2131690253 = view;
    // The listener holds its own reference to the activity, so it does not depend on this.target.
    // Only unbind removing the listener stops the forwarding.
    view.setOnClickListener(new RlMarketValueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_Closing_record, "field 'rlClosingRecord' and method 'onViewClicked'");
    target.rlClosingRecord = Utils.castView(view, R.id.rl_Closing_record, "field 'rlClosingRecord'", RelativeLayout.class);
    view2131690254 = view;
    view.setOnClickListener(new RlClosingRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_Sell_out, "field 'btnSellOut' and method 'onViewClicked'");
    target.btnSellOut = Utils.castView(view, R.id.btn_Sell_out, "field 'btnSellOut'", Button.class);
    view2131690255 = view;
    view.setOnClickListener(new BtnSellOutClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the returned change object is non-null, the whole call goes to it and none of the
    // clearing below runs.
    IncrementalChange change = InstantFixClassMap.get(6421, 49907);
    if (change != null) {
      change._access$dispatch(49907, this);
      return;
    }
    FansInfoActivity target = this.target;
    // Reading and nulling target before clearing the fields makes a repeated call stop here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlettdnum = null;
    target.tvPrice = null;
    target.tvUpordownprice = null;
    target.tvPercentageChange = null;
    target.tvThisOpen = null;
    target.tvHighest = null;
    target.tvTurnover = null;
    target.tvZuoshou = null;
    target.tvMinimum = null;
    target.tvTurnoverRate = null;
    target.rlMarketValue = null;
    target.rlClosingRecord = null;
    target.btnSellOut = null;

    // Removing each listener drops that listener's reference to the activity, so the views no
    // longer keep it reachable.
    view2131690253.setOnClickListener(null);
    view2131690253 = null;
    view2131690254.setOnClickListener(null);
    view2131690254 = null;
    view2131690255.setOnClickListener(null);
    view2131690255 = null;
  }

  /**
   * Listener for the market value row. DebouncingOnClickListener filters rapid repeat clicks and
   * then calls doClick.
   */
  public static class RlMarketValueClickListener extends DebouncingOnClickListener {
    public final FansInfoActivity_ViewBinding binding;
    public final FansInfoActivity target;

    public RlMarketValueClickListener(FansInfoActivity_ViewBinding binding, FansInfoActivity target) {
      InstantFixClassMap.get(6213, 48671);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      IncrementalChange change = InstantFixClassMap.get(6213, 48672);
      if (change != null) {
        change._access$dispatch(48672, this, p0);
      } else {
        // All three listeners call the same onViewClicked, so the activity must tell the sources
        // apart from the view passed in.
        this.target.onViewClicked(p0);
      }
    }
  }

  /**
   * Same forwarding as the market value listener, attached to the closing record row.
   */
  public static class RlClosingRecordClickListener extends DebouncingOnClickListener {
    public final FansInfoActivity_ViewBinding binding;
    public final FansInfoActivity target;

    public RlClosingRecordClickListener(FansInfoActivity_ViewBinding binding, FansInfoActivity target) {
      InstantFixClassMap.get(6333, 49530);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      IncrementalChange change = InstantFixClassMap.get(6333, 49531);
      if (change != null) {
        change._access$dispatch(49531, this, p0);
      } else {
        this.target.onViewClicked(p0);
      }
    }
  }

  /**
   * Same forwarding again, attached to the sell out button.
   */
  public static class BtnSellOutClickListener extends DebouncingOnClickListener {
    public final FansInfoActivity_ViewBinding binding;
    public final FansInfoActivity target;

    public BtnSellOutClickListener(FansInfoActivity_ViewBinding binding, FansInfoActivity target) {
      InstantFixClassMap.get(6207, 48627);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      IncrementalChange change = InstantFixClassMap.get(6207, 48628);
      if (change != null) {
        change._access$dispatch(48628, this, p0);
      } else {
        this.target.onViewClicked(p0);
      }
    }
  }
}

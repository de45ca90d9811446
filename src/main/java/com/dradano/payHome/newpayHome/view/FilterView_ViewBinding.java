/*
 * Looks up the child views of a FilterView from a source view and stores them in the FilterView's
 * fields. It also routes taps on twelve of those views to the target's onViewClicked method. The
 * two-argument constructor does all lookups and listener wiring in one pass, and unbind reverses
 * it by nulling the target's view fields and detaching every listener it set. The binding keeps
 * the clickable views in its own fields because unbind clears the target's fields first, and these
 * references are then the only way to reach the views again. Construct once per target and call
 * unbind at most once.
 */
package com.dradano.payHome.newpayHome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FilterView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  public FilterView target;

  /**
   * Holds the recommendLl view so unbind can remove its click listener; each field of this kind
   * below pairs with one clickable view in the same way.
   */
  public View view2131691838;

  public View view2131691840;

  public View view2131691841;

  public View view2131691842;

  public View view2131691669;

  public View view2131691672;

  public View view2131691675;

  public View view2131691678;

  public View view2131691680;

  public View view2131691682;

  public View view2131691684;

  public View view2131691687;

  /**
   * Binds against the target itself, which works because FilterView is a View whose own hierarchy
   * holds every looked-up child.
   */
  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  /**
   * Throws from the first lookup whose view is missing or of the wrong type. Fields already
   * assigned on the target stay set, since assignments happen in order with no rollback.
   */
  @UiThread
  public FilterView_ViewBinding(final FilterView target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the found view between the lookup, the typed cast
    // and the listener registration.
    View view;
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.ivCategoryArrow = Utils.findRequiredViewAsType(source, R.id.ivCategoryArrow, "field 'ivCategoryArrow'", ImageView.class);
    // The description names both the field and the method, so a missing-view failure message
    // points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.recommend_ll, "field 'recommendLl' and method 'onViewClicked'");
    target.recommendLl = Utils.castView(view, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    // Kept here as well as on the target because unbind nulls the target field before it detaches
    // this listener.
    view2131691838 = view;
    // The debouncing listener drops repeated taps that arrive before the first is handled. Every
    // listener forwards the tapped view, so onViewClicked must tell the sources apart from its
    // argument alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_tv, "field 'defaultTv' and method 'onViewClicked'");
    target.defaultTv = Utils.castView(view, R.id.default_tv, "field 'defaultTv'", TextView.class);
    view2131691840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_max_tv, "field 'starMaxTv' and method 'onViewClicked'");
    target.starMaxTv = Utils.castView(view, R.id.star_max_tv, "field 'starMaxTv'", TextView.class);
    view2131691841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // screenTv gets no listener here; only screenLl, bound next, forwards taps.
    target.screenTv = Utils.findRequiredViewAsType(source, R.id.screen_tv, "field 'screenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_ll, "field 'screenLl' and method 'onViewClicked'");
    target.screenLl = Utils.castView(view, R.id.screen_ll, "field 'screenLl'", LinearLayout.class);
    view2131691842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    target.recommendAreaTv = Utils.findRequiredViewAsType(source, R.id.recommend_area_tv, "field 'recommendAreaTv'", TextView.class);
    target.tickRecommendIv = Utils.findRequiredViewAsType(source, R.id.tick_recommend_iv, "field 'tickRecommendIv'", ImageView.class);
    // Example: tapping this row calls target.onViewClicked with the recommendAreaLl view as its
    // argument, the same object stored in target.recommendAreaLl and view2131691669.
    view = Utils.findRequiredView(source, R.id.recommend_area_ll, "field 'recommendAreaLl' and method 'onViewClicked'");
    target.recommendAreaLl = Utils.castView(view, R.id.recommend_area_ll, "field 'recommendAreaLl'", RelativeLayout.class);
    view2131691669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendNearbyTv = Utils.findRequiredViewAsType(source, R.id.recommend_nearby_tv, "field 'recommendNearbyTv'", TextView.class);
    target.tickNearbyIv = Utils.findRequiredViewAsType(source, R.id.tick_nearby_iv, "field 'tickNearbyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recommend_nearby_ll, "field 'recommendNearbyLl' and method 'onViewClicked'");
    target.recommendNearbyLl = Utils.castView(view, R.id.recommend_nearby_ll, "field 'recommendNearbyLl'", RelativeLayout.class);
    view2131691672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    target.approvePayHomeIv = Utils.findRequiredViewAsType(source, R.id.approve_pay_home_iv, "field 'approvePayHomeIv'", ImageView.class);
    target.approvePayHomeTv = Utils.findRequiredViewAsType(source, R.id.approve_pay_home_tv, "field 'approvePayHomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.approve_pay_home_ll, "field 'approvePayHomeLl' and method 'onViewClicked'");
    target.approvePayHomeLl = Utils.castView(view, R.id.approve_pay_home_ll, "field 'approvePayHomeLl'", RelativeLayout.class);
    view2131691675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four percent rows follow one pattern: look up the label, then the row, then attach a
    // listener to the row only.
    target.percentOneTv = Utils.findRequiredViewAsType(source, R.id.percent_one_tv, "field 'percentOneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.percent_one_ll, "field 'percentOneLl' and method 'onViewClicked'");
    target.percentOneLl = Utils.castView(view, R.id.percent_one_ll, "field 'percentOneLl'", RelativeLayout.class);
    view2131691678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.percentTwoTv = Utils.findRequiredViewAsType(source, R.id.percent_two_tv, "field 'percentTwoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.percent_two_ll, "field 'percentTwoLl' and method 'onViewClicked'");
    target.percentTwoLl = Utils.castView(view, R.id.percent_two_ll, "field 'percentTwoLl'", RelativeLayout.class);
    view2131691680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.percentThreeTv = Utils.findRequiredViewAsType(source, R.id.percent_three_tv, "field 'percentThreeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.percent_three_ll, "field 'percentThreeLl' and method 'onViewClicked'");
    target.percentThreeLl = Utils.castView(view, R.id.percent_three_ll, "field 'percentThreeLl'", RelativeLayout.class);
    view2131691682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.percentFourTv = Utils.findRequiredViewAsType(source, R.id.percent_four_tv, "field 'percentFourTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.percent_four_ll, "field 'percentFourLl' and method 'onViewClicked'");
    target.percentFourLl = Utils.castView(view, R.id.percent_four_ll, "field 'percentFourLl'", RelativeLayout.class);
    view2131691684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clearScreenTv is looked up without a listener, unlike confirmScreenTv below, so no tap on it
    // reaches onViewClicked through this binding.
    target.clearScreenTv = Utils.findRequiredViewAsType(source, R.id.clear_screen_tv, "field 'clearScreenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_screen_tv, "field 'confirmScreenTv' and method 'onViewClicked'");
    target.confirmScreenTv = Utils.castView(view, R.id.confirm_screen_tv, "field 'confirmScreenTv'", TextView.class);
    view2131691687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; if it throws, every earlier field and all twelve listeners are already in
    // place.
    target.llShaixuan = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayout.class);
  }

  /**
   * Must run on a bound instance; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the views stay reachable through
    // the local.
    FilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field resets means a failure later in this method still leaves the
    // binding marked as cleared, so a repeat call throws instead of redoing work.
    this.target = null;

    // Nulls all thirty-one view fields on the target, including those without listeners, so the
    // target no longer holds the views after unbinding.
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.recommendTv = null;
    target.ivCategoryArrow = null;
    target.recommendLl = null;
    target.defaultTv = null;
    target.starMaxTv = null;
    target.screenTv = null;
    target.screenLl = null;
    target.llHeadLayout = null;
    target.recommendAreaTv = null;
    target.tickRecommendIv = null;
    target.recommendAreaLl = null;
    target.recommendNearbyTv = null;
    target.tickNearbyIv = null;
    target.recommendNearbyLl = null;
    target.llTuijian = null;
    target.approvePayHomeIv = null;
    target.approvePayHomeTv = null;
    target.approvePayHomeLl = null;
    target.percentOneTv = null;
    target.percentOneLl = null;
    target.percentTwoTv = null;
    target.percentTwoLl = null;
    target.percentThreeTv = null;
    target.percentThreeLl = null;
    target.percentFourTv = null;
    target.percentFourLl = null;
    target.clearScreenTv = null;
    target.confirmScreenTv = null;
    target.llShaixuan = null;

    // Each anonymous listener captured target, so removing it drops that reference from the view.
    // Each binding field is nulled right after its listener is removed.
    view2131691838.setOnClickListener(null);
    view2131691838 = null;
    view2131691840.setOnClickListener(null);
    view2131691840 = null;
    view2131691841.setOnClickListener(null);
    view2131691841 = null;
    view2131691842.setOnClickListener(null);
    view2131691842 = null;
    view2131691669.setOnClickListener(null);
    view2131691669 = null;
    view2131691672.setOnClickListener(null);
    view2131691672 = null;
    view2131691675.setOnClickListener(null);
    view2131691675 = null;
    view2131691678.setOnClickListener(null);
    view2131691678 = null;
    view2131691680.setOnClickListener(null);
    view2131691680 = null;
    view2131691682.setOnClickListener(null);
    view2131691682 = null;
    view2131691684.setOnClickListener(null);
    view2131691684 = null;
    view2131691687.setOnClickListener(null);
    view2131691687 = null;
  }
}

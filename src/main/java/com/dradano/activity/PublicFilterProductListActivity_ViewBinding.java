/*
 * Fills PublicFilterProductListActivity's seventeen view fields from its layout and sends clicks
 * on ten views to the single target.onClick. Seven of the clickable views are also bound as fields
 * and are looked up a second time for their listener; v_Back, rl_filter and tv_update_filter are
 * bound for clicks alone. The constructor throws if any of these ids is missing from source or
 * holds another view class, so the layout must contain all of them, including the drawer and
 * empty-state views. unbind clears the fields, then detaches the ten listeners, and throws if
 * called a second time.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class PublicFilterProductListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, nulled by unbind; null means the bindings are already cleared.
   */
  public PublicFilterProductListActivity target;

  /**
   * The view_ fields hold each view that got a click listener, so unbind can remove it.
   */
  public View view_rL_Comprehensive;

  public View view_rL_Sort;

  public View view_btn_Search;

  public View view_v_Back;

  public View view_eT_SearchContent;

  public View view_btn_ChinaLifeIntroduce;

  public View view_tV_FullSend;

  public View view_rl_filter;

  public View view_fab;

  public View view_tv_update_filter;

  @UiThread
  public PublicFilterProductListActivity_ViewBinding(PublicFilterProductListActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicFilterProductListActivity_ViewBinding(final PublicFilterProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and checks the class; a missing id or a mismatch throws
    // with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.eTSearchContent = Utils.findRequiredViewAsType(source, R.id.eT_SearchContent, "field 'eTSearchContent'", ClearEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_Search, "field 'btnSearch'", Button.class);
    target.btnChinaLifeIntroduce = Utils.findRequiredViewAsType(source, R.id.btn_ChinaLifeIntroduce, "field 'btnChinaLifeIntroduce'", Button.class);
    target.rLComprehensive = Utils.findRequiredViewAsType(source, R.id.rL_Comprehensive, "field 'rLComprehensive'", RelativeLayout.class);
    target.tVComprehensive = Utils.findRequiredViewAsType(source, R.id.tV_Comprehensive, "field 'tVComprehensive'", TextView.class);
    target.tVFullSend = Utils.findRequiredViewAsType(source, R.id.tV_FullSend, "field 'tVFullSend'", TextView.class);
    target.iVRedArrow = Utils.findRequiredViewAsType(source, R.id.iV_RedArrow, "field 'iVRedArrow'", ImageView.class);
    target.rLSort = Utils.findRequiredViewAsType(source, R.id.rL_Sort, "field 'rLSort'", RelativeLayout.class);
    target.iVSort = Utils.findRequiredViewAsType(source, R.id.iV_Sort, "field 'iVSort'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tV_Filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Field names need not match ids: elLayoutEmpty comes from rl_layout_empty, while layoutEmpty
    // is a separate view, layout_empty.
    target.elLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.rl_layout_empty, "field 'elLayoutEmpty'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // fab is bound here and again below for its click; both lookups of the same id return the same
    // view.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Click bindings start here; the description names only the method because this view's field
    // was bound above.
    view = Utils.findRequiredView(source, R.id.rL_Comprehensive, "method 'onClick'");
    view_rL_Comprehensive = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // it after the last one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick with the clicked view, so that method must
        // branch on the view it gets.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_Sort, "method 'onClick'");
    view_rL_Sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Search, "method 'onClick'");
    view_btn_Search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_Back has no field; it is bound here only for its click.
    view = Utils.findRequiredView(source, R.id.v_Back, "method 'onClick'");
    view_v_Back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box itself also reports clicks to onClick, alongside btn_Search.
    view = Utils.findRequiredView(source, R.id.eT_SearchContent, "method 'onClick'");
    view_eT_SearchContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ChinaLifeIntroduce, "method 'onClick'");
    view_btn_ChinaLifeIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_FullSend, "method 'onClick'");
    view_tV_FullSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_filter and tv_update_filter, like v_Back, are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.rl_filter, "method 'onClick'");
    view_rl_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    view_fab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_filter, "method 'onClick'");
    view_tv_update_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicFilterProductListActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then each listener is removed and its view_ reference dropped, so
    // neither the activity nor the views stay reachable from this object.
    target.recyclerView = null;
    target.tvTitle = null;
    target.eTSearchContent = null;
    target.btnSearch = null;
    target.btnChinaLifeIntroduce = null;
    target.rLComprehensive = null;
    target.tVComprehensive = null;
    target.tVFullSend = null;
    target.iVRedArrow = null;
    target.rLSort = null;
    target.iVSort = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.drawerLayout = null;
    target.elLayoutEmpty = null;
    target.layoutEmpty = null;
    target.fab = null;

    // Removing a listener drops the target reference it captured from the view.
    view_rL_Comprehensive.setOnClickListener(null);
    view_rL_Comprehensive = null;
    view_rL_Sort.setOnClickListener(null);
    view_rL_Sort = null;
    view_btn_Search.setOnClickListener(null);
    view_btn_Search = null;
    view_v_Back.setOnClickListener(null);
    view_v_Back = null;
    view_eT_SearchContent.setOnClickListener(null);
    view_eT_SearchContent = null;
    view_btn_ChinaLifeIntroduce.setOnClickListener(null);
    view_btn_ChinaLifeIntroduce = null;
    view_tV_FullSend.setOnClickListener(null);
    view_tV_FullSend = null;
    view_rl_filter.setOnClickListener(null);
    view_rl_filter = null;
    view_fab.setOnClickListener(null);
    view_fab = null;
    view_tv_update_filter.setOnClickListener(null);
    view_tv_update_filter = null;
  }
}

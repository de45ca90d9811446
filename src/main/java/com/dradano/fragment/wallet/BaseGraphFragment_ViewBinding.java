/*
 * Wires a BaseGraphFragment's views into its fields and sends clicks from six of them to the
 * fragment's onViewClicked, then undoes that wiring in unbind. The constructor searches the given
 * root view for each id and stores the result directly in the fragment's fields. It keeps the six
 * clickable views in its own fields so unbind can detach their listeners later. The constructor
 * runs once per binding, unbind runs at most once, and a second unbind throws because the target
 * reference is already gone.
 */
package com.dradano.fragment.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dradano.R;

/**
 * Holds the fragment and the clickable views between the constructor and unbind, so one instance
 * belongs to exactly one fragment binding.
 */
public class BaseGraphFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public BaseGraphFragment target;
    /**
     * These six fields hold only the views that received a click listener, because those listeners
     * must be removed in unbind; views that are only assigned to fragment fields are not stored
     * here.
     */
    public View view2131691610;
    public View view2131691611;
    public View view2131691612;
    public View view2131691613;
    public View view2131691635;
    public View view2131691636;

    /**
     * Must be called on the UI thread; source is the root view that every id is looked up under.
     */
    @UiThread
    public BaseGraphFragment_ViewBinding(final BaseGraphFragment target, View source) {
        this.target = target;

        // Looks up and casts in one call; the quoted text names the field so that the exception
        // thrown for a missing id or a wrong view type says which field failed.
        target.mBcGraphDaily = Utils.findRequiredViewAsType(source, R.id.bc_graph_daily, "field 'mBcGraphDaily'", BarChart.class);
        View view;
        // Clickable views are looked up once as a plain View and then cast for the field, so the
        // same object is both the fragment's field value and the listener host kept below.
        view = Utils.findRequiredView(source, R.id.tv_baseGraph_money, "field 'mTvMoney' and method 'onViewClicked'");
        target.mTvMoney = Utils.castView(view, R.id.tv_baseGraph_money, "field 'mTvMoney'", TextView.class);
        view2131691610 = view;
        // The debouncing listener drops clicks that arrive immediately after one it has just
        // handled, so a fast double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views call the same onViewClicked with the clicked view, so
                // the fragment has to tell them apart by that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baseGraph_strokeConunt, "field 'mTvStrokeConunt' and method 'onViewClicked'");
        target.mTvStrokeConunt = Utils.castView(view, R.id.tv_baseGraph_strokeConunt, "field 'mTvStrokeConunt'", TextView.class);
        view2131691611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baseGraph_averagePrice, "field 'mTvAveragePrice' and method 'onViewClicked'");
        target.mTvAveragePrice = Utils.castView(view, R.id.tv_baseGraph_averagePrice, "field 'mTvAveragePrice'", TextView.class);
        view2131691612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baseGraph_analyze, "field 'mTvAnalyze' and method 'onViewClicked'");
        target.mTvAnalyze = Utils.castView(view, R.id.tv_baseGraph_analyze, "field 'mTvAnalyze'", TextView.class);
        view2131691613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next five views only get fields and no listener, so nothing about them needs undoing
        // except clearing the field.
        target.mTvBaseGraphDate = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_date, "field 'mTvBaseGraphDate'", TextView.class);
        target.mTvBaseGraphConunt = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_conunt, "field 'mTvBaseGraphConunt'", TextView.class);
        target.mIvBaseGraphCoin = Utils.findRequiredViewAsType(source, R.id.iv_baseGraph_coin, "field 'mIvBaseGraphCoin'", ImageView.class);
        target.mLlBaseGraphCoin = Utils.findRequiredViewAsType(source, R.id.ll_baseGraph_coin, "field 'mLlBaseGraphCoin'", LinearLayout.class);
        target.mLlBaseGraphCash = Utils.findRequiredViewAsType(source, R.id.ll_baseGraph_cash, "field 'mLlBaseGraphCash'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_baseGraph_sevenDay, "field 'mIvSevenDay' and method 'onViewClicked'");
        target.mIvSevenDay = Utils.castView(view, R.id.iv_baseGraph_sevenDay, "field 'mIvSevenDay'", ImageView.class);
        view2131691635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the other listener-free views, this one is looked up with the typed lookup
        // directly.
        target.mLlGraph = Utils.findRequiredViewAsType(source, R.id.ll_graph, "field 'mLlGraph'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_baseGraph_thirtyDay, "field 'mIvThirtyDay' and method 'onViewClicked'");
        target.mIvThirtyDay = Utils.castView(view, R.id.iv_baseGraph_thirtyDay, "field 'mIvThirtyDay'", ImageView.class);
        view2131691636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlGraphDate = Utils.findRequiredViewAsType(source, R.id.ll_graph_date, "field 'mLlGraphDate'", LinearLayout.class);
        target.mTvCoinGhther = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_coin_ghther, "field 'mTvCoinGhther'", TextView.class);
        target.mIvCoin2 = Utils.findRequiredViewAsType(source, R.id.iv_baseGraph_coin2, "field 'mIvCoin2'", ImageView.class);
        target.mTvCoin2 = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_coin2, "field 'mTvCoin2'", TextView.class);
        target.mTvCashGather = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_cash_gather, "field 'mTvCashGather'", TextView.class);
        target.mIvCash2 = Utils.findRequiredViewAsType(source, R.id.iv_baseGraph_cash2, "field 'mIvCash2'", ImageView.class);
        target.mTvCash2 = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_cash2, "field 'mTvCash2'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_coin, "field 'mTvCoin'", TextView.class);
        target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_cash, "field 'mTvCash'", TextView.class);
        target.mLlBaseGraphCash2 = Utils.findRequiredViewAsType(source, R.id.ll_baseGraph_cash2, "field 'mLlBaseGraphCash2'", LinearLayout.class);
        target.mLlBaseGraphCoin2 = Utils.findRequiredViewAsType(source, R.id.ll_baseGraph_coin2, "field 'mLlBaseGraphCoin2'", LinearLayout.class);
        target.mllBaseGraphCoin3 = Utils.findRequiredViewAsType(source, R.id.ll_baseGraph_coin3, "field 'mllBaseGraphCoin3'", LinearLayout.class);
        target.mllBaseGraphCash3 = Utils.findRequiredViewAsType(source, R.id.ll_basegraph_cash3, "field 'mllBaseGraphCash3'", LinearLayout.class);
        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_baseGraph_explain, "field 'mTvExplain'", TextView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_baseGraph_content, "field 'll_content'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call this implementation so the fragment fields and
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the fields can still be
        // nulled after this binding has let go of it.
        BaseGraphFragment target = this.target;
        // A second call finds the target already null and throws, so each binding may be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the fragment from holding views after its view hierarchy is
        // gone; code that touches these fields after unbind will see null.
        target.mBcGraphDaily = null;
        target.mTvMoney = null;
        target.mTvStrokeConunt = null;
        target.mTvAveragePrice = null;
        target.mTvAnalyze = null;
        target.mTvBaseGraphDate = null;
        target.mTvBaseGraphConunt = null;
        target.mIvBaseGraphCoin = null;
        target.mLlBaseGraphCoin = null;
        target.mLlBaseGraphCash = null;
        target.mIvSevenDay = null;
        target.mLlGraph = null;
        target.mIvThirtyDay = null;
        target.mLlGraphDate = null;
        target.mTvCoinGhther = null;
        target.mIvCoin2 = null;
        target.mTvCoin2 = null;
        target.mTvCashGather = null;
        target.mIvCash2 = null;
        target.mTvCash2 = null;
        target.mTvCoin = null;
        target.mTvCash = null;
        target.mLlBaseGraphCash2 = null;
        target.mLlBaseGraphCoin2 = null;
        target.mllBaseGraphCoin3 = null;
        target.mllBaseGraphCash3 = null;
        target.mTvExplain = null;
        target.ll_content = null;

        // Each listener is an anonymous class that captures the target, so removing it from the
        // view drops the view's path back to the fragment; the stored view is then released as
        // well.
        view2131691610.setOnClickListener(null);
        view2131691610 = null;
        view2131691611.setOnClickListener(null);
        view2131691611 = null;
        view2131691612.setOnClickListener(null);
        view2131691612 = null;
        view2131691613.setOnClickListener(null);
        view2131691613 = null;
        view2131691635.setOnClickListener(null);
        view2131691635 = null;
        view2131691636.setOnClickListener(null);
        view2131691636 = null;
    }
}

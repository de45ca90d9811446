/*
 * Shows a header with a horizontal RecyclerView of ClassifyProductModel items. toAddView inflates
 * the layout, keeps its RecyclerView and container, and adds it as a list header. It must run
 * before toAddData, which uses those fields. toAddData shows the container and builds a fresh
 * horizontal adapter for a non-empty list, and hides it otherwise. A click listener can be stored
 * through setOnItemCategoryClickListener.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradano.R;
import com.dradano.adapter.ttdPay.PureCurrencyZoneAdapter;
import com.dradano.model.ClassifyProductModel;
import com.dradano.utils.LogUtil;

import java.util.List;

/**
 * 纯人民币专区
 */

public class HeaderPureCurrencyZoneView extends AbsHeaderView<List<ClassifyProductModel>> {


    private RecyclerView rv_PureCurrencyZone;
    private Activity mcontext;
    private LinearLayout ll_PureCurrencyZone;
    private OnItemClickListener onItemClickListener;

    public HeaderPureCurrencyZoneView(Activity context) {
        super(context);
        mcontext = context;
    }

    @Override
    public void toAddView(ListView listView) {
        View view = mInflate.inflate(R.layout.header_pure_currency_zone_layout, listView, false);
        rv_PureCurrencyZone = (RecyclerView) view.findViewById(R.id.rv_PureCurrencyZone);
        ll_PureCurrencyZone = (LinearLayout) view.findViewById(R.id.ll_PureCurrencyZone);
        listView.addHeaderView(view);

    }

    @Override
    public void toAddData(List<ClassifyProductModel> cm) {
        // Null or empty hides the zone, so an empty carousel is never shown.
        if (cm != null && cm.size() > 0) {
            ll_PureCurrencyZone.setVisibility(View.VISIBLE);
            dealWithTheView(cm);
            // Logs the list's string form at error level each time data arrives.
            LogUtil.e(LogUtil.getTag(), cm + "------->");
        } else {
            ll_PureCurrencyZone.setVisibility(View.GONE);
        }

    }

    @Override
    public void getView(List<ClassifyProductModel> classifyProductModels, ListView listView) {//需要的数据，

    }

    private void dealWithTheView(List<ClassifyProductModel> classifyProductModels) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Declares that item changes never resize the RecyclerView itself, letting it skip full
        // relayouts.
        rv_PureCurrencyZone.setHasFixedSize(true);
        rv_PureCurrencyZone.setLayoutManager(linearLayoutManager);

        // Appends one blank model to the caller's own list, so 3 products are shown as 4 items.
        // Passing the same list again appends another, and an unmodifiable list throws here.
        ClassifyProductModel classifyProductModel = new ClassifyProductModel();
        classifyProductModels.add(classifyProductModel);
        // A new adapter replaces any earlier one on every toAddData call.
        PureCurrencyZoneAdapter pureCurrencyZoneAdapter = new PureCurrencyZoneAdapter(classifyProductModels);

        rv_PureCurrencyZone.setAdapter(pureCurrencyZoneAdapter);
    }

    public void setOnItemCategoryClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Callback with no arguments, so the receiver cannot tell which item was clicked.
     */
    public interface OnItemClickListener {
        void onItemCategoryClick();
    }
}

/*
 * Builds a ListView header holding a grid of category buttons and opens a screen when one is
 * tapped. toAddView inflates the header, wires the DynamicSoreView with this class as its
 * IDynamicSore callback and adds the header. It must run before toAddData, which reads the fields
 * it sets. toAddData shows or hides the block and hands the labels to DynamicSoreView.init. The
 * setGridView callback fills a page's GridView with a SortButtonAdapter that reports taps back to
 * iTypeItem, which picks the target activity by label id.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.ttdPay.VoteActivity;
import com.dradano.payHome.Interface.IDynamicSore;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.payHome.adapter.SortButtonAdapter;
import com.dradano.payHome.bean.PayTypeBean;
import com.dradano.payHome.view.DynamicSoreView;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class HeaderChannelView extends AbsHeaderView<List<PayTypeBean.ListLabelBean>> implements SortButtonAdapter.IsortType, IDynamicSore {


    private LinearLayout dynamicsore_ll;
    private DynamicSoreView dynamicSoreView;
    /**
     * Activity used both to build adapters and as the context for starting the next screen.
     */
    private Activity mcontext;


    public HeaderChannelView(Activity context) {
        super(context);
        mcontext = context;
    }

    @Override
    public void toAddView(ListView listView) {
        View view = mInflate.inflate(R.layout.header_channel_layout, listView, false);
        dynamicsore_ll = (LinearLayout) view.findViewById(R.id.dynamicsore_ll);
        dynamicSoreView = (DynamicSoreView) view.findViewById(R.id.dynamicsore_view);
        // Registers the callback before the page layout is set, so later page creation can reach
        // setGridView.
        dynamicSoreView.setiDynamicSore(this);
        // Each page uses this layout, and setGridView looks up R.id.gridView inside it.
        dynamicSoreView.setGridView(R.layout.pay_pager_page_type);
        listView.addHeaderView(view);
    }

    @Override
    public void toAddData(List<PayTypeBean.ListLabelBean> listLabelBeen) {
        // A null or empty list hides the whole block instead of showing an empty grid.
        if (listLabelBeen != null && listLabelBeen.size() > 0) {
            dynamicsore_ll.setVisibility(View.VISIBLE);
            dealWithTheView(listLabelBeen);
        } else {
            dynamicsore_ll.setVisibility(View.GONE);
        }


    }

    @Override
    public void getView(List<PayTypeBean.ListLabelBean> listLabelBeen, ListView listView) {//需要的数据，


    }

    private void dealWithTheView(List<PayTypeBean.ListLabelBean> labellist) {
        dynamicSoreView.init(labellist);

    }

    //排版按钮点击
    @Override
    public void iTypeItem(PayTypeBean.ListLabelBean listLabelBean) {
        // Routing by id: "1" opens the filtered product list for a classify id, "3" opens voting,
        // "4" opens the product list with activity type 3, and any other id searches nearby shops
        // by the label's name.
        String lableId = listLabelBean.getId();

        if ("1".equals(lableId)) {
            Bundle bundle = new Bundle();
            // sAction must be numeric or parseLong throws. Round-tripping through Long normalises
            // it, so "007" is sent as "7".
            bundle.putString("lClassifyId", "" + Long.parseLong(listLabelBean.getSAction()));
            bundle.putString("sClassifyName", listLabelBean.getSName());
            bundle.putInt("activityType", 4);
            BaseUtil.readyGo(mcontext, PublicFilterProductListActivity.class, bundle);
        } else if ("3".equals(lableId)) {
            BaseUtil.readyGo(mcontext, VoteActivity.class);
        } else if ("4".equals(lableId)) {
            Bundle bundle = new Bundle();
            bundle.putInt("activityType", 3);
            BaseUtil.readyGo(mcontext, PublicFilterProductListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sShopType", listLabelBean.getSName());
            BaseUtil.readyGo(mcontext, SearchNearbyListActivity.class, bundle);
        }
    }

    @Override
    public void setGridView(View view, int id, List data) {
        // Unchecked assignment from the raw list; the callback's data is assumed to hold label
        // beans.
        List<PayTypeBean.ListLabelBean> labellist = data;
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        // The column count comes from DynamicSoreView so every page's grid matches.
        dynamicSoreView.setNumColumns(gridView);
        SortButtonAdapter sortButtonAdapter = new SortButtonAdapter(mcontext, labellist, this);
        gridView.setAdapter(sortButtonAdapter);
    }
}

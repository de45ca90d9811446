/*
 * Adds a filter header. getView inflates the layout, keeps its embedded FilterView and adds it to
 * the list. getFilterView returns that view, or null before getView has run.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dradano.R;

public class HeaderFilterView extends AbsHeaderView<Object> {

    private FilterView fakeFilterView;

    public HeaderFilterView(Activity context) {
        super(context);
    }

    @Override
    public void toAddView(ListView listView) {

    }

    @Override
    public void toAddData(Object s) {

    }

    @Override
    public void getView(Object s, ListView listView) {
        View view = mInflate.inflate(R.layout.header_filter_layout, listView, false);
        fakeFilterView = (FilterView) view.findViewById(R.id.fake_filterView);
        listView.addHeaderView(view);
    }

    // 获取占位值
    public FilterView getFilterView() {
        // The returned instance is the one inside the list header, replaced on each getView call.
        return fakeFilterView;
    }
}

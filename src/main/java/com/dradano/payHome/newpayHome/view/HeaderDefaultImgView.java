/*
 * Adds a fixed default image header. getView inflates header_defaultimg_layout and adds it to the
 * list, ignoring the String. Every call adds another copy, while toAddView and toAddData do
 * nothing.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dradano.R;

public class HeaderDefaultImgView extends AbsHeaderView<String> {

    public HeaderDefaultImgView(Activity context) {
        super(context);
    }

    @Override
    public void toAddView(ListView listView) {
    }

    @Override
    public void toAddData(String s) {

    }

    @Override
    public void getView(String s, ListView listView) {
        View view = mInflate.inflate(R.layout.header_defaultimg_layout, listView, false);
        listView.addHeaderView(view);
    }
}

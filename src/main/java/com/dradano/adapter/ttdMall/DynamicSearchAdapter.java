/*
 * Lists search suggestions as text rows and passes the tapped text to the IDynamicListener.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

public class DynamicSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IDynamicListener iDynamicListener;

    public interface IDynamicListener{
        void clickDynamic(String clickDynamic);
    }

    public void setiDynamicListener(IDynamicListener iDynamicListener) {
        this.iDynamicListener = iDynamicListener;
    }

    public DynamicSearchAdapter(List<String> data) {
        super(R.layout.dynamic_search_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        // Every occurrence of the JSON-like wrapper is removed, so {"name":"shoes"} shows and
        // sends shoes, while a plain string passes unchanged.
        final String content = s.replace("{\"name\":\"", "").replace("\"}", "");
        baseViewHolder.setText(R.id.tV_ShowContent, content);

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap, since it is called without a null
                // check.
                iDynamicListener.clickDynamic(content);
            }
        });
    }
}

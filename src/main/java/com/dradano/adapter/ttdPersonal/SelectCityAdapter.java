/*
 * Lists city names and reports the tapped name to one IOnClickListener set through
 * setiOnClickListener, leaving the next step to the caller. The listener must be set before any
 * row is tapped, because the click handler calls it without a null check.
 */
package com.dradano.adapter.ttdPersonal;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IOnClickListener iOnClickListener;

    public interface IOnClickListener {
        void onCityClickListener(String city);
    }

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }

    public SelectCityAdapter(List<String> data) {
        super(R.layout.adr_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final String item) {
        baseViewHolder.setText(R.id.tV_AdrName, item);
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the string bound to this row at its latest bind, captured as the final
                // item.
                iOnClickListener.onCityClickListener(item);
            }
        });
    }

}

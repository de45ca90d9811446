/*
 * Lists counties as the last step of the location picker and reports the tapped county's name
 * through a callback. The callback must be set before any row is tapped.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.LocationBean;

import java.util.List;

public class MallSelectCountyAdapter extends BaseQuickAdapter<LocationBean.SubBeanX.SubBean.SubSubBean, BaseViewHolder> {

    /**
     * If this is still null when a row is tapped, the click handler throws a NullPointerException.
     */
    public IOnItemClick iOnItemClick;

    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }

    public interface IOnItemClick {
        void onClick(String name);
    }

    public MallSelectCountyAdapter(List<LocationBean.SubBeanX.SubBean.SubSubBean> data) {
        super(R.layout.mall_select_provices_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final LocationBean.SubBeanX.SubBean.SubSubBean locationBean) {
        baseViewHolder.setText(R.id.tV_AdrName, locationBean.getName());

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnItemClick.onClick(locationBean.getName());
            }
        });
    }
}

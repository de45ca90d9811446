/*
 * Shows a list of province names; tapping a row passes that province to SelectCityActivity through
 * BaseUtil.readyGo, and adds a pay flag only when setRegion(true) was called beforehand.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.SelectCityActivity;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * 选择省份
 */

public class SelectProvinceAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Read inside each click rather than at bind time, so calling setRegion also affects rows
     * already on screen.
     */
    public boolean isPayFrament = false;

    public SelectProvinceAdapter(List<String> data) {
        super(R.layout.adr_item, data);
    }

    /**
     *
     * @param isPay true支付相关的
     */
    public void setRegion(boolean isPay){
        isPayFrament = isPay;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final String province) {
        baseViewHolder.setText(R.id.tV_AdrName,province);

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mProvince",province);
                // When false, the key is left out of the bundle rather than stored as false.
                if (isPayFrament){
                    bundle.putBoolean("isPayFrament",true);
                }

                BaseUtil.readyGo(mContext, SelectCityActivity.class,bundle);
            }
        });

    }
}

/*
 * Lists platform shop accounts, showing each shop's name and city, plus a prompt view only while
 * the account is not marked complete. Tapping a row opens PlatformNoInfoActivity with the shop's
 * name, key, phone, city and completeness flag in a Bundle. This happens only when CommonUtil
 * reports an available network; otherwise a toast is shown.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.PlatformNoInfoActivity;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class PlatformNoAdapter extends BaseQuickAdapter<PlatformNoModel, BaseViewHolder> {


    public PlatformNoAdapter(List<PlatformNoModel> data) {
        super(R.layout.platform_no_item, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, final PlatformNoModel o) {
        TextView shopName  = baseViewHolder.getView(R.id.tV_PlatformNoName);
        TextView buquan_tv = baseViewHolder.getView(R.id.buquan_tv);
        TextView tv_platformId = baseViewHolder.getView(R.id.tv_platformId);
        shopName.setText(o.getsShopName());
        // Visibility is set in both branches, so a recycled row never keeps the prompt from its
        // earlier item.
        if(o.isbPerfect()){
            buquan_tv.setVisibility(View.GONE);
        }else{
            buquan_tv.setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.select_address_tv, o.getsCtiy());
        // The handler captures the final item o, so a click always sends that row's own record.
        // The handler is replaced on each bind.
        baseViewHolder.getView(R.id.rl_DeputyDistrictBelongs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked when the row is tapped, not when it is bound, so a
                // connection lost after the list loaded still blocks navigation.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // These keys must match what PlatformNoInfoActivity reads. The shop name
                    // travels under sPrimaryName, and the completeness flag under isPerfect.
                    Bundle b  = new Bundle();
                    b.putString("sPrimaryName", o.getsShopName());
                    b.putString("sPrimaryKey", o.getsPrimaryKey());
                    b.putString("sShopPhone", o.getsShopPhone());
                    b.putString("scity", o.getsCtiy());
                    b.putBoolean("isPerfect", o.isbPerfect());
                    BaseUtil.readyGo(mContext, PlatformNoInfoActivity.class, b);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}

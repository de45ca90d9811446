/*
 * Lists shops from PlatformNoModel items, showing the shop name, city and platform number on each
 * row. Tapping a row checks the network at that moment. If it is available, the row's primary key
 * is passed as "platformId" to AccountBookActivity; otherwise a toast is shown. mContext is the
 * field inherited from BaseQuickAdapter.
 */
package com.dradano.adapter.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.AccountBookActivity;

import java.util.List;

public class ChooseShopAdapter extends BaseQuickAdapter<PlatformNoModel, BaseViewHolder> {


    public ChooseShopAdapter(@Nullable List<PlatformNoModel> data) {
        super(R.layout.platform_id_no_item, data);

    }

    @Override
    public void convert(BaseViewHolder helper, PlatformNoModel item) {
        // Captured as final so the click listener below still has this row's key after the view is
        // rebound.
        final String platformId = item.getsPrimaryKey();

        ConstraintLayout mLayout = (ConstraintLayout) helper.getView(R.id.rl_DeputyDistrictBelongs);
        TextView tV_PlatformNoName = (TextView) helper.getView(R.id.tV_PlatformNoName); //店铺名称
        TextView mCity = (TextView) helper.getView(R.id.select_address_tv); //选择市
        TextView mPlatformid = (TextView) helper.getView(R.id.tv_platformId); //平台号
        tV_PlatformNoName.setText(item.getsShopName());
        mCity.setText(item.getsCtiy());
        mPlatformid.setText("平台号:" + item.getsPrimaryKey());

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check runs on each tap, not when the row is bound, so it reflects the
                // network state at click time.
                if (CommonUtil.isNetworkAvailable(mContext)) {

                    Bundle bundle = new Bundle();
                    // The same key shown after "平台号:" is what the account book screen receives.
                    bundle.putString("platformId", platformId);
                    BaseUtil.readyGo(mContext, AccountBookActivity.class, bundle);


                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });


    }


}

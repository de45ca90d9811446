/*
 * Binds each ShopInfoBean into a shop_info_item row showing its front photo, name, address and
 * platform number, and makes the row tappable. A tap first writes the shop's account, primary key,
 * name and phone into TTDSharedPreferencesUtil under fixed keys. It then passes a bundle with the
 * merchant type and MerChantDetailActivity to BaseUtil.readyGo. The type comes from
 * getMerChantType, and the listener reads the field only at click time, so the last value set
 * before the tap is the one sent.
 */
package com.dradano.adapter.ttdPay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPay.MerChantDetailActivity;
import com.dradano.entity.ShopInfoBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.util.List;

public class MerChantLoginAdapter extends BaseQuickAdapter<ShopInfoBean, BaseViewHolder> {

    private Context mContext;
    private int merChantType;
    private TTDSharedPreferencesUtil mPreferencesUtil;
    /**
     * One Bundle is shared by every row; each tap overwrites its merChantType entry before handing
     * it on.
     */
    private final Bundle mBundle;

    public MerChantLoginAdapter(@Nullable List<ShopInfoBean> data, Context context) {
        super(R.layout.shop_info_item, data);
        this.mContext = context;
        mBundle = new Bundle();
    }

    /**
     * Acts as a setter for merChantType; the stored value is read later, when a row is tapped.
     */
    public void getMerChantType(int merChantType) {
        this.merChantType = merChantType;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopInfoBean item) {
        mPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_shopInfo_item_icon);

        BaseUtil.PicassoLoad(mContext, item.getSShopFrontPhoto(), iv_icon);
        helper.setText(R.id.tv_shopInfo_title, item.getSShopName());
        helper.setText(R.id.tv_shipInfo_content, item.getSAddress());
        helper.setText(R.id.tv_shopInfo_pth, "平台号:" + item.getSPrimaryKey());

        helper.getView(R.id.ll_shopInfo_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPreferencesUtil.setSharedUserDate(item.getSAccount(), "bsAccount");
                mPreferencesUtil.setSharedUserDate(item.getSPrimaryKey(), "bsQrCodeID");
                mPreferencesUtil.setSharedUserDate(item.getSShopName(), "bsShopName");
                mPreferencesUtil.setSharedUserDate(item.getSShopPhone(), "bsShopPhone");
                mBundle.putInt("merChantType", merChantType);
                BaseUtil.readyGo(mContext, MerChantDetailActivity.class, mBundle);
            }
        });
    }
}

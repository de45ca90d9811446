/*
 * Lists PlatformNoModel rows as shop name plus platform number and keeps a single choice in mPth,
 * the selected primary key. Each bind shows the check mark only on the row whose key equals mPth.
 * A tap stores that row's key, redraws every row so the old mark disappears, then reports key and
 * shop name to IsSelect when one is set.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.PlatformNoModel;

import java.util.List;

/**
 * 选择到账平台号: 单选, 初始选中号码为 pth 的那一行; 选中时把平台号和店铺名交给 IsSelect。
 */
public class SelectPlatformAdapter extends BaseQuickAdapter<PlatformNoModel, BaseViewHolder> {
    /**
     * Starts as the pth passed in; if it matches no row, no row is checked.
     */
    private String mPth;
    private IsSelect mIsSelect;

    public SelectPlatformAdapter(List<PlatformNoModel> data, String pth) {
        super(R.layout.item_select_platform, data);
        mPth = pth;
    }

    public void setIsSelect(IsSelect isSelect) {
        mIsSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlatformNoModel item) {
        // The null check on the key keeps rows without a primary key unchecked, even while mPth is
        // null as well.
        helper.setText(R.id.tv_platform_name, item.getsShopName())
                .setText(R.id.tv_platform_id, "平台号:" + item.getsPrimaryKey())
                .setVisible(R.id.iv_platform_check, item.getsPrimaryKey() != null && item.getsPrimaryKey().equals(mPth));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPth = item.getsPrimaryKey();
                // All rows are rebound rather than just two, because the previously checked row's
                // position is not kept anywhere.
                notifyDataSetChanged();
                if (mIsSelect != null) {
                    mIsSelect.setPlatform(item.getsPrimaryKey(), item.getsShopName());
                }
            }
        });
    }

    public interface IsSelect {
        void setPlatform(String sPlatform, String shopName);
    }
}

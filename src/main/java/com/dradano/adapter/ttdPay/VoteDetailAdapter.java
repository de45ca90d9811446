/*
 * Binds VoteDataBean list entries into vote rows showing a count, a number and a picture. Tapping
 * a row while the network is available opens AssociationVoteActivity with the entry's id; without
 * a network a toast is shown.
 */
package com.dradano.adapter.ttdPay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPay.AssociationVoteActivity;
import com.dradano.model.VoteDataBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class VoteDetailAdapter extends BaseQuickAdapter<VoteDataBean.ResultBean.ListBean, BaseViewHolder> {

    public VoteDetailAdapter(@Nullable List<VoteDataBean.ResultBean.ListBean> data) {
        super(R.layout.item_vote_layout, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VoteDataBean.ResultBean.ListBean listBean) {
        // Data is read from mData at this captured position, and the click handler uses the same
        // index later.
        final int possion = baseViewHolder.getAdapterPosition();
        // Concatenating with an empty string passes a String to setText, so the int values are
        // shown as text and not taken as resource ids.
        baseViewHolder.setText(R.id.voteNum, "" + mData.get(possion).getCount());
        baseViewHolder.setText(R.id.businessName, "" + mData.get(possion).getNum());

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mData.get(possion).getId());
                    BaseUtil.readyGo(mContext, AssociationVoteActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        ImageView ivProductPic = baseViewHolder.getView(R.id.picture);
        String sImgUrl = mData.get(possion).getUrl();
        BaseUtil.PicassoLoadPic(mContext, sImgUrl, ivProductPic);
    }
}

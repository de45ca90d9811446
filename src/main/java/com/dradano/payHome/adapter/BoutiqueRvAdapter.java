/*
 * Binds BoutiqueBean.ListBean items to rows showing a small top picture, falling back to a bundled
 * image when the URL is empty, and forwards row taps to an optional OnItemClickLitener.
 */
package com.dradano.payHome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.bean.BoutiqueBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * 精品推荐的Adapter
 */

public class BoutiqueRvAdapter extends BaseQuickAdapter<BoutiqueBean.ListBean, BaseViewHolder> {

    public OnItemClickLitener mOnItemClickLitener;

    public BoutiqueRvAdapter(List<BoutiqueBean.ListBean> data) {
        super(R.layout.pay_generation_item, data);
    }


    @Override
    public void convert(final BaseViewHolder baseViewHolder, BoutiqueBean.ListBean listBean) {
        ImageView mImg = baseViewHolder.getView(R.id.one_commodity_iv);
        if (!TextUtils.isEmpty(listBean.getSSmallTopPic())) {
            BaseUtil.PicassoLoad(mContext,listBean.getSSmallTopPic(),mImg);
        } else {
            mImg.setImageResource(R.mipmap.one_commodity_iv);
        }
        // The listener is checked at bind time, so it must be set before rows bind; rows bound
        // earlier get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            baseViewHolder.getView(R.id.pay_generation_item_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder when the tap happens, not captured at
                    // bind time.
                    mOnItemClickLitener.onItemClick(baseViewHolder.itemView, baseViewHolder.getPosition());
                }
            });
        }

    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}

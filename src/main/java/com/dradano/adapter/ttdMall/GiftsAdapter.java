/*
 * Binds RefundProductModel items to the same full_gift_item rows used for gifts, showing
 * product_image, product_name and a ×count, and opens one of three detail screens on click. The
 * listener created in convert captures the row's model. If the network check passes, it picks the
 * screen by testing is_seckill, then is_welfare, and otherwise uses the regular product detail. In
 * every branch it passes product_mark_id as ProductId. The static accessors supply mContext
 * through the patch-map check.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.RefundProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class GiftsAdapter extends BaseQuickAdapter<RefundProductModel, BaseViewHolder> {

    // Context accessors for the item listener, routed through the Instant Run patch map
    public static Context networkCheckContext(GiftsAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7482, 56289);
        return change != null ? (Context) change._access$dispatch(56289, adapter) : adapter.mContext;
    }

    public static Context secKillDetailContext(GiftsAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7482, 56290);
        return change != null ? (Context) change._access$dispatch(56290, adapter) : adapter.mContext;
    }

    public static Context merchantZoneDetailContext(GiftsAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7482, 56291);
        return change != null ? (Context) change._access$dispatch(56291, adapter) : adapter.mContext;
    }

    public static Context productDetailContext(GiftsAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7482, 56292);
        return change != null ? (Context) change._access$dispatch(56292, adapter) : adapter.mContext;
    }

    public GiftsAdapter(@Nullable List<RefundProductModel> data) {
        super(R.layout.full_gift_item, data);
        InstantFixClassMap.get(7482, 56286);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final RefundProductModel giftsModel) {
        IncrementalChange change = InstantFixClassMap.get(7482, 56287);
        if (change != null) {
            change._access$dispatch(56287, this, baseViewHolder, giftsModel);
            return;
        }
        // The query requests a fixed 60 by 60 resize, the same size FullGiftAdapter uses for this
        // layout.
        BaseUtil.PicassoLoadPic(this.mContext, giftsModel.getProduct_image() + "?x-oss-process=image/resize,m_fixed,h_60,w_60,limit_0", (ImageView) baseViewHolder.getView(R.id.iV_Pic));
        baseViewHolder.setText(R.id.tV_Name, giftsModel.getProduct_name());
        // The count is shown as ×N, so a count of 5 reads ×5.
        baseViewHolder.setText(R.id.tV_iCount, "×" + giftsModel.getCount());
        baseViewHolder.getView(R.id.rL_ClickItem).setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(7451, 56131);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(7451, 56132);
                if (change1 != null) {
                    change1._access$dispatch(56132, this, v);
                    return;
                }
                // Offline clicks are ignored without any feedback, whereas
                // GoGatherTogetherSingleAdapter shows a toast in the same case.
                if (CommonUtil.isNetworkAvailable(GiftsAdapter.networkCheckContext(GiftsAdapter.this))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", giftsModel.getProduct_mark_id());
                    // The order of the flags matters: is_seckill wins when both flags are 1. Only
                    // the exact value 1 selects a branch, so a flag of 2 falls through to
                    // ProductDetailInfo2Activity.
                    if (giftsModel.getIs_seckill() == 1) {
                        BaseUtil.readyGo(GiftsAdapter.secKillDetailContext(GiftsAdapter.this), SecKillProductDetail2Activity.class, bundle);
                    } else if (giftsModel.getIs_welfare() == 1) {
                        BaseUtil.readyGo(GiftsAdapter.merchantZoneDetailContext(GiftsAdapter.this), MerChantZoneProdDetail2Activity.class, bundle);
                    } else {
                        BaseUtil.readyGo(GiftsAdapter.productDetailContext(GiftsAdapter.this), ProductDetailInfo2Activity.class, bundle);
                    }
                }
            }
        });
    }
}

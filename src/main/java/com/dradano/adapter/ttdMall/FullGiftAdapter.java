/*
 * Binds FullGiftModel items to full_gift_item rows, each showing a small picture, the name and a
 * ×count, and sends a row click to one of three product detail screens. The listener makes the
 * choice at click time from the captured model's flags: is_seckill first, then is_welfare, and
 * otherwise the plain product detail. Every destination receives the same ProductId extra. The
 * four static accessors hand the listener mContext, each one going through its own patch-map
 * check.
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
import com.dradano.model.FullGiftModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class FullGiftAdapter extends BaseQuickAdapter<FullGiftModel, BaseViewHolder> {

    // Context accessors for the item listener, routed through the Instant Run patch map
    public static Context networkCheckContext(FullGiftAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7500, 56385);
        return change != null ? (Context) change._access$dispatch(56385, adapter) : adapter.mContext;
    }

    public static Context secKillDetailContext(FullGiftAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7500, 56386);
        return change != null ? (Context) change._access$dispatch(56386, adapter) : adapter.mContext;
    }

    public static Context merchantZoneDetailContext(FullGiftAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7500, 56387);
        return change != null ? (Context) change._access$dispatch(56387, adapter) : adapter.mContext;
    }

    public static Context productDetailContext(FullGiftAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7500, 56388);
        return change != null ? (Context) change._access$dispatch(56388, adapter) : adapter.mContext;
    }

    /**
     * Uses the same full_gift_item layout as GiftsAdapter, so both adapters bind the same view
     * ids.
     */
    public FullGiftAdapter(@Nullable List<FullGiftModel> data) {
        super(R.layout.full_gift_item, data);
        InstantFixClassMap.get(7500, 56382);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final FullGiftModel fullGiftModel) {
        IncrementalChange change = InstantFixClassMap.get(7500, 56383);
        if (change != null) {
            change._access$dispatch(56383, this, baseViewHolder, fullGiftModel);
            return;
        }
        // The query requests a fixed 60 by 60 resize before the picture is loaded into iV_Pic.
        BaseUtil.PicassoLoadPic(this.mContext, fullGiftModel.getImage() + "?x-oss-process=image/resize,m_fixed,h_60,w_60,limit_0", (ImageView) baseViewHolder.getView(R.id.iV_Pic));
        baseViewHolder.setText(R.id.tV_Name, fullGiftModel.getName());
        // The count is prefixed with ×, so a num of 2 is shown as ×2.
        baseViewHolder.setText(R.id.tV_iCount, "×" + fullGiftModel.getNum());
        baseViewHolder.getView(R.id.rL_ClickItem).setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(7462, 56163);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(7462, 56164);
                if (change1 != null) {
                    change1._access$dispatch(56164, this, v);
                    return;
                }
                // Offline clicks do nothing, and no toast is shown in this case.
                if (CommonUtil.isNetworkAvailable(FullGiftAdapter.networkCheckContext(FullGiftAdapter.this))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", fullGiftModel.getProduct_mark_id());
                    // is_seckill is checked before is_welfare, so a model with both flags equal to
                    // 1 opens SecKillProductDetail2Activity. Only the exact value 1 selects a
                    // branch; for example, is_seckill 0 with is_welfare 1 opens
                    // MerChantZoneProdDetail2Activity, and 0 with 0 falls through to
                    // ProductDetailInfo2Activity.
                    if (fullGiftModel.getIs_seckill() == 1) {
                        BaseUtil.readyGo(FullGiftAdapter.secKillDetailContext(FullGiftAdapter.this), SecKillProductDetail2Activity.class, bundle);
                    } else if (fullGiftModel.getIs_welfare() == 1) {
                        BaseUtil.readyGo(FullGiftAdapter.merchantZoneDetailContext(FullGiftAdapter.this), MerChantZoneProdDetail2Activity.class, bundle);
                    } else {
                        BaseUtil.readyGo(FullGiftAdapter.productDetailContext(FullGiftAdapter.this), ProductDetailInfo2Activity.class, bundle);
                    }
                }
            }
        });
    }
}

/*
 * Binds FullConditionModel items to full_condition_item rows, giving each row a resized product
 * picture, a count label and a click target that opens the product detail screen. convert runs
 * once for each bound row and installs a fresh listener that captures that row's model. The two
 * static context accessors let the listener read mContext through the same patch-map check that
 * every other method here performs. When InstantFixClassMap.get returns a change, _access$dispatch
 * supplies the result and the local body is skipped.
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
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.model.FullConditionModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class FullConditionAdapter extends BaseQuickAdapter<FullConditionModel, BaseViewHolder> {

    // Context accessors for the item listeners, routed through the Instant Run patch map
    public static Context networkCheckContext(FullConditionAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7554, 56605);
        return change != null ? (Context) change._access$dispatch(56605, adapter) : adapter.mContext;
    }

    public static Context productDetailContext(FullConditionAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7554, 56606);
        return change != null ? (Context) change._access$dispatch(56606, adapter) : adapter.mContext;
    }

    /**
     * Fixes the row layout to full_condition_item; the list may be null, as the annotation allows.
     */
    public FullConditionAdapter(@Nullable List<FullConditionModel> data) {
        super(R.layout.full_condition_item, data);
        InstantFixClassMap.get(7554, 56602);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final FullConditionModel fullConditionModel) {
        IncrementalChange change = InstantFixClassMap.get(7554, 56603);
        // When a patch is present it performs the whole bind, and the early return keeps the local
        // body from running as well.
        if (change != null) {
            change._access$dispatch(56603, this, baseViewHolder, fullConditionModel);
            return;
        }
        ImageView iV_Plus = (ImageView) baseViewHolder.getView(R.id.iV_Plus);
        // Only the row at position 0 hides iV_Plus.
        if (baseViewHolder.getAdapterPosition() == 0) {
            iV_Plus.setVisibility(View.GONE);
        } else {
            iV_Plus.setVisibility(View.VISIBLE);
        }
        // The x-oss-process query asks for a fixed 150 by 150 resize of the image URL before it is
        // handed to BaseUtil.PicassoLoadPic along with iV_Pic.
        BaseUtil.PicassoLoadPic(this.mContext, fullConditionModel.getImage() + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", (ImageView) baseViewHolder.getView(R.id.iV_Pic));
        // The label reads 买满 N 件 ("buy N items"), so a num of 3 is shown as 买满3件.
        baseViewHolder.setText(R.id.tV_Count, "买满" + fullConditionModel.getNum() + "件");
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(7584, 56729);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(7584, 56730);
                if (change1 != null) {
                    change1._access$dispatch(56730, this, v);
                    return;
                }
                // When there is no network the click is ignored without any message; otherwise
                // product_mark_id is sent under the key ProductId to ProductDetailInfo2Activity
                // through BaseUtil.readyGo.
                if (CommonUtil.isNetworkAvailable(FullConditionAdapter.networkCheckContext(FullConditionAdapter.this))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", fullConditionModel.getProduct_mark_id());
                    BaseUtil.readyGo(FullConditionAdapter.productDetailContext(FullConditionAdapter.this), ProductDetailInfo2Activity.class, bundle);
                }
            }
        });
    }
}

/*
 * Binds each condition entry to a row that shows its image as a small thumbnail and, when tapped,
 * opens the product detail screen for that entry. The tap handler captures the entry bound in this
 * call, so each row opens its own product.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.model.FreeCombinationConditionModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class ListConditionAdapter extends BaseQuickAdapter<FreeCombinationConditionModel.ListModel, BaseViewHolder> {
    public ListConditionAdapter(@Nullable List<FreeCombinationConditionModel.ListModel> data) {
        super(R.layout.list_condition_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final FreeCombinationConditionModel.ListModel listModel) {
        ImageView iV_Pic = baseViewHolder.getView(R.id.iV_Pic);
        // The query string appended to the image address asks the image server for a fixed 150 by
        // 150 version, so rows load small images rather than the full-size originals.
        BaseUtil.PicassoLoadPic(mContext, listModel.getImage() + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iV_Pic);

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network connection the tap does nothing and shows no message.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The product id is passed under the key "ProductId", and the detail screen
                    // receives it in this bundle.
                    bundle.putString("ProductId", listModel.getProduct_mark_id());
                    BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                }
            }
        });

    }
}

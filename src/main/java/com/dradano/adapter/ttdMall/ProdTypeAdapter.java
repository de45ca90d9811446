/*
 * Binds each product category row. It loads the category picture, then fills a nested grid with
 * the category's child items through a new TypeClassifyAdapter. That adapter's item layout and
 * column count depend on the category id.
 */
package com.dradano.adapter.ttdMall;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.ProdTypeModel;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 *  商城商品分类adapter
 *
 */
public class ProdTypeAdapter extends BaseQuickAdapter<ProdTypeModel, BaseViewHolder> {

    public ProdTypeAdapter(List<ProdTypeModel> data) {
        super(R.layout.prod_type_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProdTypeModel item) {

        ImageView ivTitlePic = (ImageView) helper.getView(R.id.iV_TitlePic);
        RecyclerView rcvProdTypeClassify = (RecyclerView) helper.getView(R.id.rcV_ProdTypeClassify);

        rcvProdTypeClassify.setHasFixedSize(true);
        BaseUtil.PicassoLoadPic2(mContext, item.getPic(), ivTitlePic);

        // Ids 1 and 2 get a four-column grid of type_classify_item cells. Id 3 gets a two-column
        // grid of special_recommend_item cells. Any other id leaves layoutType at 0 and sets no
        // layout manager here.
        int layoutType = 0;
        switch (item.getId()){
            case 1:
                layoutType = R.layout.type_classify_item;
                rcvProdTypeClassify.setLayoutManager(new GridLayoutManager(mContext, 4));
                break;
            case 2:
                layoutType = R.layout.type_classify_item;
                rcvProdTypeClassify.setLayoutManager(new GridLayoutManager(mContext, 4));
                break;
            case 3:
                layoutType = R.layout.special_recommend_item;
                rcvProdTypeClassify.setLayoutManager(new GridLayoutManager(mContext, 2));
                break;
        }

        // A fresh child adapter is built on every bind, so a recycled row always shows the current
        // item's list rather than the list of the row it last displayed.
        TypeClassifyAdapter classAdapter = new TypeClassifyAdapter(layoutType, null);
        rcvProdTypeClassify.setAdapter(classAdapter);
        classAdapter.setNewData(item.getList());
    }
}

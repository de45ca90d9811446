/*
 * Shows collected stores, each row with a name, tag, picture, collection button and a horizontal
 * strip of the store's products. BaseQuickAdapter calls convert once per bound row. Button taps go
 * to the ICollectionStore callback with the row position and collection id, and picture taps open
 * the store page when the network is up.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.model.CollectionStoreModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.util.List;

public class CollectionStoreAdapter extends BaseQuickAdapter<CollectionStoreModel, BaseViewHolder> {

    /**
     * This must be set before a collection button is tapped, since the click handler calls it
     * without a null check.
     */
    public ICollectionStore iCollectionStore;
    /**
     * This is replaced on every bind, so it refers to the product adapter of the row bound most
     * recently.
     */
    public StoreProductAdapter storeProductAdapter;

    public interface ICollectionStore {
        void isCollectionStoreItem(int iAdapterPosition, long iCollectionId);
    }

    public void setiCollectionStore(ICollectionStore iCollectionStore) {
        this.iCollectionStore = iCollectionStore;
    }

    public CollectionStoreAdapter(List<CollectionStoreModel> data) {
        super(R.layout.collection_store_item, data);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final CollectionStoreModel collectionStoreModel) {
        baseViewHolder.setText(R.id.tV_StoreName, collectionStoreModel.getShopName());

        TextView tvTagOne = baseViewHolder.getView(R.id.tV_TagOne);
        String sTagStr = CommonUtil.strConvertJson(collectionStoreModel.getShopTag());
        // The tag text is hidden when the converted shop tag is null or empty.
        if (TextUtils.isEmpty(sTagStr)) {
            tvTagOne.setVisibility(View.GONE);
        } else {
            tvTagOne.setVisibility(View.VISIBLE);
            tvTagOne.setText(sTagStr);
        }
        // 处理店铺图片
        ImageView ivStorePic = baseViewHolder.getView(R.id.iV_StorePic);
        // A decode error is only printed, and the store image falls back to the placeholder.
        try {
            // The stored picture address is URL-decoded as UTF-8 before the resize query is
            // appended; shop_pic is the placeholder.
            String shopImgUrl = URLDecoder.decode(collectionStoreModel.getShopImg(), "UTF-8");
            BaseUtil.PicassoLoad(mContext, shopImgUrl+"?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0",ivStorePic, R.mipmap.shop_pic);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling keeps an earlier load started for this recycled ImageView from later
            // replacing the placeholder.
            Picasso.with(mContext).cancelRequest(ivStorePic);
            ivStorePic.setImageResource(R.mipmap.shop_pic);
        }

        Button btnCollectionStore = baseViewHolder.getView(R.id.btn_CollectionStore);
        btnCollectionStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so it matches the row's
                // current place after earlier inserts or removals.
                iCollectionStore.isCollectionStoreItem(baseViewHolder.getAdapterPosition(), collectionStoreModel.getCollectionId());
            }
        });

        RecyclerView rcvProductList = baseViewHolder.getView(R.id.rV_ProductList);
        // Each bind builds a fresh, empty product adapter, so a recycled row never shows the
        // previous store's products.
        storeProductAdapter = new StoreProductAdapter(null);
        rcvProductList.setAdapter(storeProductAdapter);
        List<CollectionStoreModel.ProductModel> productModelList = collectionStoreModel.getProducts();
        // Only a non-empty product list gets a horizontal layout manager and its data; otherwise
        // the strip stays empty.
        if (productModelList != null && productModelList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcvProductList.setLayoutManager(linearLayoutManager);

            storeProductAdapter.setNewData(productModelList);
        }

        baseViewHolder.getView(R.id.iV_StorePic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page opens with the shop id under the key "ms_shop_id" only when the
                // network is available; otherwise a toast says the network is unavailable.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("ms_shop_id", collectionStoreModel.getShopId());
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}

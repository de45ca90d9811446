/*
 * Shows the home page product sorts as rows, each with a sort banner image and a horizontal strip
 * of that sort's products fed to a RecyclerViewAdapter. The caller passes both the sort list and
 * the ImageLoader through addShopProduct before the list is shown, because getView uses the loader
 * for non-empty image URLs. Tapping a banner opens the classify detail screen for that sort.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.ClassifyDetailActivity;
import com.dradano.R;
import com.dradano.entity.ProductSortEntity;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;

import java.util.List;

/**
 * HomePageProductAdapter
 * 首页分类下商品
 */

public class HomePageProductAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProductSortEntity> mProductSortEntityList;
    /**
     * Holds only the adapter created by the latest getView call, because each bind replaces it.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private ImageLoader imageLoader;

    public HomePageProductAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores both references without refreshing the view; the caller calls notifyDataSetChanged
     * afterwards. Until then getCount reports 0 when no list is set.
     */
    public void addShopProduct(List<ProductSortEntity> mProductSortEntityList, ImageLoader imageLoader){
        this.mProductSortEntityList = mProductSortEntityList;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return null == mProductSortEntityList ? 0: mProductSortEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductSortEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.homepage_shop_product_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final ProductSortEntity productSortEntity  = mProductSortEntityList.get(position);
        if(null != productSortEntity){
            String sSortImg = productSortEntity.getImgUrl();
            // Non-empty URLs go through the shared ImageLoader with the app's load options, and an
            // empty URL shows the placeholder resource directly.
            if(!"".equals(sSortImg)) {
                imageLoader.displayImage(sSortImg, viewHolder.iv_img, OtherUtils.setimgloadOptions());
            }else{
                viewHolder.iv_img.setImageResource(R.mipmap.tpjzsb_img_nor);
            }

            // Each bind builds a fresh adapter and layout manager for this row's products,
            // replacing whatever the recycled row's RecyclerView had, so the strip always shows
            // the current sort.
            mRecyclerViewAdapter = new RecyclerViewAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置 recyclerview 布局方式为横向布局
            viewHolder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
            // 设置RecyclerView大小固定
            viewHolder.recyclerview_horizontal.setHasFixedSize(true);
            mRecyclerViewAdapter.addData(productSortEntity.getProducts());
            viewHolder.recyclerview_horizontal.setAdapter(mRecyclerViewAdapter);

            viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 分类商品详情
                    Intent intent = new Intent(mContext, ClassifyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the sort id and name, plus the product-list and
                    // hot-product URL constants it loads from.
                    bundle.putInt("classifyDetailId",productSortEntity.getSortId());
                    bundle.putString("classifyDetailName", productSortEntity.getSortName());
                    bundle.putString("classifyDetailUrL", Constant.sProductListByMainSort);
                    // 热卖分类详情的URL
                    bundle.putString("hotClassifyDetailUrL", Constant.sHotProductListBySortUrl);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder{

        private ImageView iv_img;
        private RecyclerView recyclerview_horizontal;

        private ViewHolder(View convertView){
            recyclerview_horizontal = (RecyclerView) convertView.findViewById(R.id.mRecyclerViewHorizontal);
            iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        }
    }
}

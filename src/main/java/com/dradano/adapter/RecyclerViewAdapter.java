/*
 * Feeds home-page product cards to a RecyclerView from the list of ProductFourEntity set by
 * addData. onCreateViewHolder inflates a card and looks up its views once; onBindViewHolder fills
 * name, image, price and coin and attaches a tap listener. A tap opens the seckill or the ordinary
 * product detail screen, chosen by the entity's is_seckill value, and passes the product mark id
 * as ProductId.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.entity.ProductFourEntity;
import com.dradano.utils.OtherUtils;

import java.util.List;

/**
 * 首页产品信息的adapter
 */

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    //第四部分数据
    private List<ProductFourEntity> mProductFourEntityList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The fields are filled by onCreateViewHolder right after construction, not by this
     * constructor, so a holder is usable only once that method returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //第四部分数据
        private LinearLayout mLRootView;                //点击事件
        private ImageView mIvProductPic;                //产品图片
        private TextView mTvProductName;                //产品名称
        private TextView mTvProductPrice;               //产品价格
        private TextView mTvProductCoin;                //兑换币
        private ImageView ivCoin;                       //兑换币图标

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    public RecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list by reference and does not notify, so notifyDataSetChanged must follow for new
     * items to show.
     */
    public void addData(List<ProductFourEntity> mProductFourEntityList) {
        this.mProductFourEntityList = mProductFourEntityList;
    }

    @Override
    public int getItemCount() {
        return mProductFourEntityList == null ? 0 : mProductFourEntityList.size();
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card the parent's layout
        // params while leaving it to RecyclerView to add the view.
        View view = mInflater.inflate(R.layout.homepage_product_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mLRootView = (LinearLayout) view.findViewById(R.id.mLRootView);
        viewHolder.mIvProductPic = (ImageView) view.findViewById(R.id.mIvProductPic);
        viewHolder.mTvProductName = (TextView) view.findViewById(R.id.mTvProductName);
        viewHolder.mTvProductPrice = (TextView) view.findViewById(R.id.mTvProductPrice);
        viewHolder.mTvProductCoin = (TextView) view.findViewById(R.id.mTvProductCoin);
        viewHolder.ivCoin = (ImageView) view.findViewById(R.id.ivCoin);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
        final ProductFourEntity productFourEntity = mProductFourEntityList.get(position);

        // A null entry leaves the holder as it is, so the card keeps whatever it was last bound
        // to.
        if (productFourEntity != null) {
            //产品名称
            holder.mTvProductName.setText(productFourEntity.getName());
            //展示产品图片
            String image = productFourEntity.getImage();
            // An empty image string cancels any pending load for this recycled view and shows the
            // bundled fallback; any other string is loaded as a URL.
            if (!"".equals(image)) {
                ImageLoader.getInstance().displayImage(image, holder.mIvProductPic, OtherUtils.setimgloadOptions());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.mIvProductPic);
                holder.mIvProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            //产品价格
            holder.mTvProductPrice.setText("￥" + String.format("%.2f", Double.valueOf(productFourEntity.getPrice())));
            //兑换币
            double coin = productFourEntity.getCoin();
            // The coin is floored for display: 3.7 shows 3 with the icon visible, and 0 or below
            // hides the icon and shows "0". A coin of 0.5 passes this check and shows 0 with the
            // icon.
            if (coin > 0) {
                holder.ivCoin.setVisibility(View.VISIBLE);
                holder.mTvProductCoin.setText(String.valueOf((int) Math.floor(coin)));
            } else {
                holder.ivCoin.setVisibility(View.GONE);
                holder.mTvProductCoin.setText("0");
            }

            //点击监听
            holder.mLRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", productFourEntity.getProduct_mark_id());
                    // Only 1 and 0 pick a target activity, and 1 also adds the isseckill flag.
                    int isSecKill = productFourEntity.getIs_seckill();
                    if (isSecKill == 1) {
                        bundle.putInt("isseckill", 1);
                        intent.setClass(mContext, SecKillProductDetailActivity.class);
                    } else if (isSecKill == 0) {
                        intent.setClass(mContext, ProductDetailInfoActivity.class);
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

/*
 * Binds product cells showing name, price, image and coin count, and opens a product detail screen
 * when the image is tapped. The owner supplies the list with addColProduct; onCreateViewHolder
 * caches the five views on each holder, and onBindViewHolder fills them and picks the destination
 * activity from the product's is_seckill value.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.entity.ProductThreeEntity;
import com.dradano.utils.OtherUtils;

import java.util.List;

public class ColShopRecyclerViewAdapter extends RecyclerView.Adapter<ColShopRecyclerViewAdapter.ViewHolder> {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ProductThreeEntity> mProductThreeEntityList;

	public ColShopRecyclerViewAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void addColProduct(List<ProductThreeEntity> list) {
		mProductThreeEntityList = list;
	}

	@Override
	public ColShopRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because the RecyclerView adds the item view itself.
		View v = mInflater.inflate(R.layout.colshop_product_item, viewGroup, false);
		ColShopRecyclerViewAdapter.ViewHolder vh = new ColShopRecyclerViewAdapter.ViewHolder(v);
		vh.mIvProductPic = (ImageView) v.findViewById(R.id.mIvProductPic);
		vh.mTvProductPrice = (TextView) v.findViewById(R.id.mTvProductPrice);
		vh.tv_shopname = (TextView) v.findViewById(R.id.tv_shopname);
		vh.mTvProductCoin = (TextView) v.findViewById(R.id.mTvProductCoin);
		vh.mIvProductCoin = (ImageView) v.findViewById(R.id.mIvProductCoin);
		return vh;
	}

	@Override
	public void onBindViewHolder(ColShopRecyclerViewAdapter.ViewHolder viewHolder, int position) {
		final ProductThreeEntity productThreeEntity = mProductThreeEntityList.get(position);
		if (null != productThreeEntity) {
			viewHolder.tv_shopname.setText(productThreeEntity.getName());
			// Prices get the yuan sign and two decimals, e.g. a price of 12.5 becomes ￥12.50.
			viewHolder.mTvProductPrice.setText("￥" + String.format("%.2f", Double.valueOf(productThreeEntity.getPrice())));
			String image = productThreeEntity.getImage();
			// Only the exact empty string falls back to the placeholder image; any other value is
			// handed to the image loader.
			if (!"".equals(image)) {
				ImageLoader.getInstance()
						.displayImage(productThreeEntity.getImage(), viewHolder.mIvProductPic, OtherUtils.setimgloadOptions());
			} else {
				viewHolder.mIvProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
			}

			double coin = productThreeEntity.getCoin();
			// Coins show as a whole number rounded down, e.g. 3.7 shows 3; zero or a negative
			// value hides the coin icon and shows 0.
			if (coin > 0) {
				viewHolder.mIvProductCoin.setVisibility(View.VISIBLE);
				viewHolder.mTvProductCoin.setText(String.valueOf((int) Math.floor(coin)));
			} else {
				viewHolder.mIvProductCoin.setVisibility(View.GONE);
				viewHolder.mTvProductCoin.setText("0");
			}

			viewHolder.mIvProductPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = null;
					Bundle bundle = new Bundle();
					// Both destinations receive the product's mark id under the key ProductId.
					bundle.putString("ProductId", productThreeEntity.getProduct_mark_id());
					final int isSecKill = productThreeEntity.getIs_seckill();
					// A value of 1 opens SecKillProductDetailActivity and also passes isseckill=1;
					// a value of 0 opens ProductDetailInfoActivity without that extra.
					if (isSecKill == 1) {
						bundle.putInt("isseckill", 1);
						intent = new Intent(mContext, SecKillProductDetailActivity.class);
					} else if (isSecKill == 0) {
						intent = new Intent(mContext, ProductDetailInfoActivity.class);
					}
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A list that was never set counts as zero items.
		return mProductThreeEntityList == null ? 0 : mProductThreeEntityList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_shopname;
		private TextView mTvProductPrice;
		private ImageView mIvProductPic;
		private TextView mTvProductCoin;
		private ImageView mIvProductCoin;

		public ViewHolder(View v) {
			super(v);
		}
	}
}

/*
 * Lists collected shops, each row showing the shop's name and picture, a horizontal strip of its
 * products and a button that reports the shop's collection id back to the owner. The owner
 * supplies rows with addCollectionShop and a callback with setmCollectionShopInterface; the button
 * only forwards the id through collectionShopItem, leaving any removal or reload to the callback.
 * Product cells in the strip are bound by a ColShopRecyclerViewAdapter created anew for each row.
 */
package com.dradano.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.entity.StoreEntity;

import java.util.List;

public class CollectionShopAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<StoreEntity> storeEntityList;
	private CollectionShopInterface mCollectionShopInterface;

	public CollectionShopAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	public void addCollectionShop(List<StoreEntity> list) {
		storeEntityList = list;
	}

	/**
	 * Set this before any button can be tapped, since the click handler calls the callback
	 * directly.
	 */
	public void setmCollectionShopInterface(CollectionShopInterface mCollectionShopInterface) {
		this.mCollectionShopInterface = mCollectionShopInterface;
	}

	@Override
	public int getCount() {
		return storeEntityList == null ? 0 : storeEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.collection_shop_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final StoreEntity storeEntity = storeEntityList.get(position);
		if (null != storeEntity) {
			viewHolder.mTvShopName.setText(storeEntity.getShopName());
			String shopImg = storeEntity.getShopImg();
			// Only the exact empty string skips the network load; then the pending Picasso request
			// is cancelled so an earlier row's image can't land after the placeholder. Loaded
			// images are resized to the 80dp dimension resource and the placeholder shows while
			// loading.
			if (!"".equals(shopImg)) {
				Picasso.with(mContext)
						.load(shopImg)
						.placeholder(R.mipmap.tpjzsb_img_nor)
						.resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
						.into(viewHolder.mIvShopPic);
			} else {
				Picasso.with(mContext).cancelRequest(viewHolder.mIvShopPic);
				viewHolder.mIvShopPic.setImageResource(R.mipmap.tpjzsb_img_nor);
			}
			// The strip gets a fresh horizontal layout manager and adapter on each bind, since a
			// reused row may still show another shop's products.
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			viewHolder.mRecyclerViewHorizontal.setLayoutManager(linearLayoutManager);
			viewHolder.mRecyclerViewHorizontal.setHasFixedSize(true);
			ColShopRecyclerViewAdapter colShopRecyclerViewAdapter = new ColShopRecyclerViewAdapter(mContext);
			colShopRecyclerViewAdapter.addColProduct(storeEntity.getProducts());
			viewHolder.mRecyclerViewHorizontal.setAdapter(colShopRecyclerViewAdapter);
		}
		// The listener is reset on every call so it captures this position's entity rather than
		// one left over from row reuse.
		viewHolder.mBtnCollectionShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCollectionShopInterface.collectionShopItem(storeEntity.getCollectionId());
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private ImageView mIvShopPic;
		private TextView mTvShopName;
		private Button mBtnCollectionShop;
		private RecyclerView mRecyclerViewHorizontal;

		private ViewHolder(View convertView) {
			mIvShopPic = (ImageView) convertView.findViewById(R.id.mIvShopPic);
			mTvShopName = (TextView) convertView.findViewById(R.id.mTvShopName);
			mBtnCollectionShop = (Button) convertView.findViewById(R.id.mBtnCollectionShop);
			mRecyclerViewHorizontal = (RecyclerView) convertView.findViewById(R.id.mRecyclerViewHorizontal);
		}
	}

	public interface CollectionShopInterface {
		void collectionShopItem(long id);
	}
}

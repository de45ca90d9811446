/*
 * Lists top-level categories, each row showing the category image above a four-column grid of its
 * child categories. getView reuses rows through a tag-stored holder, then for every bound position
 * creates a fresh CategoryRecyclerViewAdapter fed with that entity's children, so the nested grid
 * matches the current row. Tapping the image opens ClassifyDetailActivity with the main-sort
 * product URL constants, while taps on grid cells go through the nested adapter with its own URL
 * constants.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.ClassifyDetailActivity;
import com.dradano.R;
import com.dradano.entity.MainCategoryEntity;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;

import java.util.List;

public class CategoryShopAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MainCategoryEntity> mainCategoryEntityList;

	public CategoryShopAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	public void addCategory(List<MainCategoryEntity> list) {
		mainCategoryEntityList = list;
	}

	@Override
	public int getCount() {
		return mainCategoryEntityList == null ? 0 : mainCategoryEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return mainCategoryEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row inflates and finds its views; a recycled row gets its holder back from
		// the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.category_shop_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MainCategoryEntity mainCategoryEntity = mainCategoryEntityList.get(position);
		if (null != mainCategoryEntity) {
			String imgUrl = mainCategoryEntity.getImgUrl();
			// Only the exact empty string takes the placeholder branch; there the pending load is
			// cancelled first so a late image for the row's previous position can't overwrite the
			// placeholder.
			if (!"".equals(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, viewHolder.iv_img, OtherUtils.setimgloadOptions());
			} else {
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv_img);
				viewHolder.iv_img.setImageResource(R.mipmap.tpjzsb_img_nor);
			}
			// A new layout manager and adapter are set on every bind, since a recycled row's grid
			// may still hold another category's children.
			viewHolder.mRecyclerViewHorizontal.setLayoutManager(new GridLayoutManager(mContext, 4));
			viewHolder.mRecyclerViewHorizontal.setHasFixedSize(true);
			CategoryRecyclerViewAdapter categoryRecyclerViewAdapter = new CategoryRecyclerViewAdapter(mContext);
			categoryRecyclerViewAdapter.addCategoryData(mainCategoryEntity.getChilds());
			viewHolder.mRecyclerViewHorizontal.setAdapter(categoryRecyclerViewAdapter);
			viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, ClassifyDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("classifyDetailId", mainCategoryEntity.getId());
					bundle.putString("classifyDetailName", mainCategoryEntity.getName());
					bundle.putString("classifyDetailUrL", Constant.sProductListByMainSort);
					bundle.putString("hotClassifyDetailUrL", Constant.sHotProductListBySortUrl);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	private class ViewHolder {
		private RecyclerView mRecyclerViewHorizontal;
		private ImageView iv_img;

		private ViewHolder(View convertView) {
			mRecyclerViewHorizontal = (RecyclerView) convertView.findViewById(R.id.mRecyclerViewHorizontal);
			iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
		}
	}
}

/*
 * Shows child categories as tappable name cells, each opening ClassifyDetailActivity for its
 * category. The caller passes the list with addCategoryData; onCreateViewHolder looks up both
 * views once per holder, and onBindViewHolder sets the name and a click listener that packs the
 * id, name and two product-list URL constants into the launch extras.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.ClassifyDetailActivity;
import com.dradano.R;
import com.dradano.entity.ChildCateEntity;
import com.dradano.utils.Constant;

import java.util.List;

public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder> {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ChildCateEntity> mChildCateEntityList;

	public CategoryRecyclerViewAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the caller's list by reference without notifying the RecyclerView, so it is set
	 * before attaching or followed by a refresh.
	 */
	public void addCategoryData(List<ChildCateEntity> list) {
		mChildCateEntityList = list;
	}

	@Override
	public int getItemCount() {
		return mChildCateEntityList == null ? 0 : mChildCateEntityList.size();
	}

	@Override
	public CategoryRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because the RecyclerView adds item views itself; passing the
		// parent keeps the item's layout params.
		View v = mInflater.inflate(R.layout.category_item, viewGroup, false);
		CategoryRecyclerViewAdapter.ViewHolder vh = new CategoryRecyclerViewAdapter.ViewHolder(v);
		vh.mTvCategoryName = (TextView) v.findViewById(R.id.mTvCategoryName);
		vh.mLRootView = (LinearLayout) v.findViewById(R.id.mLRootView);
		return vh;
	}

	@Override
	public void onBindViewHolder(CategoryRecyclerViewAdapter.ViewHolder viewHolder, int position) {
		final ChildCateEntity childCateEntity = mChildCateEntityList.get(position);
		if (null != childCateEntity) {
			viewHolder.mTvCategoryName.setText(childCateEntity.getName());
			// Set on every bind because holders are recycled; the captured entity is the one now
			// at this position.
			viewHolder.mLRootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, ClassifyDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("classifyDetailId", childCateEntity.getId());
					bundle.putString("classifyDetailName", childCateEntity.getName());
					bundle.putString("classifyDetailUrL", Constant.sProductListBySortUrl);
					bundle.putString("hotClassifyDetailUrL", Constant.sHotProductListBySaleSortUrl);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView mTvCategoryName;
		LinearLayout mLRootView;

		public ViewHolder(View arg0) {
			super(arg0);
		}
	}
}

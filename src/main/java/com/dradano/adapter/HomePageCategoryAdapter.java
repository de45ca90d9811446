/*
 * Fills the home page category grid from a list of CategoryEntity, with a name and an image for
 * each cell. Position 9 is a separate view type that uses the coin layout and takes no data from
 * its entity. The caller sets the list with addCategory.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.entity.CategoryEntity;

import java.util.List;

/**
 * HomePageCategoryAdapter
 * 首页分类数据适配器
 */

public class HomePageCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CategoryEntity> mCategoryEntityList;

    public HomePageCategoryAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the list reference only, so the caller refreshes the grid afterwards.
     */
    public void addCategory(List<CategoryEntity> mCategoryEntityList) {
        this.mCategoryEntityList = mCategoryEntityList;
    }

    @Override
    public int getCount() {
        return null == mCategoryEntityList ? 0 : mCategoryEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 9 gets its own type so the list never gives the coin layout to a category cell
        // or the reverse. Position 9 exists only when the list has at least 10 entries.
        return position == 9 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // The layout depends on position alone, in step with getItemViewType, so a new view
            // and a recycled one always match.
            if(position == 9){
                convertView = mInflater.inflate(R.layout.coin_item, null);

            } else {
                convertView = mInflater.inflate(R.layout.homepage_category_item, null);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only positions 0 to 8 are bound from the list. An empty image URL cancels any pending
        // load and shows the category placeholder, and other URLs load at 50dp square.
        if (position <9) {
            CategoryEntity categoryEntity = mCategoryEntityList.get(position);
            if (null != categoryEntity) {
                viewHolder.mTvCategory.setText(categoryEntity.getName());

                String imageUrl = categoryEntity.getImgUrl();
                if (!"".equals(imageUrl)) {
                    Picasso.with(mContext)
                            .load(imageUrl)
                            .placeholder(R.mipmap.category1)
                            .resizeDimen(R.dimen.dp_50, R.dimen.dp_50)
                            .into(viewHolder.mIvCategory);
                } else {
                    Picasso.with(mContext).cancelRequest(viewHolder.mIvCategory);
                    viewHolder.mIvCategory.setImageResource(R.mipmap.category1);
                }
            }
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView mTvCategory;
        private ImageView mIvCategory;

        private ViewHolder(View convertView) {
            mIvCategory = (ImageView) convertView.findViewById(R.id.mIvCategory);
            mTvCategory = (TextView) convertView.findViewById(R.id.mTvCategory);
        }
    }
}

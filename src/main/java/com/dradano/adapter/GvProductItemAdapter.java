/*
 * Lists a product's spec names as selectable cells and highlights one of them, either by position
 * or by matching a stored spec name. The host changes the highlight through setSelectedPosition,
 * which redraws the grid. Passing -1 switches to name matching against sSpName.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.SpecsBean;

import java.util.List;

/**
 * GvProductItemAdapter
 */

public class GvProductItemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SpecsBean> mItemList;
    /**
     * Starts at 0, so the first cell is highlighted until the host sets another value. The value
     * -1 means highlight by name instead.
     */
    private int selectedPosition;
    /**
     * Used only while selectedPosition is -1, and matched against each cell's spec name.
     */
    private String sSpName = "";


    public GvProductItemAdapter(Context mContext, List<SpecsBean> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return null == mItemList ? 0 : mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.product_param_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String sSPName = mItemList.get(position).getsSPName();
        if (!"".equals(sSPName)) {
            viewHolder.mTvProductItem.setText(sSPName);
        } else {
            viewHolder.mTvProductItem.setText("");
        }

        // Each branch sets both text colour and background, so a recycled cell never keeps an
        // earlier highlight. With names S, M, L and sSpName "M" in name mode, only M gets yellow
        // text on the dark background, and the others get dark text with the black border.
        int p = getSelectedPosition();
        if(p == -1){
            if (sSPName.equals(getsSpName())) {
                viewHolder.mTvProductItem.setTextColor(mContext.getResources().getColor(R.color.yellow));
                viewHolder.mTvProductItem.setBackgroundColor(mContext.getResources().getColor(R.color.c2b2b2d));
            } else {
                viewHolder.mTvProductItem.setTextColor(mContext.getResources().getColor(R.color.c2b2b2d));
                viewHolder.mTvProductItem.setBackgroundResource(R.drawable.shape_tv_border_black_bg);
            }
        }else if (position == p) {
            viewHolder.mTvProductItem.setTextColor(mContext.getResources().getColor(R.color.yellow));
            viewHolder.mTvProductItem.setBackgroundColor(mContext.getResources().getColor(R.color.c2b2b2d));
        }else{
            viewHolder.mTvProductItem.setTextColor(mContext.getResources().getColor(R.color.c2b2b2d));
            viewHolder.mTvProductItem.setBackgroundResource(R.drawable.shape_tv_border_black_bg);
        }

        return convertView;
    }


    private class ViewHolder {
        private TextView mTvProductItem;

        private ViewHolder(View convertView) {
            mTvProductItem = (TextView) convertView.findViewById(R.id.mTvProductItem);
        }
    }

    public String getsSpName() {
        return sSpName;
    }

    /**
     * This does not redraw the grid. Set the name first, then call setSelectedPosition(-1), which
     * refreshes the grid.
     */
    public void setsSpName(String sSpName) {
        this.sSpName = sSpName;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible cell so the highlight moves at once.
        notifyDataSetChanged();
    }
}

/*
 * Supplies image cells for a grid. Each cell inflates grid_add_pic_item and loads the string at
 * its position into the image through Universal Image Loader's singleton. addData replaces the
 * whole list and records its size in nums at the given slot.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.R;
import com.dradano.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishedEvaluationAdapter extends BaseAdapter {
    /**
     * Sized by the constructor's num argument. A poi outside 0 to num-1 in addData throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] nums;
    public List<String> oProductDatas = new ArrayList<>();
    public LayoutInflater mInflater;
    public Context mContext;

    public PublishedEvaluationAdapter(Context context, int num) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        nums = new int[num];
    }

    public void addData(int poi, List<String> oPDs) {
        // The list is replaced, not appended to, and the adapter keeps the caller's list object.
        // No observer is notified here.
        this.oProductDatas = oPDs;
        nums[poi] = oPDs.size();
    }

    @Override
    public int getCount() {
        return oProductDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return oProductDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New cells keep their holder in the view tag, so recycled views skip the findViewById
        // lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_add_pic_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(oProductDatas.get(position), holder.ivProductIcon, OtherUtils.setimgloadOptions());

        return convertView;

    }

    public class ViewHolder {
        public ImageView ivProductIcon;

        private ViewHolder(View convertView) {
            ivProductIcon = (ImageView) convertView.findViewById(R.id.imageView1);
        }

    }
}

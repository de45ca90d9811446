/*
 * Lists a parcel's tracking steps, each row showing a station text and a time from a TracesEntity
 * plus a status icon. addLogistics stores the list and getCount reports its size, or 0 while it is
 * unset. getView fills recycled rows through a ViewHolder kept in each row's tag, and styles row 0
 * differently from every later row.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.TracesEntity;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TracesEntity> tracesBeanList;

    public LogisticsAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference held by the adapter; the caller triggers the refresh.
     */
    public void addLogistics(List<TracesEntity> tracesBeanList) {
        this.tracesBeanList = tracesBeanList;
    }

    @Override
    public int getCount() {
        return tracesBeanList == null ? 0 : tracesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tracesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated without a parent, and the holder built from the new view is stored
        // in its tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.traces_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TracesEntity tracesEntity = tracesBeanList.get(position);
        if (tracesEntity != null) {
            // Position 0 gets its own icon at full opacity, while all other rows get the second
            // icon at 0.4 alpha. Both branches set the icon, both alphas and both texts, so a
            // recycled view never keeps the styling of the row it last showed.
            if (position == 0) {
                viewHolder.mIvSign.setImageResource(R.mipmap.wlxq_dqjd_icon_nor);
                viewHolder.acceptStation.setAlpha(1f);
                viewHolder.acceptTime.setAlpha(1f);
                viewHolder.acceptStation.setText(tracesEntity.getAcceptStation());
                viewHolder.acceptTime.setText(tracesEntity.getAcceptTime());
            } else {
                viewHolder.mIvSign.setImageResource(R.mipmap.wlxq_gqjd_icon_nor);
                viewHolder.acceptStation.setAlpha(0.4f);
                viewHolder.acceptTime.setAlpha(0.4f);
                viewHolder.acceptStation.setText(tracesEntity.getAcceptStation());
                viewHolder.acceptTime.setText(tracesEntity.getAcceptTime());
            }
        }
        return convertView;
    }

    /**
     * 物流消息
     */
    private class ViewHolder {
        private ImageView mIvSign;//状态标志
        private TextView acceptStation;//物流消息
        private TextView acceptTime;//物流时间

        private ViewHolder(View convertView) {
            this.mIvSign = (ImageView) convertView.findViewById(R.id.mIvSign);
            this.acceptStation = (TextView) convertView.findViewById(R.id.acceptStation);
            this.acceptTime = (TextView) convertView.findViewById(R.id.acceptTime);
        }
    }
}

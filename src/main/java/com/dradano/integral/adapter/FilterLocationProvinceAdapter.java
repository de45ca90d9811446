/*
 * Shows a list of names in which one row, tracked by lastPosition and lastTV, is drawn red on
 * white and every other bound row is drawn in the default colours on gray. Binding the row at
 * lastPosition also reports it to the listener, so the starting selection at position 0 is
 * announced when that row is first bound. A tap moves the highlight by repainting the tapped view
 * and the previously selected view, then reports the tapped position and name.
 */
package com.dradano.integral.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.bc.interfaces.onSelLocationListener;
import com.dradano.integral.model.SelCityBean;

import java.util.List;

/**
 * @describe: 地址省份筛选列表Adapter
 */
public class FilterLocationProvinceAdapter extends BaseQuickAdapter<SelCityBean,BaseViewHolder>{
    /**
     * View currently painted as selected; it is assigned only when the row at lastPosition is
     * bound or when a different row is tapped.
     */
    public TextView lastTV;
    public onSelLocationListener locationListener;
    //当前选中位置
    public int lastPosition = 0;

    public FilterLocationProvinceAdapter(@Nullable List<SelCityBean> data) {
        super(R.layout.adapter_filter_location_province_layout, data);
    }


    public void setSelLocationListener(onSelLocationListener locationListener){
        this.locationListener = locationListener;
    }


    @Override
    public void convert(final BaseViewHolder helper, final SelCityBean item) {
        final TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
        //判断是否最后一个点击位置
        if(helper.getAdapterPosition() == lastPosition){
            setSelStatus(tv);
            lastTV = tv;
            if(this.locationListener != null){
                //执行首次点击回调
                this.locationListener.onSelLocation(tv,lastPosition, item.getName());
            }
        }else{
            setDefaultStatus(tv);
        }
        //重置最后记录当前点击状态
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it reflects any moves of the row since binding.
                int currPosition = helper.getAdapterPosition();
                // Tapping the row that is already selected skips the repaint but still reaches the
                // listener call below.
                if(currPosition != lastPosition){
                    setSelStatus(tv);
                    // The old view is reset before lastTV is overwritten, because after the
                    // assignment the reference to it is lost.
                    setDefaultStatus(lastTV);
                    lastPosition = currPosition;
                    lastTV = tv;
                }
                if(locationListener != null){
                    locationListener.onSelLocation(v,currPosition, item.getName());
                }
            }
        });
    }

    private void setSelStatus(TextView tv){
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));//设置字体颜色
        tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));//设置背景色
    }

    private void setDefaultStatus(TextView tv){
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg));//设置字体颜色
        tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mall_gray));//设置背景色
    }
}

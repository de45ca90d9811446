/*
 * Shows filter activities as tappable labels, red with a red border when checked and gray
 * otherwise, and records each tapped item in checkedMap under its list position. A tap flips the
 * item's checked flag and redraws the whole list. getLastSelActivity later turns the map into
 * type-to-"1" pairs for the checked items, and resetData unchecks every recorded item.
 */
package com.dradano.integral.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.ProductFilterResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 活动筛选适配器
 */
public class FilterActivityAdapter extends BaseQuickAdapter<ProductFilterResultBean.ResultBean.ActiveBean, BaseViewHolder> {


    /**
     * Holds only items that have been tapped at least once, keyed by layout position, so an item
     * checked by its data but never tapped is absent.
     */
    public HashMap<Integer, ProductFilterResultBean.ResultBean.ActiveBean> checkedMap;


    public FilterActivityAdapter(@Nullable List<ProductFilterResultBean.ResultBean.ActiveBean> data) {
        super(R.layout.layout_filter_activity, data);

        if (null == checkedMap) {
            checkedMap = new HashMap<>();
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final ProductFilterResultBean.ResultBean.ActiveBean item) {

        helper.setText(R.id.tv, item.getName())
                .setTextColor(R.id.tv, item.isChecked() ? ContextCompat.getColor(mContext, R.color.cff4848) : ContextCompat.getColor(mContext, R.color.mall_font_gray))
                .setBackgroundRes(R.id.layout, item.isChecked() ? R.drawable.shape_red_border_bg : R.color.mall_gray);


        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap always checks the item, even one its data already marked checked;
                // each later tap toggles it. notifyDataSetChanged then rebinds every row so
                // colours and backgrounds follow the new flag.
                int position = helper.getLayoutPosition();
                if (checkedMap.containsKey(position)) {
                    item.setChecked(!item.isChecked());
                    checkedMap.put(position, item);
                } else {
                    item.setChecked(true);
                    checkedMap.put(position, item);
                }
                notifyDataSetChanged();
            }
        });
    }


    /**
     * 获取选择的活动
     */
    public HashMap<String, String> getLastSelActivity() {

        // Type names are the keys, so two checked items of the same type give one entry; an empty
        // map means nothing is checked.
        HashMap<String, String> lastActivitys = new HashMap<>();
        Set<Integer> integers = checkedMap.keySet();
        for (Integer i : integers) {
            ProductFilterResultBean.ResultBean.ActiveBean activeBean = checkedMap.get(i);

            if (activeBean.isChecked()) {
                lastActivitys.put(activeBean.getType(), "1");
            }

        }

        return lastActivitys;
    }

    /**
     * 重置数据
     */
    public void resetData() {
        Set<Integer> integers = checkedMap.keySet();
        for (Integer i : integers) {

            checkedMap.get(i).setChecked(false);
        }

        notifyDataSetChanged();
    }

}

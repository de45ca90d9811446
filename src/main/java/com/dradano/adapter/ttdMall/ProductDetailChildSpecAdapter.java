/*
 * Shows one spec group's values as tappable chips and keeps at most one chip highlighted per
 * group. Each selection goes to the parent ProductDetailSpecAdapter, which records it under this
 * group's key. lastSelTV tracks the chip currently marked, and lastSelPosition carries a selection
 * the parent had already stored.
 */
package com.dradano.adapter.ttdMall;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

public class ProductDetailChildSpecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Holds the chip view that is marked. A click first resets this view to default styling before
     * highlighting the tapped one.
     */
    public TextView lastSelTV;
    public String key;
    /**
     * -1 means the parent had no stored position for this group when the adapter was created.
     */
    public int lastSelPosition = -1;
    public ProductDetailSpecAdapter groupAdapter;

    public ProductDetailChildSpecAdapter(ProductDetailSpecAdapter groupAdapter, String key, int lastSelPosition, @Nullable List<String> data) {
        super(R.layout.adapter_product_detail_child_spec_layout, data);
        this.groupAdapter = groupAdapter;
        this.key = key;
        this.lastSelPosition = lastSelPosition;
    }

    @Override
    public void convert(final BaseViewHolder helper, final String item) {

        final TextView tv = (TextView) helper.getView(R.id.tv);
        tv.setText(item);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lastSelTV != null) {
                    setDefault(lastSelTV);
                }
                setSel(tv);
                lastSelTV = tv;
                groupAdapter.selSpecCallBack(v, helper.getLayoutPosition(), key, item);
            }
        });

        // With no stored position, chip 0 becomes lastSelTV without being highlighted or reported,
        // so the first click restyles it as default. Otherwise the chip at the stored position is
        // highlighted and reported once; lastSelTV is null only until that happens, so every other
        // chip gets default styling.
        if (lastSelPosition == -1) {
            if (helper.getLayoutPosition() == 0) {
                lastSelTV = tv;
            }
        } else {
            if (lastSelTV == null) {
                if (helper.getLayoutPosition() == lastSelPosition) {
                    setSel(tv);
                    lastSelTV = tv;
                    groupAdapter.selSpecCallBack(tv, helper.getLayoutPosition(), key, item);
                } else {
                    setDefault(tv);
                }
            } else {
                setDefault(tv);
            }
        }
    }

    private void setSel(TextView tv) {
        tv.setTextColor(Color.WHITE);
        tv.setAlpha(1.0f);
        tv.setBackgroundResource(R.drawable.shape_tv_border_red_bg);
    }

    /**
     * Default styling uses the mall_font_bg2 colour on a black-bordered background.
     */
    private void setDefault(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg2));
        tv.setBackgroundResource(R.drawable.shape_tv_border_black_bg);
    }
}

/*
 * Shows each rule string of a coupon's usage rules as its own row, in list order, by writing it
 * into the row's rule text view.
 */
package com.dradano.payHome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

/**
 * 优惠券使用规则adapter
 * */

public class CouponRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponRuleAdapter(List<String> data) {
        super(R.layout.pay_home_rule_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.rule_use_tv,s);
    }
}

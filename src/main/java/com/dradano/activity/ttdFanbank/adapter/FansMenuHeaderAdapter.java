/*
 * Binds each FansMenuEntity to a menu row: icon, title, main value, an optional cash-plus-points
 * line, and a color for the main value. Two titles are matched as literal strings, 平台总数 and 累计盈亏,
 * so a change to either title in the data changes how that row is shown. setdata replaces the
 * whole list.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.FansMenuEntity;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 粉丝钱包的菜单行: 图标、标题和数值。平台总数显示个数; 有现金和积分的行另显示两部分;
 * 均价按涨跌、累计盈亏按正负变色。
 */
public class FansMenuHeaderAdapter extends BaseQuickAdapter<FansMenuEntity, BaseViewHolder> {

    public FansMenuHeaderAdapter(Context context, int iType) {
        super(R.layout.item_fans_menu, null);
        mContext = context;
    }

    public void setdata(List<FansMenuEntity> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansMenuEntity item) {
        helper.setText(R.id.tv_menu_title, item.getMenuTitle());
        helper.getView(R.id.iv_menu_icon).setBackgroundResource(item.getMenuIconRes());
        TextView tvValue = helper.getView(R.id.tv_menu_value);
        // 平台总数 shows getTotalPlatform as plain text by string concatenation; every other title
        // shows getAllPrice through sPriceOrCoin(2, ...).
        if ("平台总数".equals(item.getMenuTitle())) {
            tvValue.setText("" + item.getTotalPlatform());
        } else {
            tvValue.setText(CommonUtil.sPriceOrCoin(2, item.getAllPrice()));
        }
        // The parts line shows only when cash or points is nonzero, e.g. money 0 and coin 5 gives
        // ¥, the formatted 0, a + and the formatted 5; both zero hides it.
        boolean bParts = item.getsMoney() != 0 || item.getsCoin() != 0;
        helper.setVisible(R.id.tv_menu_parts, bParts);
        if (bParts) {
            helper.setText(R.id.tv_menu_parts, "¥" + CommonUtil.sPriceOrCoin(2, item.getsMoney()) + "+" + CommonUtil.sPriceOrCoin(2, item.getsCoin()));
        }
        // 累计盈亏 is colored by the sign of its own total, every other row by getUporDown: above zero
        // red, below zero green, zero c2b2b2d; e.g. 累计盈亏 with total -3 turns green.
        double dSign = "累计盈亏".equals(item.getMenuTitle()) ? item.getAllPrice() : item.getUporDown();
        int color = dSign > 0 ? R.color.cff4848 : dSign < 0 ? R.color.c1BAF1B : R.color.c2b2b2d;
        tvValue.setTextColor(mContext.getResources().getColor(color));
    }
}

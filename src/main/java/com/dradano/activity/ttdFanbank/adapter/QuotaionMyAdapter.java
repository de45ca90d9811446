/*
 * Binds QuotationInfo rows for two lists: type 1 shows lots in the last column, any other type the
 * percent change. Price and change share one color chosen by the sign of the price change. settype
 * and setisGedai are read inside convert, so they affect rows bound after the call, while the
 * click listener is read at click time and applies at once. Each row's click reports the item at
 * its data index, which is the adapter position minus the header rows.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.QuotationInfo;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 我的报价(type 1: 在售手数) 和 全网报价(type 2: 涨跌幅)。价格随涨跌变色。
 */
public class QuotaionMyAdapter extends BaseQuickAdapter<QuotationInfo, BaseViewHolder> {
    private int mType = 1;
    /**
     * 1 prefixes the id with 平台号:, any other value, including the default 0, with 天天兑号:.
     */
    private int isGedai;
    private OnItemClickListener mClickListener;

    public QuotaionMyAdapter(Context context) {
        super(R.layout.item_quotation_my, null);
        mContext = context;
    }

    public void setisGedai(int isGedai) {
        this.isGedai = isGedai;
    }

    public void settype(int type) {
        mType = type;
    }

    public void setdata(List<QuotationInfo> list) {
        setNewData(list);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuotationInfo item) {
        // Color follows the sign of getdUpPrice: red above zero, green below, grey cA5A5A5 at
        // zero; both price and change use it.
        int color;
        if (item.getdUpPrice() > 0) {
            color = mContext.getResources().getColor(R.color.cff4848);
        } else if (item.getdUpPrice() < 0) {
            color = mContext.getResources().getColor(R.color.c1BAF1B);
        } else {
            color = mContext.getResources().getColor(R.color.cA5A5A5);
        }
        // A null name becomes "null"; names over four characters are cut to four.
        String sName = "" + item.getsName();
        // Only a positive uplift gets an explicit +, e.g. 2.5 gives "+", the formatted 2.5 and
        // "%"; zero gets no sign.
        String sUplift = (item.getdUplift() > 0 ? "+" : "") + CommonUtil.sPriceOrCoin(2, item.getdUplift()) + "%";
        helper.setText(R.id.tv_quotation_name, sName.length() > 4 ? sName.substring(0, 4) : sName)
                .setText(R.id.tv_quotation_id, (isGedai == 1 ? "平台号:" : "天天兑号:") + item.getId())
                .setText(R.id.tv_quotation_price, CommonUtil.sPriceOrCoin(2, item.getdPrice() + item.getdCPrice()))
                .setText(R.id.tv_quotation_change, mType == 1 ? item.getiLots() + "手" : sUplift);
        ((TextView) helper.getView(R.id.tv_quotation_price)).setTextColor(color);
        ((TextView) helper.getView(R.id.tv_quotation_change)).setTextColor(color);
        // Header rows are subtracted so the index points into mData, e.g. adapter position 3 with
        // one header gives index 2; the index is fixed when the row is bound.
        final int finalPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mClickListener != null) {
                    mClickListener.onClick(mData.get(finalPosition), finalPosition);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(QuotationInfo value, int position);
    }
}

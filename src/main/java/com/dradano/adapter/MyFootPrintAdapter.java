/*
 * Lists browsing-history entries (FootMarkBean), each with product picture, browse time, name,
 * price and an optional coin amount. add replaces the stored list, and getCount reports 0 until
 * one is set. getView binds an entry into a recycled row whose ViewHolder sits in the view's tag.
 * Every field is rewritten on each bind of a non-null entry, so reused rows show no stale data.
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
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class MyFootPrintAdapter extends BaseAdapter {

    private List<FootMarkBean> footMarkBeanList;
    private Context mContext;
    private LayoutInflater mInflater;

    public MyFootPrintAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the given list reference as is; the view updates only after the caller notifies a
     * data change.
     */
    public void add(List<FootMarkBean> footMarkBeanList) {
        this.footMarkBeanList = footMarkBeanList;
    }

    @Override
    public int getCount() {
        return footMarkBeanList == null ? 0 : footMarkBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return footMarkBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.foot_print_content_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FootMarkBean footMarkBean = footMarkBeanList.get(position);
        if (footMarkBean != null) {

            String pic = footMarkBean.getProductPic();
            // A non-empty picture URL is loaded by Picasso at the dp_80 size with a placeholder.
            // Otherwise any pending load into this reused ImageView is cancelled and the
            // placeholder is shown.
            if (!"".equals(pic)) {
                Picasso.with(mContext).load(pic).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                        .into(viewHolder.mIvPrintProductPic);
            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.mIvPrintProductPic);
                viewHolder.mIvPrintProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            // The browse time is formatted by CommonUtil.dateFormatConversion with format code 4.
            viewHolder.mTvAddTime.setText(CommonUtil.dateFormatConversion(footMarkBean.getAddTime(), 4));
            viewHolder.mTvPrintProductName.setText(footMarkBean.getProductName());
            // The price is printed with two decimals after a yuan sign, e.g. 8 becomes ￥8.00.
            viewHolder.mTvPrintProductPrice.setText("￥" + String.format("%.2f", footMarkBean.getProductPrice()));
            double coin = footMarkBean.getProductCoin();
            // A positive coin shows both the icon and its floored value, e.g. 2.9 shows 2. Zero or
            // less hides both, so a reused row's old coin text is never visible.
            if (coin > 0) {
                viewHolder.mIvSign.setVisibility(View.VISIBLE);
                viewHolder.mTvPrintProductCoin.setVisibility(View.VISIBLE);
                viewHolder.mTvPrintProductCoin.setText(String.valueOf((int) Math.floor(coin)));
            } else {
                viewHolder.mIvSign.setVisibility(View.GONE);
                viewHolder.mTvPrintProductCoin.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 商品图片
     * 商品名称
     * 浏览时间
     * 现价
     * 奖励积分
     */
    private class ViewHolder {
        private ImageView mIvPrintProductPic;//商品图片
        private TextView mTvPrintProductName;//商品名称
        private TextView mTvAddTime;         //浏览时间
        private TextView mTvPrintProductPrice;//商品价格
        /**
         * Icon shown beside the coin amount and toggled together with it.
         */
        private ImageView mIvSign;
        private TextView mTvPrintProductCoin;//用来指奖励积分

        private ViewHolder(View convertView) {
            this.mIvPrintProductPic = (ImageView) convertView.findViewById(R.id.mIvPrintProductPic);
            this.mTvPrintProductName = (TextView) convertView.findViewById(R.id.mTvPrintProductName);
            this.mTvAddTime = (TextView) convertView.findViewById(R.id.mTvAddTime);
            this.mTvPrintProductPrice = (TextView) convertView.findViewById(R.id.mTvPrintProductPrice);
            this.mIvSign = (ImageView) convertView.findViewById(R.id.mIvSign);
            this.mTvPrintProductCoin = (TextView) convertView.findViewById(R.id.mTvPrintProductCoin);
        }
    }
}

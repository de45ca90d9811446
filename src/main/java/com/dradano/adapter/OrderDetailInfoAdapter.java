/*
 * Shows the products of one order as list rows, reading each row from a JSONObject in the array
 * passed to addOrderDetail. That same call stores one seckill flag that applies to every row and
 * decides which product screen a tap opens. getView fills the text and image fields, then attaches
 * a tap listener that starts the detail activity with the row's ms_product_id as a string extra.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.utils.OtherUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息详情的Adapter
 */

public class OrderDetailInfoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each element is read for sp_name, product_image, sp_coin, product_name, sp_price, count and
     * ms_product_id; null until addOrderDetail, which getCount treats as zero rows.
     */
    private JSONArray productSP;
    /**
     * A value of 1 sends taps to the seckill detail screen and 0 to the ordinary detail screen.
     */
    private int is_seckill;

    public OrderDetailInfoAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    private class ViewHolder {
        private ImageView mIvProductPic;            //商品图片
        private TextView mTvProductName;            //商品名称
        private TextView mTvOther;                  //商品其他说明
        private TextView mTvProductPrice;           //商品价格
        private TextView mTvProductCoin;            //商品兑换币
        private TextView mTvProductNum;             //商品数量
        private RelativeLayout rl_inshopifo;        //商品详情层

        private ViewHolder(View convertView) {
            mIvProductPic = (ImageView) convertView.findViewById(R.id.mIvProductPic);
            mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
            mTvOther = (TextView) convertView.findViewById(R.id.mTvOther);
            mTvProductPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
            mTvProductCoin = (TextView) convertView.findViewById(R.id.mTvProductCoin);
            mTvProductNum = (TextView) convertView.findViewById(R.id.mTvProductNum);
            rl_inshopifo = (RelativeLayout) convertView.findViewById(R.id.rl_inshopifo);
        }
    }

    /**
     * Stores references only and does not notify the list, so notifyDataSetChanged is the caller's
     * next step.
     */
    public void addOrderDetail(JSONArray productSP, int is_seckill) {
        this.productSP = productSP;
        this.is_seckill = is_seckill;
    }

    @Override
    public int getCount() {
        return productSP == null ? 0 : productSP.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // An index with no element raises JSONException, and an empty string is then returned
            // in place of the element.
            return productSP.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and tagged with a holder only when there is no view to recycle.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_content_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A missing or malformed key leaves the row blank and without a click action, so a
        // recycled view shows nothing of its previous product. Coin is floored to a whole number, so "12.9"
        // shows 12. Price gets two decimals, so "8.5" shows ￥8.50.
        try {
            JSONObject jb = productSP.getJSONObject(position);

            //商品规格
            viewHolder.mTvOther.setText(jb.getString("sp_name"));
            //商品图片
            ImageLoader.getInstance().displayImage(jb.getString("product_image"), viewHolder.mIvProductPic, OtherUtils.setimgloadOptions());
            //兑换币
            viewHolder.mTvProductCoin.setText(String.valueOf((int) Math.floor(Double.valueOf(jb.getString("sp_coin")))));
            //产品名称
            viewHolder.mTvProductName.setText(jb.getString("product_name"));
            //产品价格
            viewHolder.mTvProductPrice.setText("￥" + String.format("%.2f", Double.valueOf(jb.getString("sp_price"))));
            //商品数量
            viewHolder.mTvProductNum.setText("×" + jb.getString("count"));

            // Read before the listener is built so the click captures a plain int; a non-numeric
            // value throws and lands in the catch below.
            final int ms_product_id = jb.getInt("ms_product_id");
            //商品点击事件
            viewHolder.rl_inshopifo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(ms_product_id));
                    // ProductId is always put, and isseckill is added only for the seckill screen.
                    if (is_seckill == 1) {
                        bundle.putInt("isseckill", 1);
                        intent.setClass(mContext, SecKillProductDetailActivity.class);
                    } else if (is_seckill == 0) {
                        intent.setClass(mContext, ProductDetailInfoActivity.class);
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing the listener as well as the texts stops a recycled row from opening the
            // previous row's product.
            viewHolder.rl_inshopifo.setOnClickListener(null);
            viewHolder.mTvOther.setText("");
            viewHolder.mTvProductCoin.setText("");
            viewHolder.mTvProductName.setText("");
            viewHolder.mTvProductPrice.setText("");
            viewHolder.mTvProductNum.setText("");
            // Cancelling the pending load before clearing the image stops a late download for the
            // old URL from filling this row.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.mIvProductPic);
            viewHolder.mIvProductPic.setImageDrawable(null);
        }

        return convertView;
    }
}

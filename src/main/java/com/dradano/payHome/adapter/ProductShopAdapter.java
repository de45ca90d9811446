/*
 * Fills product cards for a shop list through the BaseAdapterUtils base, which supplies
 * convertView and gets the layout from itemLayoutRes. Each card shows a name, a price, a coin
 * amount, and a coin icon and colour chosen by coin type. The image height is half the width given
 * through setWidth. A tap either reports the product to the IisPresent callback, when the adapter
 * sits inside CouponDetailsActivity, or starts that activity with the ids.
 */
package com.dradano.payHome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.payHome.bean.ProductShopBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class ProductShopAdapter extends BaseAdapterUtils {
    /**
     * Set by setWidth before rows draw; while it stays 0, every image height is 0. A width of 720
     * gives an image 360 pixels high.
     */
    public int swidth;
    public Context mContext;
    public List<ProductShopBean.ListBean> dataLb;
    public IisPresent iisPresent;
    public ProductShopAdapter(Context context, List<ProductShopBean.ListBean> dataLb, IisPresent iisPresent) {
        super(context);
        mContext = context;
        this.dataLb = dataLb;
        this.iisPresent = iisPresent;
    }

    public void setWidth(int width) {
        this.swidth = width;
    }

    /**
     * Replaces the whole list and redraws. getCount and getItem read this list, so it must not be
     * null.
     */
    public void setDataLb(List<ProductShopBean.ListBean> dataLb) {
        this.dataLb = dataLb;
        notifyDataSetChanged();
    }

    @Override
    public void getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final int poss = position;
        final ProductShopBean.ListBean list = dataLb.get(poss);
        TextView product = convertView.findViewById(R.id.product_shop_name_tv);
        TextView money = convertView.findViewById(R.id.product_shop_money_tv);
        TextView coin = convertView.findViewById(R.id.product_shop_money_co_tv);
        ImageView imageView = convertView.findViewById(R.id.product_shop_photo_iv);
        ImageView gou_wu_bi_iv = convertView.findViewById(R.id.gou_wu_bi_iv);
        product.setText(list.getSName());
        money.setText("\u00A5" + CommonUtil.sPriceOrCoin(2, list.getDPrice()));
        coin.setText(CommonUtil.sPriceOrCoin(2,  list.getDCoin()) + "");
        // Coin type 1 paints the price and coin purple and uses the purple card icon. Every other
        // value uses the red set.
        if(list.getICoinType() ==1){
            coin.setTextColor(ContextCompat.getColor(mContext, R.color.c5400B6));
            money.setTextColor(ContextCompat.getColor(mContext, R.color.c5400B6));
            gou_wu_bi_iv.setImageResource(R.mipmap.gouwukazs_purple);
        }else{
            gou_wu_bi_iv.setImageResource(R.mipmap.gouwuka_red);
            coin.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
            money.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
        }
        ViewGroup.LayoutParams para1 = imageView.getLayoutParams();
        para1.height = swidth / 2;
        imageView.setLayoutParams(para1);
        BaseUtil.PicassoLoad(mContext, list.getSPicLink(), imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is recognised by its simple class name, so the callback path runs only
                // inside CouponDetailsActivity, and there iisPresent must be non-null. Elsewhere
                // the platform and product ids go as the idPlatform and idProduct extras.
                if (mContext.getClass().getSimpleName().equals("CouponDetailsActivity")) {
                    iisPresent.setListBean(list.getLPlatformId(), list.getId());
                } else {
                    Intent intent = new Intent(mContext, CouponDetailsActivity.class);
                    intent.putExtra("idPlatform", list.getLPlatformId());
                    intent.putExtra("idProduct", list.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.activity_product_shop_item;
    }

    @Override
    public int getCount() {
        return dataLb.size();
    }

    @Override
    public Object getItem(int position) {
        return dataLb.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface IisPresent {
        void setListBean(String platformId, String productId);
    }
}

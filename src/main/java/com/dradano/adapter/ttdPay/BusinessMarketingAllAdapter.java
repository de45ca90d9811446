/*
 * Binds BusinessMarketingBean items into business_marketing_item cells, showing name, price and
 * coin as separate formatted values with colours and coin icon chosen by coin type. The product
 * image's height is set to half the width given through setWidth, and the image is loaded with
 * BaseUtil.PicassoLoad or replaced by a placeholder. Taps on the ll_clicks area go to the
 * IOnItemClick registered through setiOnItemClick, with the adapter position read at tap time.
 */
package com.dradano.adapter.ttdPay;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.BusinessMarketingBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * Description:商家所有产品适配
 */
public class BusinessMarketingAllAdapter extends BaseQuickAdapter<com.dradano.entity.BusinessMarketingBean, BaseViewHolder> {

    IOnItemClick iOnItemClick;
    /**
     * Width from setWidth; left at its default 0, every product image gets height 0, so it should
     * be set before rows bind.
     */
    int swidth;
    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }

    public BusinessMarketingAllAdapter(List<BusinessMarketingBean> data) {
        super(R.layout.business_marketing_item, data);

    }
    public void setWidth(int width){
        swidth = width;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, BusinessMarketingBean businessMarketingBean) {
        baseViewHolder.setText(R.id.tv_name,businessMarketingBean.getName());
        TextView tv_price =(TextView)baseViewHolder.getView(R.id.tv_price);
        TextView tv_coin =(TextView)baseViewHolder.getView(R.id.tv_coin);
        ImageView iv_coin =(ImageView)baseViewHolder.getView(R.id.iv_coin);
        // Price and coin are each formatted on their own here, not summed into one amount.
        tv_price.setText("¥"+ CommonUtil.sPriceOrCoin(2,businessMarketingBean.getPrice()));
        tv_coin.setText(CommonUtil.sPriceOrCoin(2,businessMarketingBean.getCoin()));
        // Coin type 1 selects the purple colour and icon; any other value selects the red set.
        if(businessMarketingBean.getCoinType()==1){
            tv_coin.setTextColor(ContextCompat.getColor(mContext, R.color.c5400B6));
            tv_price.setTextColor(ContextCompat.getColor(mContext,R.color.c5400B6));
            iv_coin.setImageResource(R.mipmap.gouwukazs_purple);
        }else {
            iv_coin.setImageResource(R.mipmap.gouwuka_red);
            tv_coin.setTextColor(ContextCompat.getColor(mContext,R.color.mall_red_bg));
            tv_price.setTextColor(ContextCompat.getColor(mContext,R.color.mall_red_bg));
        }
        ImageView productImg = (ImageView)baseViewHolder.getView(R.id.iv_productimg);
        ViewGroup.LayoutParams layoutParams = productImg.getLayoutParams();
        // Integer division drops the remainder: a width of 721 gives an image height of 360.
        layoutParams.height = swidth/2;
        productImg.setLayoutParams(layoutParams);

        String headImgUrl = businessMarketingBean.getPicLink();
        // The link is passed on unchanged with no resize suffix; null or empty shows the squareimg
        // placeholder.
        if(headImgUrl!=null&&!"".equals(headImgUrl)){
            BaseUtil.PicassoLoad(mContext,headImgUrl,productImg);
        } else{
            productImg.setImageResource(R.mipmap.squareimg);
        }
        baseViewHolder.getView(R.id.ll_clicks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setiOnItemClick to have been called before the tap, since the listener
                // is called without a check.
                iOnItemClick.OnMyItemClick(baseViewHolder.getAdapterPosition());
            }
        });
    }

    public interface IOnItemClick{
        void OnMyItemClick(int postion);
    }
}

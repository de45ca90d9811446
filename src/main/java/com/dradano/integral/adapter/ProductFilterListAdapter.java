/*
 * Binds product rows in either a list or a grid layout, chosen by showDataType, which resetLayout
 * changes before rebinding all rows. For each item, convert shows at most one label icon, takes
 * the location from a JSON address, loads the picture with an image-resize query, and formats the
 * price texts. When activityType is 1, the row shows the price and integral. For any other value,
 * it shows the sum of price and coin, a point-deduction text, and a welfare amount, whose colours
 * depend on whether the welfare is positive.
 */
package com.dradano.integral.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.ProductListResultBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.VerticalImageSpan;

import java.util.List;

public class ProductFilterListAdapter extends BaseQuickAdapter<ProductListResultBean.ResultBean,BaseViewHolder> {

    /*显示列表种类标识 1：list 2：gird*/
    public int showDataType = 1;

    /**
     * 1 selects the price-plus-integral display in convert; any other value selects the combined
     * cash-and-points display.
     */
    public int activityType;

    public ProductFilterListAdapter(List<ProductListResultBean.ResultBean> data, int activityType) {
        super(R.layout.adapter_search_goods_list, data);
        this.activityType = activityType;
    }


    /**
     * Every view is set on each bind, in both branches, because holders are reused across items.
     */
    @Override
    public void convert(final BaseViewHolder helper, final ProductListResultBean.ResultBean item) {
        //判断标签
        ImageView ivLabel = helper.getView(R.id.iV_Label);
        // The flags are checked in priority order bargain, auth, enoughGift, enoughCut, so an item
        // that is both a bargain and authenticated shows only the bargain icon.
        if(item.getIs_bargain() == 1){
            ivLabel.setVisibility(View.VISIBLE);
            ivLabel.setImageResource(R.mipmap.bargin_icon_nor);
        }else if(item.getIs_auth() == 1){
            ivLabel.setVisibility(View.VISIBLE);
            ivLabel.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
        }else if(item.getIs_enoughGift() == 1){
            ivLabel.setVisibility(View.VISIBLE);
            ivLabel.setImageResource(R.mipmap.is_enough_gif);
        }else if(item.getIs_enoughCut() == 1){
            ivLabel.setVisibility(View.VISIBLE);
            ivLabel.setImageResource(R.mipmap.is_enough_cut);
        } else{
            ivLabel.setVisibility(View.GONE);
        }
        String province;
        try {
            // The address is a JSON string. City is preferred, and province is used when city is
            // missing or empty. A parse error leaves the location blank.
            JSONObject jsonObject = JSON.parseObject(item.getAddress());
            province = jsonObject.getString("city");
            if(province == null || province.isEmpty()){
                province = jsonObject.getString("province");
            }
        } catch (Exception e) {
            e.printStackTrace();
            province = "";
        }

        // The click on R.id.layout goes to the base adapter's child-click listener, not to an item
        // listener.
        helper.setText(R.id.tV_ProductName,item.getName())
                .setText(R.id.tV_LocationAddress,province)
                .addOnClickListener(R.id.layout);

        String picUrl = item.getImage();
        ImageView imageView = helper.getView(R.id.iV_ProductPic);
        // An existing oss process query gets the resize step appended after a slash; otherwise the
        // query is started. For example, a.jpg becomes
        // a.jpg?x-oss-process=image/resize,m_fixed,h_500,limit_0.
        if(picUrl.contains("?x-oss-process=image")){
            BaseUtil.PicassoLoad3(mContext,picUrl + "/resize,m_fixed,h_500,limit_0",imageView);
        }else {
            BaseUtil.PicassoLoad3(mContext,picUrl + "?x-oss-process=image/resize,m_fixed,h_500,limit_0",imageView);
        }

        TextView tv_pricePoint = helper.getView(R.id.tV_ProductPrice);
        TextView tv_pointWelfare = helper.getView(R.id.tV_Welfare);
        //如果是砍价
        if(item.getIs_bargain() == 1){
            tv_pointWelfare.setVisibility(View.GONE);
        }else {
            tv_pointWelfare.setVisibility(View.VISIBLE);
        }

        //积分商场
        if(activityType == 1){
            helper.setText(R.id.tV_ProductIntegral, "+积分" + item.getIntegral());
            //显示积分
            helper.setVisible(R.id.tV_ProductIntegral,true);
            //价格
            tv_pricePoint.setText(CommonUtil.sPriceOrCoin(2, item.getPrice()));
        }else {
            //现金+积分

            String priceText = "¥" + CommonUtil.sPriceOrCoin(2, item.getPrice());
            String pointText = CommonUtil.sPriceOrCoin(2, item.getCoin());
            // Price and coin are added before formatting, so price 10 and coin 5 are shown as the
            // formatted value of 15.
            String countPriceText = "￥" + CommonUtil.sPriceOrCoin(2, item.getPrice() + item.getCoin());
            String pointWelfareText = CommonUtil.sPriceOrCoin(2, item.getWelfare());

            // The colours are looked up on every bind and shared by both layout branches below.
            int mall_blue = mContext.getResources().getColor(R.color.mall_blue);
            int mall_red_bg = mContext.getResources().getColor(R.color.mall_red_bg);
            int yellow = mContext.getResources().getColor(R.color.yellow);

            //列表样式
            if(showDataType == 1){
                //积分
                TextView tvPoint =  helper.getView(R.id.tV_CoinPrice);
                SpannableString pointString = new SpannableString("可用积分抵扣" + pointText);
                // The span starts at index 6, the length of the six-character prefix, so only the
                // appended amount is drawn in #FF4848, while setTextColor below colours the
                // prefix.
                pointString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")), 6, pointString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //判断是否有赠送的贡献值
                if(item.getWelfare() > 0){
                    //图片
                    VerticalImageSpan bottomSpan = new VerticalImageSpan(mContext, R.mipmap.gouwuka_blue);
                    //贡献值
                    tv_pointWelfare.setText("贡献值" + pointWelfareText);
                    //价格颜色
                    tv_pricePoint.setTextColor(mall_blue);
                    // A positive welfare draws the total price and the point text in blue, next to
                    // the welfare amount.
                    tv_pricePoint.setText(countPriceText);
                    //积分颜色
                    tvPoint.setTextColor(mall_blue);
                    tvPoint.setText(pointString);
                }else {
                    // The welfare text is cleared so a reused row does not keep an earlier item's
                    // amount.
                    tv_pointWelfare.setText("");
                    //价格颜色
                    tv_pricePoint.setTextColor(mall_red_bg);
                    tv_pricePoint.setText(countPriceText);
                    //积分颜色
                    tvPoint.setTextColor(yellow);
                    tvPoint.setText(pointString);
                }
            }else{
                //表格里展示
                TextView tvPoint =  helper.getView(R.id.tV_ProductCoin);
                String imgStr = "[pic]" + pointText;

                // The grid builds the same deduction text but writes it to tV_ProductCoin, and it
                // passes the total price through formatPrice.
                SpannableString pointString = new SpannableString("可用积分抵扣" + pointText);
                pointString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")), 6, pointString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //判断是否有赠送的贡献值
                if(item.getWelfare() > 0){
                    //价格
                    tv_pricePoint.setText(CommonUtil.formatPrice(countPriceText));
                    tv_pricePoint.setTextColor(mall_blue);
                    tvPoint.setTextColor(mall_blue);
                    tvPoint.setText(pointString);
                    tv_pointWelfare.setText("贡献值" + pointWelfareText);
                }else {
                    //价格颜色
                    tv_pricePoint.setTextColor(mall_red_bg);
                    tv_pricePoint.setText(CommonUtil.formatPrice(countPriceText));
                    //积分颜色
                    tvPoint.setTextColor(yellow);
                    tvPoint.setText(pointString);
                    tv_pointWelfare.setText("");
                }
            }
        }
    }

    /**
     * 重置列表适配器的布局样式
     * @param showDataType  1:list  2:gird
     */
    public void resetLayout(int showDataType){
        // The field is stored first because convert reads showDataType to pick the list or grid
        // branch.
        this.showDataType = showDataType;
        // mLayoutResId is the base adapter's item layout, and the refresh that follows makes every
        // shown row bind again with the new type.
        if(this.showDataType == 1){
            this.mLayoutResId = R.layout.adapter_search_goods_list;
        }else {
            this.mLayoutResId = R.layout.adapter_search_goods_grid;
        }
        //刷新布局
        notifyDataSetChanged();
    }


}

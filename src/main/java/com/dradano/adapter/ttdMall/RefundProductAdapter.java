/*
 * Binds the products nested inside one after-sale order row, all of which share the order id given
 * at construction. Each row shows a 200 by 200 image, the spec, welfare, price, and either a gift
 * tip or a coin price. A tap opens that order's refund detail when a network is available.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.RefundOrderDetailActivity;
import com.dradano.model.RefundAfterSaleModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class RefundProductAdapter extends BaseQuickAdapter<RefundAfterSaleModel.ProductModel, BaseViewHolder> {

    /**
     * The same for every row of this adapter; RefundAfterSaleAdapter supplies its order's id.
     */
    public String sOrderId;

    public RefundProductAdapter(List<RefundAfterSaleModel.ProductModel> data, String sOrderId) {
        super(R.layout.refund_product_item, data);
        this.sOrderId = sOrderId;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RefundAfterSaleModel.ProductModel productModel) {
        String sWelfare = "";
        double dSpWelfare = productModel.getSp_welfare();
        String spName = CommonUtil.showSpecName(productModel.getSp_name());//商品属性
        if (dSpWelfare > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dSpWelfare);
        }
        ImageView ivProductPic = (ImageView) baseViewHolder.getView(R.id.iV_ProductPic);
        //商品图片
        BaseUtil.PicassoLoad3(mContext, productModel.getProduct_image() + "?x-oss-process=image/resize,m_fixed,h_200,w_200,limit_0", ivProductPic);
        // gift_coin chooses between two displays. Above 0, the gift tip is shown and the coin text
        // and icon are blank. At 0 or below, the tip is hidden and the sp coin price shows with
        // its icon.
        baseViewHolder.setText(R.id.tV_ProductName, productModel.getProduct_name())//商品名字
                .setText(R.id.tV_Features, spName)//商品规格
                .setText(R.id.tV_Welfare, sWelfare) //商品贡献值
                .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, productModel.getSp_price()))//商品价钱
                .setText(R.id.tip, productModel.getGift_coin() > 0
                        ? "确认收货后24小时内可获赠" + CommonUtil.sPriceOrCoin(2, productModel.getGift_coin()) + "积分哦"
                        : "") //积分赠送tip
                .setVisible(R.id.tip, productModel.getGift_coin() > 0)
                .setText(R.id.tV_ProductCoin, productModel.getGift_coin() > 0 ? "" : CommonUtil.sPriceOrCoin(2, productModel.getSp_coin()))//商品积分
                .setVisible(R.id.iV, productModel.getGift_coin() <= 0)
                .setText(R.id.tV_Number, "×" + productModel.getCount());//商品数量
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)){
                    Bundle bundle = new Bundle();
                    // A tap on any product opens the whole order's detail, keyed by sOrderNo, not
                    // a product page.
                    bundle.putString("sOrderNo", sOrderId);
                    BaseUtil.readyGo(mContext, RefundOrderDetailActivity.class,bundle);
                }else{
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }
            }
        });
    }
}

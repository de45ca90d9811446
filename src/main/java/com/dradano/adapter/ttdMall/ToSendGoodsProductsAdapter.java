/*
 * Binds each product of a single order to a row showing a 150×150 thumbnail, name, spec text,
 * price, points, quantity, contribution value and an optional gift-points tip. All rows share the
 * OrderShopModel given by ToSendGoodsAdapter, so tapping any row opens the detail screen of that
 * one order, with a summary built from the tapped product. The tap is gated on network
 * availability and otherwise shows a toast.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.model.OrderShopModel;
import com.dradano.model.ToSendGoodsModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 待发货商品子项适配器
 */
public class ToSendGoodsProductsAdapter extends BaseQuickAdapter<ToSendGoodsModel.Product, BaseViewHolder> {

    /**
     * Set once in the constructor and read by every row's click handler for the order number and
     * shop id.
     */
    public OrderShopModel orderShopModel;

    public ToSendGoodsProductsAdapter(List<ToSendGoodsModel.Product> data, OrderShopModel orderShopModel) {
        super(R.layout.products_item, data);
        this.orderShopModel = orderShopModel;
    }

    @Override
    public void convert(BaseViewHolder helper, final ToSendGoodsModel.Product products) {
        ImageView ivProductPic = helper.getView(R.id.iV_ProductPic);

        // 已带图片处理参数的链接只追加缩放参数
        String sImgUrl = products.getProduct_image();
        // A URL that already carries an x-oss-process image parameter gets the resize step
        // appended to its chain; otherwise the whole parameter is added, so "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0".
        if (sImgUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        }
        // The contribution label stays empty unless sp_welfare is above zero.
        double dSpWelfare = products.getSp_welfare();
        String sWelfare = "";
        if (dSpWelfare > 0)
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dSpWelfare);
        // When gift_coin is above zero the gift tip shows and the points icon and value are
        // hidden; otherwise the tip is empty and hidden and the points are shown.
        helper.setText(R.id.tV_ProductName, products.getProduct_name())
                .setText(R.id.tV_Other, CommonUtil.showSpecName(products.getSp_name())) //其他信息
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_ProductPrice, ("¥" + CommonUtil.sPriceOrCoin(2, products.getSp_price())))//商品价格
                .setText(R.id.tip, products.getGift_coin() > 0 ? "确认收货后24小时内可获赠" + CommonUtil.sPriceOrCoin(2, products.getGift_coin()) + "积分哦" : "")
                .setVisible(R.id.tip, products.getGift_coin() > 0)
                .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2, products.getSp_coin()))//商品积分
                .setText(R.id.tV_Number, ("×" + products.getCount()))//商品数量
                .setVisible(R.id.iV1, products.getGift_coin() <= 0)
                .setVisible(R.id.tV_ProductCoin, products.getGift_coin() <= 0);
        //进入订单详情
        helper.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // Order number and shop id come from the shared order model, not from the
                    // product itself.
                    bundle.putString("sOrderNum", orderShopModel.getsOrderNum());
                    bundle.putInt("iShopId", orderShopModel.getiShopId());
                    //商品名字
                    String sProductName = products.getProduct_name();
                    StringBuilder sDetail = new StringBuilder();
                    if (products.getCount() > 1) {//商品个数
                        if (sProductName.length() >= 30) {
                            sProductName = sProductName.substring(0, 30);
                            sDetail.append(sProductName).append("-").append(products.getCount()).append("件")
                                    .append("等");
                        } else {
                            sDetail.append(sProductName).append("-").append(products.getCount()).append("件")
                                    .append("等");
                        }
                    } else {
                        if (sProductName.length() >= 30) {
                            sProductName = sProductName.substring(0, 30);
                            sDetail.append(sProductName).append("-").append(products.getCount()).append("件");
                        } else {
                            sDetail.append(sProductName).append("-").append(products.getCount()).append("件");
                        }
                    }
                    // The detail screen reads sOrderNum, iShopId and sDetail from this bundle,
                    // keys matching those the order card sends.
                    bundle.putString("sDetail", sDetail.toString());
                    BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

    }
}

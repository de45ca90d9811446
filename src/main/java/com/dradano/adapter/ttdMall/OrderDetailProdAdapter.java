/*
 * Binds each product line of an order detail to a row and forwards product and refund taps to the
 * IOnMyClick listener. The adapter-wide iFullGift flag chooses between two price layouts. For
 * full-gift orders the row shows the original sp price and coin struck through, above the reduced
 * rp values. For other orders it shows the sp values and, when positive, the welfare amount. The
 * flag is read on every bind and every refund tap, so it must be set before rows are bound, and
 * the listener must be set before any tap.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.ApplyRefundProdModel;
import com.dradano.model.OrderDetailProdModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailProdAdapter extends BaseQuickAdapter<OrderDetailProdModel, BaseViewHolder> {

    public IOnMyClick iOnMyClick;
    /**
     * An iFullGift of 1 selects the full-gift layout, and any other value binds the normal layout.
     * Rows bound before a change keep their old layout until they are rebound.
     */
    public int iOrderState, iFullGift;

    public void setiOnMyClick(IOnMyClick iOnMyClick) {
        this.iOnMyClick = iOnMyClick;
    }

    public void setiOrderState(int iOrderState) {
        this.iOrderState = iOrderState;
    }

    public void setiFullGift(int iFullGift) {
        this.iFullGift = iFullGift;
    }

    public OrderDetailProdAdapter(List<OrderDetailProdModel> data) {
        super(R.layout.order_detail_prod_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder baseViewHolder, final OrderDetailProdModel orderDetailProdModel) {

        LinearLayout llFullSend = baseViewHolder.getView(R.id.lL_FullSend);
        TextView tvWelfare = baseViewHolder.getView(R.id.tV_Welfare);
        TextView tvProductPrice = baseViewHolder.getView(R.id.tV_ProductPrice);
        TextView tvProductCoin = baseViewHolder.getView(R.id.tV_ProductCoin);

        //满送赠品的订单
        if (iFullGift == 1) {
            TextView tvOldProductPrice = baseViewHolder.getView(R.id.tV_OldProductPrice);
            TextView tvOldProductCoin = baseViewHolder.getView(R.id.tV_OldProductCoin);

            // Both branches set the visibility of lL_FullSend and tV_Welfare because rows are
            // reused, so a row that showed one layout must be switched back for the other.
            llFullSend.setVisibility(View.VISIBLE);
            tvWelfare.setVisibility(View.GONE);

            tvOldProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, orderDetailProdModel.getSp_price()));
            tvOldProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            tvOldProductCoin.setText(CommonUtil.sPriceOrCoin(2, orderDetailProdModel.getSp_coin()));
            tvOldProductCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

            tvProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, orderDetailProdModel.getRp_price()));
            tvProductCoin.setText(CommonUtil.sPriceOrCoin(2, orderDetailProdModel.getRp_coin()));

        } else {
            //普通订单，显示原本的价格
            llFullSend.setVisibility(View.GONE);
            tvWelfare.setVisibility(View.VISIBLE);

            // Starts empty so that a reused row clears any earlier welfare text when sp_welfare is
            // zero or negative. For example, 3.5 gives the prefix followed by
            // CommonUtil.sPriceOrCoin(2, 3.5).
            String sWelfare = "";
            double dSpWelfare = orderDetailProdModel.getSp_welfare();
            if (dSpWelfare > 0) {
                sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dSpWelfare);
            }

            tvWelfare.setText(sWelfare);
            tvProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, orderDetailProdModel.getSp_price()));
            tvProductCoin.setText(CommonUtil.sPriceOrCoin(2, orderDetailProdModel.getSp_coin()));
        }

        baseViewHolder.setText(R.id.tV_ProductName, orderDetailProdModel.getProduct_name())//商品名称
                .setText(R.id.tV_Other, CommonUtil.showSpecName(orderDetailProdModel.getSp_name()))//商品规格
                .setText(R.id.tV_ProductNum, "×" + orderDetailProdModel.getCount())//商品数量
                .setVisible(R.id.iV_Coin, orderDetailProdModel.getGift_coin() <= 0)//是否为兑换商品
                .setVisible(R.id.tV_ProductCoin, orderDetailProdModel.getGift_coin() <= 0);//是否为兑换商品

        ImageView ivProductPic = baseViewHolder.getView(R.id.iV_ProductPic);
        String sImgUrl = orderDetailProdModel.getProduct_image();
        // If the URL already carries an image-processing query, the resize step is chained with a
        // slash. Otherwise a question mark opens the query, so both cases give one 150×150 resize
        // request.
        if (sImgUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        }

        Button btnRefund = baseViewHolder.getView(R.id.btn_Refund);
        btnRefund.setVisibility(View.GONE);

        //商品跳转点击事件
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // Navigation needs a network and a non-empty product_mark_id. If either is
                    // missing a toast is shown and the listener is not called; otherwise the
                    // listener gets ms_product_id and the per-unit sp_welfare.
                    if (TextUtils.isEmpty(orderDetailProdModel.getProduct_mark_id())) {
                        CommonUtil.showToast(mContext, "无此商品");
                    } else {
                        iOnMyClick.onMyClick(orderDetailProdModel.getMs_product_id(), orderDetailProdModel.getSp_welfare());
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        //退款点击事件
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ApplyRefundProdModel> refundProdModelArrayList = new ArrayList<>();
                refundProdModelArrayList.add(new ApplyRefundProdModel(orderDetailProdModel.getProduct_image(), orderDetailProdModel.getProduct_name(), orderDetailProdModel.getSp_name()));
                // Price and coin are sent as line totals, multiplied by count, so sp_price 12.5
                // with count 2 passes 25.0. A full-gift line uses the reduced rp_price and rp_coin
                // instead of the sp values.
                if (iFullGift == 0) {//普通订单
                    iOnMyClick.onClickRefund(orderDetailProdModel.getSp_price() * orderDetailProdModel.getCount(), orderDetailProdModel.getSp_coin() * orderDetailProdModel.getCount(), orderDetailProdModel.getSp_welfare() * orderDetailProdModel.getCount(), refundProdModelArrayList);
                } else {//满赠订单
                    iOnMyClick.onClickRefund(orderDetailProdModel.getRp_price() * orderDetailProdModel.getCount(), orderDetailProdModel.getRp_coin() * orderDetailProdModel.getCount(), orderDetailProdModel.getSp_welfare(), refundProdModelArrayList);
                }
            }
        });

    }

    /**
     * The hosting screen implements this. onMyClick receives a product id and per-unit welfare,
     * and onClickRefund receives the computed amounts and a one-item list describing the product.
     */
    public interface IOnMyClick {
        void onMyClick(int Id, double dWelfare);

        void onClickRefund(double dPrice, double dCoin, double dWelfare, ArrayList<ApplyRefundProdModel> sProdList);
    }

}

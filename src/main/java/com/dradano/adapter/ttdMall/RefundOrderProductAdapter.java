/*
 * Binds the products of one refund order in one of two price modes chosen by iFullGift, then loads
 * a 150 by 150 thumbnail and wires a row tap. When iFullGift is 1, the sp price and coin are
 * struck through as old values beside the rp values, and the welfare line is hidden. Any other
 * value shows the sp price, an optional coin price and an optional welfare line. The owner sets
 * iFullGift and iOnMyClick before binding. Taps on products that have a mark id are handed to
 * iOnMyClick instead of opening a screen here.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.RefundProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class RefundOrderProductAdapter extends BaseQuickAdapter<RefundProductModel, BaseViewHolder> {

    /**
     * Receives the product id and its sp welfare on a valid tap. It is called without a null
     * check, so it must be set before such a tap happens.
     */
    public IOnMyClick iOnMyClick;
    /**
     * Read on every bind, so changing it needs a refresh of the list to take effect on rows
     * already shown.
     */
    public int iFullGift;

    public void setiOnMyClick(IOnMyClick iOnMyClick) {
        this.iOnMyClick = iOnMyClick;
    }

    public void setiFullGift(int iFullGift) {
        this.iFullGift = iFullGift;
    }

    public interface IOnMyClick{
        void onMyClick(int iproductId,double dSpWelfare);
    }

    public RefundOrderProductAdapter(List<RefundProductModel> data) {
        super(R.layout.refund_order_product_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder baseViewHolder, final RefundProductModel refundProductModel) {
        LinearLayout llFullSend = (LinearLayout)baseViewHolder.getView(R.id.lL_FullSend);
        TextView tvWelfare = (TextView) baseViewHolder.getView(R.id.tV_Welfare);

        final TextView tvProductPrice = (TextView) baseViewHolder.getView(R.id.tV_ProductPrice);//商品现金价格
        final TextView tvProductCoin = (TextView) baseViewHolder.getView(R.id.tV_ProductCoin);//商品积分价格
        if (iFullGift == 1){
            //商品旧价格
            TextView tvOldProductPrice = (TextView) baseViewHolder.getView(R.id.tV_OldProductPrice);
            //商品旧积分
            TextView tvOldProductCoin = (TextView) baseViewHolder.getView(R.id.tV_OldProductCoin);

            llFullSend.setVisibility(View.VISIBLE);
            tvWelfare.setVisibility(View.GONE);

            //旧
            tvOldProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2,refundProductModel.getSp_price()));
            //中划线
            tvOldProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //旧积分
            tvOldProductCoin.setText(CommonUtil.sPriceOrCoin(2,refundProductModel.getSp_coin()));
            //中划线
            tvOldProductCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //新
            tvProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2,refundProductModel.getRp_price()));
            tvProductCoin.setText(CommonUtil.sPriceOrCoin(2,refundProductModel.getRp_coin()));

        } else {
            llFullSend.setVisibility(View.GONE);
            tvWelfare.setVisibility(View.VISIBLE);

            //商品贡献值
            double dSpWelfare = refundProductModel.getSp_welfare();
            String sWelfare = "";
            if (dSpWelfare > 0) {
                sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dSpWelfare);
            }
            tvWelfare.setText(sWelfare);

            tvProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2,refundProductModel.getSp_price()));//商品价格
            // Coin text is shown only when sp_coin > 0. The coin icon below uses the same test.
            if (refundProductModel.getSp_coin() > 0) {
                tvProductCoin.setText(CommonUtil.sPriceOrCoin(2,refundProductModel.getSp_coin()));//积分价格
            } else {
                tvProductCoin.setText("");
            }
        }
        //订单详情商品
        baseViewHolder.setText(R.id.tV_ProductName, refundProductModel.getProduct_name())//商品名字
                .setText(R.id.tV_Other, CommonUtil.showSpecName(refundProductModel.getSp_name())) //商品规格
                .setText(R.id.tV_ProductNum, "×" + refundProductModel.getCount())//商品数量
                .setVisible(R.id.iV_Coin, refundProductModel.getSp_coin() > 0);//商品是否有积分
        ImageView ivProductPic = (ImageView) baseViewHolder.getView(R.id.iV_ProductPic);
        String sImgUrl = refundProductModel.getProduct_image();
        // If the URL already carries an OSS processing parameter, the resize step is chained onto
        // it as another slash segment; otherwise it is added as a new query. The URL must be
        // non-null, since contains is called on it directly.
        if (sImgUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        }
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)){
                    // Products without a mark id only get a toast. All others go to the callback
                    // with ms_product_id, not with the mark id.
                    if (TextUtils.isEmpty(refundProductModel.getProduct_mark_id())){
                        CommonUtil.showToast(mContext,"无此商品");
                    } else {
                        iOnMyClick.onMyClick(refundProductModel.getMs_product_id(),refundProductModel.getSp_welfare());
                    }
                }else{
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }
            }
        });
    }
}

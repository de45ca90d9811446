/*
 * Binds merchant payment records to rows showing the customer's avatar, name, payment method, cash
 * paid and shop-coin amount. Glide loads the avatar from the record's image address, or a bundled
 * default image when that address is empty. The coin and cash values together choose one of three
 * layouts: no coin, coin only, or coin plus cash. The coin type then picks one of two icon
 * variants.
 */
package com.dradano.adapter.ttdPersonal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.MerChantRecordBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.CircleImageView;

import java.util.List;

/**数据适配器
 *
 */

public class MerChantDetailAdapter extends BaseQuickAdapter<MerChantRecordBean, BaseViewHolder> {
    public MerChantDetailAdapter(List<MerChantRecordBean> data) {
        super(R.layout.mer_chant_record_item2, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MerChantRecordBean merChantRecordBean) {
        CircleImageView userIcon = (CircleImageView) baseViewHolder.getView(R.id.iv_item_UserIcon);
        TextView userName = (TextView) baseViewHolder.getView(R.id.tv_item_UserName);
        TextView payMoney = (TextView) baseViewHolder.getView(R.id.tv_item_num);
        TextView payType = (TextView) baseViewHolder.getView(R.id.tv_item_paytype);
        TextView dShopCoin = (TextView) baseViewHolder.getView(R.id.dShopCoin);
        ImageView coinImg=(ImageView)baseViewHolder.getView(R.id.iv_item_coinImg);
        if (!TextUtils.isEmpty(merChantRecordBean.getSUserImg())) {
            Glide.with(mContext).load(merChantRecordBean.getSUserImg()).into(userIcon);
        } else {
            Glide.with(mContext).load(R.mipmap.dp_mrtx_img_nor).into(userIcon);
        }
        Double dShopcion = merChantRecordBean.getDShopCoin();
        double dMoney=merChantRecordBean.getDMoney();
        // A coin amount of zero or less hides the coin icon and value, so the row shows only the
        // cash. For example, coin 0 and cash 30 gives just the 付款 text followed by the formatted
        // 30.
        if(dShopcion<=0){
            coinImg.setVisibility(View.GONE);
            dShopCoin.setVisibility(View.GONE);
            payMoney.setText("付款"+CommonUtil.sPriceOrCoin(2,merChantRecordBean.getDMoney()));
        }else{
            // Coin paid with no cash: the amount text is the bare 付款 label and the coin value
            // carries the payment. Coin type 1 selects the gouwukazs icon, and any other type
            // selects the gouwuka one.
            if(dMoney<=0){
                if(merChantRecordBean.getiShopCoinType()==1){
                    coinImg.setImageResource(R.mipmap.gouwukazs_black_icon);
                }else{
                    coinImg.setImageResource(R.mipmap.gouwuka_black_icon_nor);
                }
                payMoney.setText("付款");
                coinImg.setVisibility(View.VISIBLE);
                dShopCoin.setVisibility(View.VISIBLE);
            }else{
                // A mixed payment uses the other pair of icons, again with type 1 choosing the
                // gouwukazs variant.
                if(merChantRecordBean.getiShopCoinType()==1){
                    coinImg.setImageResource(R.mipmap.gouwukazs_black);
                }else{
                    coinImg.setImageResource(R.mipmap.gouwuka_black);
                }
                coinImg.setVisibility(View.VISIBLE);
                dShopCoin.setVisibility(View.VISIBLE);
                payMoney.setText("付款"+CommonUtil.sPriceOrCoin(2, merChantRecordBean.getDMoney()));
            }

        }
        payType.setText("支付方式: "+merChantRecordBean.getSPayType());
        // The coin text is set in every branch, even when it is hidden, so the view always holds
        // this record's value.
        dShopCoin.setText(CommonUtil.sPriceOrCoin(2,dShopcion));
        userName.setText(merChantRecordBean.getSCustomerName());
    }

    /**
     * Item ids are plain positions, so an id names a slot rather than a record and changes when
     * items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

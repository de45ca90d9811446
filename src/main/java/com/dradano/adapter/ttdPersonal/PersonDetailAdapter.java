/*
 * Binds payment records to rows showing the customer's avatar, name, amount paid and payment
 * method. Glide loads the avatar from the record's image URL, or a bundled default image when that
 * URL is null or empty.
 */
package com.dradano.adapter.ttdPersonal;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.MerChantRecordBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.CircleImageView;

import java.util.List;

public class PersonDetailAdapter extends BaseQuickAdapter<MerChantRecordBean, BaseViewHolder> {


    public PersonDetailAdapter(List<MerChantRecordBean> data) {
        super(R.layout.person_record_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MerChantRecordBean item) {
        CircleImageView iv_item_UserIcon = helper.getView(R.id.iv_item_UserIcon);
        TextView        tv_item_UserName = helper.getView(R.id.tv_item_UserName);
        TextView        tv_item_num      = helper.getView(R.id.tv_item_num);
        TextView        tv_item_paytype  = helper.getView(R.id.tv_item_paytype);

        // TextUtils.isEmpty treats null and "" the same way, so both get the bundled default.
        // Loading the default also replaces any avatar a recycled row still shows.
        if (!TextUtils.isEmpty(item.getSUserImg())) {
            Glide.with(mContext).load(item.getSUserImg()).into(iv_item_UserIcon);
        } else {
            Glide.with(mContext).load(R.mipmap.dp_mrtx_img_nor).into(iv_item_UserIcon);
        }

        tv_item_UserName.setText(item.getSCustomerName());
        // The money and shop-coin values are combined with + before CommonUtil.sPriceOrCoin
        // formats them with 2 as its first argument. The result follows the paid label.
        tv_item_num.setText("已支付" + CommonUtil.sPriceOrCoin(2, item.getDMoney() + item.getDShopCoin()));
        tv_item_paytype.setText("支付方式: " + item.getSPayType());

    }
}

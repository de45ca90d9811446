/*
 * Binds one coupon order record to a row of the coupon management list. It fills in the order
 * number, sale time, optional specification, expiry, name and picture, and picks the time label
 * text from the isApplyBack flag. It then uses the numeric state to set the status label, the
 * action button's text and which of the button, overlay view and time label are visible. A tap on
 * the row opens CouponInfoActivity with the order number, the state and the current indicator.
 */
package com.dradano.payHome.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.activity.CouponInfoActivity;
import com.dradano.payHome.bean.CouponManageBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * 优惠券管理fragment适配器
 * */
public class CouponMangeAdapter extends BaseQuickAdapter<CouponManageBean.ResultBean, BaseViewHolder> {

    /**
     * Read on every bind, so a change only affects rows bound after it: true puts the request time
     * in the time label, false puts the verification time there.
     */
    public boolean isApplyBack = false;
    /**
     * Never shown in the row; it is only sent as the "indicator" extra, and it is read when the
     * row is tapped, so the value current at tap time is the one sent.
     */
    public int indicator;

    public CouponMangeAdapter(List<CouponManageBean.ResultBean> data) {
        super(R.layout.adpter_coupon_mange_item, data);
    }

    public void setApplyBack(boolean applyBack) {
        isApplyBack = applyBack;
    }

    public int getIndicator() {
        return indicator;
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
    }

    /**
     * Called for every row as it is bound or rebound, so each view whose content or visibility
     * depends on the bean is set here rather than only once.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, final CouponManageBean.ResultBean conponBean) {
        TextView useState = baseViewHolder.getView(R.id.use_state_tv);//优惠券状态
        baseViewHolder.setText(R.id.cm_sale_indent_tv,"订单号:" + conponBean.getOrderNo());//待核销的code
        baseViewHolder.setText(R.id.cm_sale_time_tv,"售出时间:" + conponBean.getPayTime());

        // TextUtils.isEmpty treats null and "" alike, and the view is set to GONE so the row
        // closes up instead of keeping a blank line.
        if (!TextUtils.isEmpty(conponBean.getSpecification())) {
            baseViewHolder.setText(R.id.specification_tv,conponBean.getSpecification());
            baseViewHolder.getView(R.id.specification_tv).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.specification_tv).setVisibility(View.GONE);
        }

        TextView consumTime = baseViewHolder.getView(R.id.consum_sale_time_tv);//验证（核销、申请）时间
        // This only chooses the text; the state switch below decides whether it is shown at all,
        // for example state 1 hides it whatever the flag is.
        if (isApplyBack){
            consumTime.setText("申请时间:" + conponBean.getReqTime());
        } else {
            consumTime.setText("验证时间:" + conponBean.getConsumTime());
        }

        baseViewHolder.setText(R.id.cm_time_tv,"有效期至:"+conponBean.getExpireTime());
        baseViewHolder.setText(R.id.cm_content_tv, conponBean.getName());

        ImageView imageView = baseViewHolder.getView(R.id.cm_coupon_iv);//优惠券图片
        View v = baseViewHolder.getView(R.id.view_bg);//透明区域

        TextView anniu = baseViewHolder.getView(R.id.cm_relation_tv);
        String url = conponBean.getPicLink();
        // A null or empty link falls back to the bundled shop avatar; setting it explicitly also
        // replaces any picture left over from a recycled row.
        if (!TextUtils.isEmpty(url)) {
            BaseUtil.PicassoLoad(mContext,url,imageView);
        } else {
            imageView.setImageResource(R.mipmap.shopavatar);
        }

        //优惠券详情信息
        baseViewHolder.getView(R.id.coupon_item_ll).setOnClickListener(new View.OnClickListener() {
            // The listener keeps this row's bean through the final parameter, but it reads
            // indicator from the adapter only when the row is clicked.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CouponInfoActivity.class);
                intent.putExtra("orderNo", conponBean.getOrderNo());
                intent.putExtra("isperson","1");
                intent.putExtra("state",conponBean.getState());
                intent.putExtra("indicator",indicator);
                mContext.startActivity(intent);
            }
        });

        // Example: state 3 shows the overlay, the time label and the button with "查看详情", with
        // status "退款申请"; states 2 and 6 share one branch.
        switch (conponBean.getState()){
            case 1:
                anniu.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
                consumTime.setVisibility(View.GONE);
                anniu.setText("联系顾客");
                useState.setText("可使用");
                break;

            case 2:
            case 6:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.VISIBLE);
                useState.setText("已验证");
                break;

            case 3:
                anniu.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
                consumTime.setVisibility(View.VISIBLE);
                anniu.setText("查看详情");
                useState.setText("退款申请");
                break;

            case 7:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.GONE);

                useState.setText("已过期");
                break;

            case 4:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.VISIBLE);

                useState.setText("退款成功");
                break;

            case 5:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.VISIBLE);

                useState.setText("拒绝退款");
                break;

            case 8:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.GONE);

                useState.setText("已完成");
                break;

            // Any state not listed clears the status text and hides the button and overlay, but
            // leaves the time label as an earlier bind of this recycled view set it.
            default:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                useState.setText("");
                break;
        }
    }
}

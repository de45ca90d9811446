/*
 * Binds a finished or refunded coupon order to a list row. Every bind first resets the text views
 * to full opacity (expiry to 0.6) and hides the rejection reason, so the dimming or extra line
 * from another state does not carry over into a recycled row. It then fills in the shared fields
 * and the picture, adds a tap handler that opens CouponInfoActivity, and lets the state switch
 * choose the labels and which views are visible. For a successful refund, dateToStamp compares the
 * refund and request times so that the request line only appears when they differ.
 */
package com.dradano.payHome.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 已完成的优惠券
 */

public class CouponOverAdapter extends BaseQuickAdapter<CouponManageBean.ResultBean, BaseViewHolder> {

    /**
     * Only sent as the "indicator" extra, and read when the row is clicked rather than when it is
     * bound.
     */
    public int indicator;

    public CouponOverAdapter(List<CouponManageBean.ResultBean> data) {
        super(R.layout.adpter_coupon_over_item, data);
    }

    public int getIndicator() {
        return indicator;
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
    }

    /**
     * Runs for each row bound; the reset steps come first because the switch below only changes
     * what differs from the default look.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, final CouponManageBean.ResultBean conponBean) {
        TextView useState = baseViewHolder.getView(R.id.use_state_tv);//优惠券状态
        TextView cm_sale_indent_tv = baseViewHolder.getView(R.id.cm_sale_indent_tv);//待核销的code
        TextView cm_sale_time_tv = baseViewHolder.getView(R.id.cm_sale_time_tv);
        TextView consumTime = baseViewHolder.getView(R.id.consum_sale_time_tv);//核销时间
        TextView consumYuan = baseViewHolder.getView(R.id.consum_sale_yuan_tv);//拒绝原因
        TextView consumShen = baseViewHolder.getView(R.id.consum_sale_shen_tv);//申请时间

        TextView cm_time_tv = baseViewHolder.getView(R.id.cm_time_tv);
        TextView cm_content_tv = baseViewHolder.getView(R.id.cm_content_tv);
        TextView anniu = baseViewHolder.getView(R.id.cm_relation_tv);

        // Case 7 lowers all of these to 0.4; without this reset, a view recycled from an expired
        // row would stay dimmed under any other state.
        cm_sale_indent_tv.setAlpha(1.0f);
        cm_sale_time_tv.setAlpha(1.0f);
        consumTime.setAlpha(1.0f);
        consumYuan.setAlpha(1.0f);
        consumShen.setAlpha(1.0f);
        // The expiry line is slightly faded in normal rows; only an expired row fades it further
        // to 0.4.
        cm_time_tv.setAlpha(0.6f);
        cm_content_tv.setAlpha(1.0f);
        // Hidden by default because only state 5 shows it.
        consumYuan.setVisibility(View.GONE);

        cm_sale_indent_tv.setText("订单号:"+conponBean.getOrderNo());//待核销的code
        cm_sale_time_tv.setText("售出时间:"+conponBean.getPayTime());
        cm_time_tv.setText("有效期至:"+conponBean.getExpireTime());
        cm_content_tv.setText(conponBean.getName());
        ImageView imageView = baseViewHolder.getView(R.id.cm_coupon_iv);
        View v = baseViewHolder.getView(R.id.view_bg);
        String url = conponBean.getPicLink();
        // A null or empty link shows the shop avatar, which also overwrites a picture left from a
        // recycled row.
        if (!TextUtils.isEmpty(url)){
            BaseUtil.PicassoLoad(mContext,url,imageView);
        }else {
            imageView.setImageResource(R.mipmap.shopavatar);
        }

        //优惠券详情信息
        baseViewHolder.getView(R.id.coupon_item_ll).setOnClickListener(new View.OnClickListener() {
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

        // Each case sets the button, overlay and status text, and most cases also set the time,
        // request and reason lines for that state.
        switch (conponBean.getState()){
            case 1:
                anniu.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
                consumTime.setVisibility(View.GONE);
                anniu.setText("联系顾客");
                useState.setText("可使用");
                break;

            case 4:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.VISIBLE);
                // For a refund, the main time line shows the refund time instead of a verification
                // time.
                consumTime.setText("退款时间:"+conponBean.getBackTime());
                useState.setText("退款成功");


                // Both strings are parsed into millisecond values with the same pattern, so the
                // check compares instants rather than raw text.
                String time1 = dateToStamp(conponBean.getBackTime());
                String time2 = dateToStamp(conponBean.getReqTime());
                // If either time fails to parse, dateToStamp returns null and the request line is
                // hidden rather than compared.
                if (time1 != null && time2 != null) {
                    // If the refund happened at the same second as the request, the request line
                    // would repeat the refund time, so it is hidden.
                    if(time1.equals(time2) ){
                        consumShen.setVisibility(View.GONE);
                    } else {
                        consumShen.setVisibility(View.VISIBLE);
                        consumShen.setText("申请时间:"+conponBean.getReqTime());
                    }
                } else {
                    consumShen.setVisibility(View.GONE);
                }
                break;

            case 5:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.VISIBLE);
                consumYuan.setVisibility(View.VISIBLE);
                consumShen.setVisibility(View.GONE);
                consumTime.setText("申请时间:"+conponBean.getReqTime());
                // A null or empty reason falls back to the fixed text "商家拒绝退款".
                if (conponBean.getRejReason() == null || conponBean.getRejReason().equals("")) {
                    consumYuan.setText("拒绝原因:商家拒绝退款");
                } else {
                    consumYuan.setText("拒绝原因:"+conponBean.getRejReason());
                }
                useState.setText("拒绝退款");
                break;

            case 7:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);

                // An expired row fades every text line to 0.4; the reset at the start of convert
                // undoes this for the next state.
                cm_sale_indent_tv.setAlpha(0.4f);
                cm_sale_time_tv.setAlpha(0.4f);
                consumTime.setAlpha(0.4f);
                consumYuan.setAlpha(0.4f);
                consumShen.setAlpha(0.4f);
                cm_time_tv.setAlpha(0.4f);
                cm_content_tv.setAlpha(0.4f);

                consumTime.setVisibility(View.GONE);
                consumShen.setVisibility(View.GONE);
                useState.setText("已过期");
                break;

            case 2:
            case 6:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.VISIBLE);
                consumTime.setText("验证时间:"+conponBean.getConsumTime());
                consumShen.setVisibility(View.GONE);
                useState.setText("已验证");
                break;

            // A completed coupon shows its verification time in the request line (consumShen),
            // while the usual time line stays hidden.
            case 8:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                consumTime.setVisibility(View.GONE);
                consumYuan.setVisibility(View.GONE);
                consumShen.setVisibility(View.VISIBLE);
                consumShen.setText("验证时间:"+conponBean.getConsumTime());
                useState.setText("已完成");
                break;

            // Unlisted states leave the time and request labels as they were.
            default:
                anniu.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                useState.setText("");
                break;
        }
    }

    /*
将时间字符串转换为毫秒时间戳字符串，解析失败返回null
 */
    @Nullable
    private static String dateToStamp(String s) {
        String res;
        // The input must match year-month-day hour:minute:second with dashes, a space and colons,
        // and it is read in the default time zone; both compared values use that same zone, so the
        // equality check does not depend on it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }
}

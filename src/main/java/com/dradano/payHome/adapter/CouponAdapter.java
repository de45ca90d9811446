/*
 * Binds each CouponBean into one row of a coupon list. It fills in the shop name, title, expiry
 * and optional specification text, loads the picture, tints the row background by shop type, and
 * sets the status and action labels by state. Per-row view references are stored in fields during
 * convert and then read by setBgColor and setStata, so those two must run after the fields are
 * assigned in the same convert call. Tapping a row opens the appraise screen for state 2 and the
 * detail screen for every other state, passing along the indicator value set on the adapter.
 */
package com.dradano.payHome.adapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.activity.CouponAppraiseActivity;
import com.dradano.payHome.activity.CouponInfoActivity;
import com.dradano.payHome.bean.CouponBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * 我的优惠券 的适配器
 */
public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * 可使用的优惠券
     */
    private final int MAY_COUPON = 1;
    /**
     * 待评价的优惠券
     */
    private final int STAY_COUPON = 2;
    /**
     * 退款中优惠券
     */
    private final int REFUND_COUPON = 3;
    /**
     * 退款成功优惠券
     */
    private final int REFUND_SUCCEE_COUPON = 4;
    /**
     * 拒绝退款成功优惠券
     */
    private final int REFUND_REFUSE_COUPON = 5;
    /**
     * 核销成功优惠券
     */
    private final int OK_SUCCEE_COUPON = 6;
    /**
     * 过期优惠券
     */
    private final int OK_OVERDUE_COUPON = 7;
    /**
     * 评价成功优惠券
     */
    private final int OK_EVALUATE_COUPON = 8;

    /**
     * Background drawable of the row currently being bound. It is reassigned on every convert
     * call, recolored by setBgColor and, for state 7, recolored again by setStata.
     */
    private GradientDrawable myGrad;


    /**
     * include布局里面的组件
     */
    private LinearLayout coupon_item_ll;
    /**
     * Action-label view of the row being bound; like the two fields around it, it holds only the
     * latest row and is meaningful just inside one convert call.
     */
    private TextView coupon_send_tv;
    private TextView coupon_state_tv;

    /**
     * Caller-supplied value that is never displayed here; it is only forwarded as the "indicator"
     * extra to whichever screen a tap opens.
     */
    private int indicator;

    public int getIndicator() {
        return indicator;
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
    }

    /**
     * Every row inflates R.layout.adpter_coupon_item, and the list passed in becomes the adapter's
     * data.
     */
    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.adpter_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean couponBean) {
        /**
         * 设置text
         */
        helper.setText(R.id.name_type_coupon_tv, couponBean.getShopName());
        helper.setText(R.id.coupon_shop_content_tv, couponBean.getName());
        helper.setText(R.id.valid_coupon_tv, "有效期至:" + couponBean.getExpireTime());

        // A null or empty specification hides the view with GONE so it takes no space, and a
        // recycled row does not keep a previous coupon's text.
        if (!TextUtils.isEmpty(couponBean.getSpecification())) {
            helper.getView(R.id.coupon_shop_specification_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.coupon_shop_specification_tv, couponBean.getSpecification());
        } else {
            helper.getView(R.id.coupon_shop_specification_tv).setVisibility(View.GONE);
        }

        /**
         * 动态 设置背景和状态
         */
        coupon_item_ll = (LinearLayout) helper.getView(R.id.coupon_item_ll);
        // mutate gives this row its own drawable state, so setColor changes only this row rather
        // than every view sharing the same background resource; the cast requires the layout's
        // background to be a GradientDrawable.
        myGrad = (GradientDrawable) coupon_item_ll.getBackground().mutate();

        coupon_state_tv = (TextView) helper.getView(R.id.coupon_state_tv);
        coupon_send_tv = (TextView) helper.getView(R.id.coupon_send_tv);
        /**
         * 图片
         */
        ImageView image = (ImageView) helper.getView(R.id.coupon_shop_title_iv);
        // Image loading is handed to BaseUtil.PicassoLoad with the adapter context and the
        // coupon's picture link.
        String url = couponBean.getPicLink();
        BaseUtil.PicassoLoad(mContext, url, image);

        /**
         * 优惠券的类型
         */
        setBgColor(couponBean.getShopType());

        /**
         * 设置优惠券状态
         */
        setStata(couponBean.getState());


        // The listener captures the final couponBean, so each row opens the screen for its own
        // coupon; indicator is read at tap time, not at bind time.
        coupon_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // State 2 sends the whole bean under the key "conponBean", so CouponBean must be
                // Serializable or Parcelable for putExtra to accept it.
                if (couponBean.getState() == 2) {
                    intent.setClass(mContext, CouponAppraiseActivity.class);
                    intent.putExtra("conponBean", couponBean);
                    intent.putExtra("indicator", indicator);
                } else {

                    // Every other state opens the detail screen keyed by order number, with "0" as
                    // isperson and the raw state so that screen can choose its layout.
                    intent.setClass(mContext, CouponInfoActivity.class);
                    intent.putExtra("orderNo", couponBean.getOrderNo());
                    intent.putExtra("isperson", "0");
                    intent.putExtra("state", couponBean.getState());
                    intent.putExtra("indicator", indicator);
                }
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 设置优惠券状态
     *
     * @param stata
     */
    private void setStata(int stata) {
        // Each case sets a state label and then an action label; for example, state 3 gives "退款中"
        // with "撤销退款". A state with no case leaves both labels as they were.
        switch (stata) {
            case MAY_COUPON: //可使用的优惠券
                coupon_state_tv.setText("可使用");
                coupon_send_tv.setText("使用");
                break;
            case STAY_COUPON://待评价的优惠券
                coupon_state_tv.setText("待评价");
                coupon_send_tv.setText("评价");
                break;
            case REFUND_COUPON://退款中优惠券
                coupon_state_tv.setText("退款中");
                coupon_send_tv.setText("撤销退款");
                break;
            case REFUND_SUCCEE_COUPON://退款成功优惠券
                coupon_state_tv.setText("退款成功");
                coupon_send_tv.setText("再来一单");
                break;
            // Expired coupons replace the shop-type tint with cAEAEB7, which takes effect only
            // because convert calls setStata after setBgColor.
            case 7://过期优惠券
                coupon_state_tv.setText("已过期");
                coupon_send_tv.setText("再来一单");
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cAEAEB7));
                break;
            // State 5 shows exactly the same labels as state 1.
            case 5: //拒绝退款成功优惠券
                coupon_state_tv.setText("可使用");
                coupon_send_tv.setText("使用");
                break;
            case 8:
                coupon_state_tv.setText("已完成");
                coupon_send_tv.setText("再来一单");
                break;
            case OK_SUCCEE_COUPON://核销成功优惠券
                coupon_state_tv.setText("已验证");
                coupon_send_tv.setText("再来一单");
                break;
        }

    }

    /**
     * 设置优惠券背景
     *
     * @param shoptype
     */
    private void setBgColor(int shoptype) {
        // Shop types 2 to 9 each get their own color; type 0, type 1 and any other value end up
        // with cAEAEB7.
        switch (shoptype) {
            case 0:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cAEAEB7));
                break;
            case 2:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cCCC4F7));
                break;
            case 3:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cF8CFA0));
                break;
            case 4:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cABD3F1));
                break;
            case 5:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cFCBBCD));
                break;
            case 6:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cFFB39B));
                break;
            case 7:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cE6BDF4));
                break;
            case 8:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.c9FE3A4));
                break;
            case 9:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cB2DDDE));
                break;
            default:
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.cAEAEB7));
                break;
        }

    }

}

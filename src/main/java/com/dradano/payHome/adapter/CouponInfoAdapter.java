/*
 * Renders coupon detail rows whose controls depend on two caller-set values: the viewer side from
 * setIsponser ("0" ordinary user, "1" merchant) and the coupon state from setState. convert picks
 * one helper from these two values. Most helpers set the status text from the row's CodeBean, show
 * or hide the single-button area and the two-button refund area, and wire clicks to the optional
 * onRepealRefundListener. The ordinary-user usable path instead shows the verification code and a
 * QR image of it. Both setters must be called before rows are bound, since convert reads them for
 * every row; any side other than "0" or "1", including null, binds nothing.
 */
package com.dradano.payHome.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.bean.CouponInfoBean;
import com.dradano.utils.TTDQrscanUtil;

import java.util.List;

/**
 * 优惠券详情 的适配器 功能：根据优惠券的不同状态，来设置不同的页面
 */
public class CouponInfoAdapter extends BaseQuickAdapter<CouponInfoBean.CodeBean, BaseViewHolder> {

    /**
     * 当前的状态
     */
    private int mState;
    /**
     * 是商家端还是普通端
     */
    private String mIsponser;
    /**
     * Value handed to dialMerchant: 0 after merChantspendable, 1 after refund. It is a single
     * adapter-wide field read when a button is clicked, so a click passes whatever the most recent
     * of those two helpers stored.
     */
    private int type;

    /**
     * The caller chooses the layout, which must contain every view id that the helpers look up for
     * the states that will be shown.
     */
    public CouponInfoAdapter(int layoutResId, List<CouponInfoBean.CodeBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置优惠券的当前状态
     */
    public void setState(int state) {
        mState = state;
    }

    /**
     * 设置优惠券是 商家端 还是普通端
     *
     * @param isponser
     */
    public void setIsponser(String isponser) {
        mIsponser = isponser;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {

        // Putting the constant first lets a null side fall through both branches without a
        // NullPointerException.
        if ("0".equals(mIsponser)) {//普通用户

            // Ordinary users have cases for states 1, 3, 4, 5, 7 and 8; any other state leaves the
            // row as inflated. States 1 and 5 share the QR view, and states 4 and 7 share the
            // reorder view.
            switch (mState) {
                case 1:
                    /**
                     * 可使用
                     */
                    spendable(helper, pace);
                    break;
                case 3:
                    /**
                     * 退款中
                     */
                    refund(helper, pace);
                    break;
                case 4:
                    /**
                     * 退款成功
                     */
                    refundSucceed(helper, pace);
                    break;
                case 5:
                    /**
                     * 拒绝退款
                     */
                    spendable(helper, pace);
                    break;
                case 7:
                    /**
                     * 已过期
                     */
                    refundSucceed(helper, pace);
                    break;
                case 8:
                    /**
                     * 已评价
                     */
                    evaluateSuccess(helper, pace);
                    break;
            }

        } else if ("1".equals(mIsponser)) {//商家端
            // On the merchant side, states 2, 4, 5, 7 and 8 only set the status and hide the whole
            // button area. State 6 reuses the reorder layout, and states 1 and 3 add merchant
            // actions.
            switch (mState) {
                case 1:
                    /**
                     * 可使用
                     */
                    merChantspendable(helper, pace);
                    break;
                case 2:
                    /**
                     * 核销成功
                     */
                    merChantVerify(helper, pace);
                    break;
                case 3:
                    /**
                     * 退款中
                     */
                    merChantRefund(helper, pace);
                    break;
                case 4:
                    /**
                     * 退款成功
                     */
                    merChantRefundSucceed(helper, pace);
                    break;
                case 5:
                    /**
                     * 拒绝退款
                     */
                    merchantRefuseRefund(helper, pace);
                    break;
                case 6:
                    /**
                     * 核销成功
                     */
                    evaluateSuccess(helper, pace);
                    break;
                case 7:
                    /**
                     * 已过期
                     */
                    merchantOutTime(helper, pace);
                    break;
                case 8:
                    /**
                     * 已评价
                     */
                    merchantOutTime(helper, pace);
                    break;
            }
        }
    }

    /**
     * 商家待核销
     *
     * @param helper
     * @param pace
     */
    private void merChantspendable(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {
        // Stored before the listener is attached, so a contact tap reports 0 unless a later bind
        // has changed the field in the meantime.
        type = 0;
        Button but = (Button) helper.getView(R.id.bt_info_recur);
        but.setText("联系顾客");
        // The two-button refund area is hidden and the single button is reused as the
        // contact-customer action.
        helper.getView(R.id.ll_info_refund).setVisibility(View.GONE);
        helper.setText(R.id.tv_info_state, pace.getStatus());
        but.setVisibility(View.VISIBLE);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; every click handler in this class checks it for null
                // and does nothing when none is set.
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.dialMerchant(type);
                }
            }
        });

    }

    //商家核销成功
    private void merChantVerify(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {
        // Hiding rl_coupon_btn removes both the single button and the refund pair at once.
        helper.getView(R.id.rl_coupon_btn).setVisibility(View.GONE);
        helper.setText(R.id.tv_info_state, pace.getStatus());
    }

    /**
     * 商家退款成功
     *
     * @param helper
     * @param pace
     */
    private void merChantRefundSucceed(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {
        helper.getView(R.id.rl_coupon_btn).setVisibility(View.GONE);
        helper.setText(R.id.tv_info_state, pace.getStatus());
    }

    /**
     * 商家退款中
     *
     * @param helper
     * @param pace
     */
    private void merChantRefund(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {
        // The reverse of the contact layout: the single button is hidden, and the pair is
        // relabelled as refuse (bt_info_revocation) and agree (bt_info_contact).
        helper.getView(R.id.bt_info_recur).setVisibility(View.GONE);
        helper.getView(R.id.ll_info_refund).setVisibility(View.VISIBLE);
        Button but1 = (Button) helper.getView(R.id.bt_info_revocation);
        Button but2 = (Button) helper.getView(R.id.bt_info_contact);
        but1.setText("拒绝退款");
        but2.setText("同意退款");
        helper.setText(R.id.tv_info_state, pace.getStatus());

        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.denialRefund();
                }
            }
        });

        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.consentRefund();
                }
            }
        });

    }

    /**
     * 商家拒绝退款
     *
     * @param helper
     * @param pace
     */
    private void merchantRefuseRefund(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {
        helper.getView(R.id.rl_coupon_btn).setVisibility(View.GONE);
        helper.setText(R.id.tv_info_state, pace.getStatus());
    }

    /**
     * 商家已过期
     *
     * @param helper
     * @param pace
     */
    private void merchantOutTime(BaseViewHolder helper, CouponInfoBean.CodeBean pace) {
        helper.getView(R.id.rl_coupon_btn).setVisibility(View.GONE);
        helper.setText(R.id.tv_info_state, pace.getStatus());
    }

    /**
     * 可使用
     *
     * @param help
     * @param pace
     */
    private void spendable(BaseViewHolder help, CouponInfoBean.CodeBean pace) {
        /**
         * 核销码和UI
         */
        ImageView iv_code = (ImageView) help.getView(R.id.iv_coupon_item_twocode);
        help.setText(R.id.tv_coupon_item_vfcode, pace.getCode());
        // The bitmap decoded here is passed to createQRImage together with the code; it is decoded
        // again on every bind.
        Bitmap mLogoBmp = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.fx_ttd_butt_nor);
        // Casting mContext to Activity means the adapter must be built with an Activity context;
        // any other context throws ClassCastException here.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        int realWidth = display.getWidth();
        // 屏幕宽度的一半
        int QR_Width = realWidth / 2;

        Bitmap qrCodeBmp = TTDQrscanUtil.createQRImage(pace.getCode(), QR_Width,
                QR_Width, mLogoBmp, 5);
        iv_code.setImageBitmap(qrCodeBmp);

    }

    /**
     * 已评价
     *
     * @param help
     * @param pace
     */
    private void evaluateSuccess(BaseViewHolder help, CouponInfoBean.CodeBean pace) {
        // Shows the single button and hides the refund pair; tapping the button calls repeat on
        // the listener.
        help.getView(R.id.bt_info_recur).setVisibility(View.VISIBLE);
        help.getView(R.id.ll_info_refund).setVisibility(View.GONE);
        help.setText(R.id.tv_info_state, pace.getStatus());

        help.getView(R.id.bt_info_recur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.repeat();
                }

            }
        });
    }

    /**
     * 退款中
     *
     * @param help
     * @param pace
     */
    private void refund(BaseViewHolder help, CouponInfoBean.CodeBean pace) {
        // Marks the user side, so the contact button on this row reports 1 to dialMerchant.
        type = 1;
        help.getView(R.id.bt_info_recur).setVisibility(View.GONE);
        help.getView(R.id.ll_info_refund).setVisibility(View.VISIBLE);
        help.setText(R.id.tv_info_state, pace.getStatus());

        // The same two ids are relabelled by merChantRefund but not here. On the user side, the
        // first button calls repealRefund and the second calls dialMerchant.
        help.getView(R.id.bt_info_revocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.repealRefund();
                }
            }
        });

        help.getView(R.id.bt_info_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.dialMerchant(type);
                }
            }
        });
    }

    /**
     * 退款成功、已过期
     *
     * @param help
     * @param pace
     */
    private void refundSucceed(BaseViewHolder help, CouponInfoBean.CodeBean pace) {
        // Produces the same views and listener as evaluateSuccess; on the user side, states 4 and
        // 7 end up here.
        help.getView(R.id.bt_info_recur).setVisibility(View.VISIBLE);
        help.getView(R.id.ll_info_refund).setVisibility(View.GONE);
        help.setText(R.id.tv_info_state, pace.getStatus());

        help.getView(R.id.bt_info_recur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnRepealRefundListener) {
                    mOnRepealRefundListener.repeat();
                }

            }
        });
    }

    /**
     * 设置监听事件
     *
     * @param onRepealRefundListener
     */
    public void setOnRepealRefundListener(onRepealRefundListener onRepealRefundListener) {
        // Replaces any earlier listener; passing null makes every button do nothing, since each
        // handler checks for null.
        mOnRepealRefundListener = onRepealRefundListener;
    }

    /**
     * 接口
     */
    public onRepealRefundListener mOnRepealRefundListener;

    /**
     * dialMerchant fires from merchant state 1 and user state 3, repealRefund from user state 3,
     * and repeat from user states 4, 7 and 8 and merchant state 6; denialRefund and consentRefund
     * fire only from merchant state 3.
     */
    public interface onRepealRefundListener {

        /**
         * 通过拨打电话还是微信好友
         */
        void dialMerchant(int type);

        /**
         * 撤销退款
         */
        void repealRefund();

        /**
         * 再来一单
         */
        void repeat();

        /**
         * 拒绝退款(商家)
         */
        void denialRefund();

        /**
         * 同意退款(商家)
         */
        void consentRefund();
    }


}

/*
 * Shows a bottom popup for confirming an order payment, lets the user pick a payment method in a
 * nested dialog, and sends the confirm tap to WeChat, Alipay or a password dialog. showPayDialog
 * builds and shows the popup and stores the formatted total in sCountPrice, which doAliPay later
 * parses. The chosen method lives only as the text of a TextView and is mapped back to pay type 6
 * to 9 on confirm. Both listeners must be set before the user confirms, since the confirm, Alipay
 * and password paths call them directly. Background dimming fades in on show and out on dismiss,
 * and the triggering button stays unclickable while the popup is up.
 */
package com.dradano.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.CommonUtils;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.AliPayInfo;
import com.dradano.model.OrderPayModel;
import com.dradano.utils.AliPayUtil;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;

/***
 * 底部弹出dialog
 *
 */
@SuppressLint({"ObsoleteSdkInt", "SetTextI18n"})
public class BottomPopupWindowDialog {

    // Held as an Activity because its window is dimmed and its window manager supplies the display
    // width for the nested dialog.
    private Activity mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    // Receives the typed password with pay type 6 or 7, or a fixed marker string with type 7 after
    // an Alipay success.
    private ISettlementOrder mISettlementOrder;
    private IWeChatPay iWeChatPay;

    // Formatted total written by showPayDialog; compared with "0.00" to hide the WeChat and Alipay
    // options and parsed as the amount in doAliPay, so doAliPay depends on showPayDialog having
    // run first.
    private String sCountPrice;
    // Read once from the login cache at construction; shown in the popup and sent with the Alipay
    // request.
    private String sAccount;

    public BottomPopupWindowDialog(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        sAccount = new UserLoginInfoCACHE(mContext).getAccount();
    }

    /**
     * 结算订单
     */
    public interface ISettlementOrder {
        void settlementOrder(String sPassWord, int iPayType, OrderPayModel orderPayModel);
    }

    public void setmISettlementOrder(ISettlementOrder mISettlementOrder) {
        this.mISettlementOrder = mISettlementOrder;
    }

    /**
     * 微信支付
     */
    public interface IWeChatPay {
        void doWeChatPay(String sOrderId, double dCountPrice,
                         double dCountCoin, double dWelfare,double dGiftCoin);
    }

    public void setiWeChatPay(IWeChatPay iWeChatPay) {
        this.iWeChatPay = iWeChatPay;
    }

    // The dimming animation runs on every call, even when the popup is null or already showing.
    private void show(View view) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpha(true);
    }

    // Dismissing fires the popup's OnDismissListener, which re-enables the button and fades the
    // dim back out.
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    /**
     * 渐变界面背景
     *
     * @param visible 是否显示
     */
    private void setWindowAlpha(boolean visible) {

        // ValueAnimator needs API 11 (Honeycomb), so older devices show the popup without any
        // dimming.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final Window window = mContext.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            // The dim flag is set on both fade-in and fade-out; only the alpha value changes
            // between them.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            ValueAnimator animator;
            // Fade-in runs alpha from 1 to 0.5, fade-out from 0.5 back to 1, each over 300 ms.
            if (visible)
                animator = ValueAnimator.ofFloat(1f, 0.5f);
            else
                animator = ValueAnimator.ofFloat(0.5f, 1f);

            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // The same attributes object is changed and reapplied on every frame so the
                    // window follows the animated value.
                    lp.alpha = value;
                    window.setAttributes(lp);
                }
            });
            animator.start();

        }
    }


    /**
     * 结算订单显示Dialog
     *
     * @param iSecondType    来自第一次支付还是第二次支付
     * @param orderPayModel  订单支付数据内容
     * @param btn 订单支付按钮控件
     */
    @SuppressLint({"SetTextI18n"})
    public void showPayDialog(final int iSecondType,
                              final Button btn,
                              final OrderPayModel orderPayModel) {

        // Disabled so a second tap cannot open another popup; the close button and the dismiss
        // listener enable it again.
        btn.setClickable(false);

        View layoutView = mInflater.inflate(R.layout.show_pay_dialog, null);
        final TextView tV_PayWay = (TextView) layoutView.findViewById(R.id.tV_PayWay);
        final TextView tV_PayCountPrice = (TextView) layoutView.findViewById(R.id.tV_PayCountPrice);
        final TextView tV_PayCountCoin = (TextView) layoutView.findViewById(R.id.tV_PayCountCoin);
        TextView tV_Welfare = (TextView) layoutView.findViewById(R.id.tV_Welfare);
        TextView tV_Account = (TextView) layoutView.findViewById(R.id.tV_Account);

        tV_Account.setText(sAccount);
        sCountPrice = CommonUtil.sPriceOrCoin(2,orderPayModel.getdCountPrice());
        double dCountCoin = orderPayModel.getdCountCoin();

        // The coin line is filled only for a positive amount; otherwise the layout's own text
        // stays.
        if (dCountCoin > 0) {
            String sCountCoin = CommonUtil.sPriceOrCoin(2,dCountCoin);
            tV_PayCountCoin.setText("+" + "积分" + sCountCoin);
        }

        // Type 0 is the first payment: only this branch wires the method selector, and it starts
        // on balance plus points.
        if (iSecondType == 0) {
            tV_PayWay.setText("余额+积分");
            tV_PayCountPrice.setText("¥" + sCountPrice + "元");
            double dWelfare = orderPayModel.getdWelfare();
            if (dWelfare > 0)
                tV_Welfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2,dWelfare));
            layoutView.findViewById(R.id.rL_PayWay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new selector dialog is built on each tap of the pay way row; each option
                    // closes it and writes its label into tV_PayWay.
                    final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
                    View view = mInflater.inflate(R.layout.select_payway_dialog, null);
                    view.findViewById(R.id.btn_FirstPay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            tV_PayWay.setText("余额+积分");
                        }
                    });
                    view.findViewById(R.id.btn_SecondPay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            tV_PayWay.setText("绑定余额+积分");
                        }
                    });

                    final Button btn_WeChatPay = (Button) view.findViewById(R.id.btn_WeChatPay);
                    final View v_WeChatPay = view.findViewById(R.id.v_WeChatPay);
                    // When the total formats to "0.00", the WeChat and Alipay buttons and their
                    // dividers are hidden, leaving only the two balance options.
                    if ("0.00".equals(sCountPrice)) {
                        v_WeChatPay.setVisibility(View.GONE);
                        btn_WeChatPay.setVisibility(View.GONE);
                    }
                    btn_WeChatPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            tV_PayWay.setText("微信支付");
                        }
                    });

                    final Button btn_aliPay = (Button) view.findViewById(R.id.btn_aliPay);
                    final View v_aliPay = view.findViewById(R.id.v_aliPay);
                    if ("0.00".equals(sCountPrice)) {
                        v_aliPay.setVisibility(View.GONE);
                        btn_aliPay.setVisibility(View.GONE);
                    }
                    btn_aliPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            tV_PayWay.setText("支付宝支付");
                        }
                    });

                    mDialog.setView(view,0,0,0,0);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.show();

                    // The two widths differ: on a 1080 px display params asks for 1080 - 180 = 900
                    // and setLayout for 1080 - 360 = 720, with setAttributes applied last; both
                    // are set after show().
                    int mWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
                    assert mDialog.getWindow() != null;
                    WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                    params.width = mWidth - (mWidth / 6);
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER;
                    mDialog.getWindow().setLayout(mWidth - mWidth/3, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mDialog.getWindow().setAttributes(params);
                }
            });
        } else {
            // Later payments get no selector listener and are fixed to bound balance, with the
            // price labelled in bound balance.
            tV_PayWay.setText("绑定余额+积分");
            tV_PayCountPrice.setText("¥" + sCountPrice + "绑定余额");
        }

        layoutView.findViewById(R.id.btnConfirmPay).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismissing first re-enables the button through the dismiss listener before any
                // payment path starts.
                dismiss();

                // The label text is mapped back to a code, so each string here must match its
                // setText exactly; an unmatched label keeps the default 6.
                int iPayType = 6;
                if (iSecondType == 0) {
                    String paywStr = tV_PayWay.getText().toString();
                    if ("余额+积分".equals(paywStr))
                        iPayType = 6;
                    else if ("绑定余额+积分".equals(paywStr))
                        iPayType = 7;
                    else if ("微信支付".equals(paywStr))
                        iPayType = 8;
                    else if ("支付宝支付".equals(paywStr))
                        iPayType = 9;
                }
                else
                    iPayType = 7;

                // 8 goes to the WeChat callback, 9 to the Alipay flow, and 6 or 7 to the password
                // dialog.
                if (iPayType == 8) {
                    iWeChatPay.doWeChatPay(orderPayModel.getsOrderId(),orderPayModel.getdCountPrice(),
                            orderPayModel.getdCountCoin(), orderPayModel.getdWelfare(),orderPayModel.getdGiftCoin());
                } else if (iPayType == 9) {
                    doAliPay(orderPayModel);
                } else
                    showPayUIPwd(iPayType, orderPayModel);
            }
        });

        layoutView.findViewById(R.id.iBtn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                btn.setClickable(true);
            }
        });

        // The constructor passes focusable true, but setFocusable(false) below overrides it, and
        // outside touches are off, so the popup closes only through its close or confirm buttons.
        mPopupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.SecurityAnimation);
        // Gives the popup a non-null background with no visible frames.
        mPopupWindow.setBackgroundDrawable(new AnimationDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.update();
        // Runs on every dismissal path, so the button and window alpha are restored whether the
        // user closed or confirmed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                btn.setClickable(true);

                setWindowAlpha(false);
            }
        });

        show(layoutView);
    }

    private void doAliPay(final OrderPayModel orderPayModel) {

        // The order number is the current time in milliseconds as text, so two requests in the
        // same millisecond share a number.
        String orderNum = "" + CommonUtils.getSysCurrentTimeMillis();
        // The amount comes from parsing sCountPrice as a double.
        MyCallBack.getAliPayInfo(orderNum, sAccount, Double.parseDouble(sCountPrice), "绑定余额", "支付充值", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

                LogUtil.e(LogUtil.getTag(), object.toString());

                // Only a state of "Success" with a non-null result starts Alipay; another state
                // shows the server message, and a null result does nothing.
                AliPayInfo payInfo = JSON.parseObject(object.toString(), AliPayInfo.class);
                if (payInfo != null) {

                    if (payInfo.getState().equals("Success")) {
                        AliPayInfo.ResultBean resultBean = payInfo.getResult();
                        if (resultBean != null) {
                            String info = resultBean.getPayinfo();
                            AliPayUtil.alipay(mContext, info, new AliPayUtil.OnAlipayCallback() {
                                @Override
                                public void onPaySuccess() {
                                    LogUtil.e(LogUtil.getTag(), "支付宝支付成功");
                                    // A successful Alipay payment is settled as pay type 7 with a
                                    // fixed marker string in place of a password, not as type 9.
                                    mISettlementOrder.settlementOrder("【内部调用】", 7, orderPayModel);
                                }

                                @Override
                                public void onPayFailure() {
                                    CommonUtil.showCustomToast(mContext, "支付失败");
                                }

                                @Override
                                public void onAuthSuccess(String code, String token, String userId) {

                                }

                                @Override
                                public void onAuthFailure() {

                                }
                            });
                        }
                    }
                    else
                        CommonUtil.showCustomToast(mContext, payInfo.getMsg());
                }
            }

            // A failed request shows nothing and leaves the popup already dismissed.
            @Override
            public void RequestFail(String err) {

            }
        });
    }

    // Collects the payment password for types 6 and 7 and hands it to the settlement listener.
    private void showPayUIPwd(final int iPayType, final OrderPayModel orderPayModel) {

        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(
                new SecurityDialog.InputCompleteListener() {
                    @Override
                    public void inputComplete(String sPassWord, Context context) {

                        // Commas are stripped from the dialog's value before settling, so "1,2,3"
                        // becomes "123".
                        String sInputPwd = sPassWord.replace(",", "");
                        // The dialog is not dismissed here; it stays open until backView is
                        // called.
                        mISettlementOrder.settlementOrder(sInputPwd, iPayType, orderPayModel);
                    }

                    @Override
                    public void backView() {
                        mSecurityDialog.dismiss();
                    }

                    @Override
                    public void forgetPwd(Context context) {
                        // Opens the password reset screen using the stored Activity rather than
                        // the passed context.
                        BaseUtil.readyGo(mContext, Wallet_ForgetToPayThePasswordActivity.class);
                    }
                });
        mSecurityDialog.show();
    }
}

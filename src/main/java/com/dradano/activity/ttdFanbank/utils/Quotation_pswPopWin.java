/*
 * Shows a password-entry popup with a prompt. When the user finishes typing, it dismisses the
 * popup, stores the password in the PurchaseBean and passes that bean to an order action chosen by
 * type. The constructor inflates and shows the layout, places the prompt according to type and
 * wires the finish listener. close, clearpsw and the close icon let callers hide the popup or
 * reset the entered digits.
 */
package com.dradano.activity.ttdFanbank.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdFanbank.FansInfoActivity;
import com.dradano.activity.ttdFanbank.OrderInfoActivity;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.utils.OtherUtils;
import com.dradano.wallet.OnPasswordInputFinish;

/**
 * 行情显示界面
 * 输入端密码界面popWindow
 */

public class Quotation_pswPopWin extends PopupWindow {
    public Wallet_QuotationPasswordView passwordView;
    public OtherUtils utils;
    public Context context;
    /**
     * Holds the constructor's types value. It decides both where the prompt text goes and which
     * activity call runs once the password is complete.
     */
    public int type;
    public PurchaseBean purchaseBean;
    public String shopId, orderNo;

    /**
     * @param context
     * @param shuoming    弹框上面提示的输入进行什么操作的提示
     * @param types       1为交易卖出界面输入密码   2为行情买入卖出多的一笔界面   3为取消订单界面  5行情卖出
     * @param purchaseBeans 参数
     */
    public Quotation_pswPopWin(Context context, String shuoming, int types, PurchaseBean purchaseBeans) {
        View mPopWin = View.inflate(context, R.layout.quotation_popupwindowpsw, null);
        utils = new OtherUtils(context);
        this.context = context;
        this.type = types;
        this.purchaseBean = purchaseBeans;
        // The layout is shown and hidden through the OtherUtils helper, not through this
        // PopupWindow's own show methods. close and the close icon both dismiss through the same
        // helper.
        utils.show(mPopWin, mPopWin);

        ImageView iV_close = mPopWin.findViewById(R.id.iV_close);
        final TextView tv_tobuy = mPopWin.findViewById(R.id.tv_tobuy);
        TextView tv_shuoming = mPopWin.findViewById(R.id.tv_shuoming);
        passwordView = mPopWin.findViewById(R.id.passwordView);

        // This call must come after passwordView is looked up, or setting the listener would
        // dereference null. type and purchaseBean are read only when input finishes.
        finishpsw();

        // Types 1, 3 and 5 put the prompt in tv_shuoming. Type 2 reveals tv_tobuy and puts the
        // prompt there instead. Any other type leaves both views untouched.
        if (types == 1 || types == 3 || types == 5) {
            tv_shuoming.setText(shuoming);
        } else if (types == 2) {
            tv_tobuy.setVisibility(View.VISIBLE);
            tv_tobuy.setText(shuoming);
        }

        iV_close.setOnClickListener(new View.OnClickListener() {//手动关闭输入框
            @Override
            public void onClick(View view) {
                utils.dismiss();    //关闭输入框
            }
        });
    }

    public void close() {
        utils.dismiss();    //关闭输入框
    }

    public void pswerror() {
    }

    public void clearpsw() {
        passwordView.cleanpsw();
    }

    public void setdata(String orderNos, String shopIds) {
        this.orderNo = orderNos;
        this.shopId = shopIds;
    }

    private void finishpsw() {
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                utils.dismiss();
                String inputPwd = passwordView.getStrPassword();
                // The password is written into the same bean that the caller passed in, so the
                // chosen activity receives it along with the order data.
                purchaseBean.setsPassWord(inputPwd);
                // Each case reaches its activity through that class's static instance field, so
                // the activity must already hold one. For a type outside 1, 2, 3 and 5, the popup
                // closes and the password is stored, but no action runs.
                switch (type) {
                    case 1:
                        FansInfoActivity.fansInfoActivity.sell(purchaseBean);
                        break;
                    case 2:
                        // For type 2, the bean's isbutBuy flag decides whether FansBourseActivity
                        // or FansInfoActivity performs the buy.
                        if (purchaseBean.isbutBuy()) {
                            FansBourseActivity.fansBourseActivity.buy(purchaseBean);
                        } else {
                            FansInfoActivity.fansInfoActivity.buy(purchaseBean);
                        }
                        break;
                    case 3:
                        OrderInfoActivity.orderInfoActivity.cancel(purchaseBean);
                        break;
                    case 5:
                        OrderInfoActivity.orderInfoActivity.sell(purchaseBean);
                        break;
                }
            }
        });
    }
}

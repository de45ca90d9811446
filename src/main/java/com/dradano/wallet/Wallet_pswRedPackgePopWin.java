/*
 * Shows a popup where the user types a payment password and, once input is complete, hands that
 * password to one of three activities chosen by the type passed in. The constructor inflates the
 * layout, builds the OtherUtils helper that shows and dismisses the popup, fills the amount and
 * note labels, and wires the close icon and the input-finished listener. Afterwards, callers can
 * dismiss the popup or reset the password view through the public methods.
 */
package com.dradano.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.SendRedPackgePSActivity;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;

public class Wallet_pswRedPackgePopWin extends PopupWindow {

    private Wallet_PasswordView3 passwordView;
    private Context context;
    private OtherUtils utils;
    private int type;
    private String orderNo;
    private String shopId;

    /**
     * types decides where the finished password goes (see finishpsw). datas is shown as the amount
     * only when it is non-empty, otherwise the layout's own text stays, while shuoming is set in
     * every case.
     */
    public Wallet_pswRedPackgePopWin(Context mContext, String datas, String shuoming, final int types) {
        super();
        View view = View.inflate(mContext, R.layout.wallet_popupwindowsred, null);
        utils = new OtherUtils(mContext);
        context = mContext;
        type = types;
        utils.show(view, view);

        ImageView iV_close = (ImageView) view.findViewById(R.id.iV_close);

        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_shuoming = (TextView) view.findViewById(R.id.tv_shuoming);
        passwordView = (Wallet_PasswordView3) view.findViewById(R.id.passwordView);

        finishpsw();

        if (!"".equals(datas)) {
            tv_money.setText(datas + "");
        }
        tv_shuoming.setText(shuoming);


        iV_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the close icon dismisses the popup without forwarding anything, so no
                // password is handed on.
                utils.dismiss();
            }
        });
    }

    public void close() {
        utils.dismiss();
    }

    public void pswerror() {
        TTDCommonUtil.deletedialog3(context, passwordView);
    }

    public void clearpsw() {
        passwordView.cleanpsw();
    }

    public void setdata(String orderNos, String shopIds) {
        orderNo = orderNos;
        shopId = shopIds;
    }

    /**
     * 完成输入调用验证方法
     */
    private void finishpsw() {

        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The popup is dismissed on every completed input, even when the type matches none
                // of the branches below.
                utils.dismiss();
                String inputPwd = passwordView.getStrPassword();
                // Only 379, 333 and 380 forward the password, each through a static field of its
                // activity, so that activity must have been created first; any other type just
                // closes the popup.
                if (type == 379) {
                    WalletSendRedPackgeActivity.walletSendRedPackgeActivity.doyz(inputPwd);
                }
                if (type == 333) {
                    WalletTransferToSureActivity.walletTransferToSureActivity.doyz(inputPwd);
                }
                if (type == 380) {
                    SendRedPackgePSActivity.walletSendRedPackgeActivity.doyz(inputPwd);
                }
            }

        });
    }
}

/*
 * Inflates a payment password layout into a popup that is shown and dismissed through OtherUtils.
 * It fills in the amount and description text, then listens for a finished entry on a
 * Wallet_PasswordView2. A finished entry always closes the popup, and when type is 379 the
 * password is passed to doyz on the activity held in WalletSendRedPackgeActivity's static field.
 * close, clearpsw and pswerror let callers dismiss the popup, reset the entry or report a wrong
 * password.
 */
package com.dradano.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;

public class Wallet_PassWordPopupWindow extends PopupWindow {
    public Context context;
    public OtherUtils utils;
    public int type;
    /**
     * Stored by setdata but not read anywhere in this class.
     */
    public String orderNo, shopId;
    public Wallet_PasswordView2 passwordView;

    public Wallet_PassWordPopupWindow(Context mContext, String datas, String shuoming, int types) {
        View view = View.inflate(mContext, R.layout.wallet_popupwindows, null);
        this.utils = new OtherUtils(mContext);
        this.context = mContext;
        this.type = types;
        // Showing goes through OtherUtils, and close and the close icon both dismiss through the
        // same object rather than through this PopupWindow's own dismiss.
        utils.show(view, view);
        ImageView iV_close = (ImageView) view.findViewById(R.id.iV_close);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_shuoming = (TextView) view.findViewById(R.id.tv_shuoming);
        this.passwordView = (Wallet_PasswordView2) view.findViewById(R.id.passwordView);
        finishpsw();
        // For an empty amount, tv_money keeps its layout text. A non-empty value is shown with a
        // yuan sign in front, so "12.50" becomes "¥12.50".
        if (!"".equals(datas)) {
            tv_money.setText(String.valueOf("¥" + datas));
        }
        tv_shuoming.setText(shuoming);
        iV_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wallet_PassWordPopupWindow.this.utils.dismiss();
            }
        });
    }

    public void close() {
        this.utils.dismiss();
    }

    public void pswerror() {
        TTDCommonUtil.deletedialog2(this.context, this.passwordView);
    }

    public void clearpsw() {
        this.passwordView.cleanpsw();
    }

    public void setdata(String orderNos, String shopIds) {
        this.orderNo = orderNos;
        this.shopId = shopIds;
    }

    private void finishpsw() {
        this.passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The popup is dismissed before the password is read or any type check is made, so
                // every finished entry closes it.
                Wallet_PassWordPopupWindow.this.utils.dismiss();
                String strPassword = Wallet_PassWordPopupWindow.this.passwordView.getStrPassword();
                // only the red packet flow (type 379) verifies the entered password
                if (Wallet_PassWordPopupWindow.this.type != 1
                        && Wallet_PassWordPopupWindow.this.type != 667
                        && Wallet_PassWordPopupWindow.this.type == 379) {
                    // The activity is reached through its static field rather than through a
                    // reference held by this popup.
                    WalletSendRedPackgeActivity.walletSendRedPackgeActivity.doyz(strPassword);
                }
            }
        });
    }
}

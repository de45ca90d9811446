/*
 * Shows the transferred amount and the recipient's nickname taken from intent extras, and blocks
 * the back key. The only way out is toscuess(), which opens WalletTransferAccountsActivity and
 * closes this screen.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;

public class WalletTransferToScuessActivity extends BaseActivity {

    public TextView tv_money, tv_username;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer_to_scuess);
        tv_username = (TextView) $(R.id.tv_username);
        tv_money = (TextView) $(R.id.tv_money);

        String money = getIntent().getStringExtra("money");
        String sNickName = getIntent().getStringExtra("sNickName");
        tv_money.setText(money);
        // If the nickname extra is absent, string concatenation renders it as "null".
        tv_username.setText(sNickName + "已收到你的转账");

    }

    public void toscuess(View c) {
        readyGoThenKill(WalletTransferAccountsActivity.class);
    }

    //改写物理按键——返回的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes it, so back does nothing here; other keys
        // return false without calling the superclass.
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
